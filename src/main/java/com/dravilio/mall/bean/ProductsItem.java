/*
 * One product row with cart id, spec names and values, quantity and price, plus a local select
 * flag. Order beans reuse it by subclassing, and Gson fills inherited fields too, so a change here
 * changes what those order rows read.
 */
package com.dravilio.mall.bean;

import dravilio.baselib.bean.NetResult;

/**
 * 购物车中的一个商品（CartsBean.Content 的 products）
 */
@SuppressWarnings("serial")
public class ProductsItem extends NetResult {

    /**
     * Order replies reuse this class, so for those rows cart_id is null unless the reply includes
     * that key.
     */
    private String cart_id;//购物车id
    private String product_name;//产品名称
    private String pic_thumb_name;//缩略图
    private String first_type_name;//第一规格名称
    private String sub_first_type_name;//第一规格值
    private String second_type_name;//第二规格名称
    private String sub_second_type_name;//第二规格值
    /**
     * Quantity and unit price are strings; a line total needs both parsed, so num "2" and price
     * "9.50" give 19.00.
     */
    private String num;//数量
    private String price;//单价
    /**
     * Left false by Gson when the reply has no select key, so a freshly parsed row starts
     * unselected; because Gson also writes non-transient fields, the flag appears in any JSON
     * produced from this object.
     */
    private boolean select;//本地选中状态

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getPic_thumb_name() {
        return pic_thumb_name;
    }

    public void setPic_thumb_name(String pic_thumb_name) {
        this.pic_thumb_name = pic_thumb_name;
    }

    public String getFirst_type_name() {
        return first_type_name;
    }

    public void setFirst_type_name(String first_type_name) {
        this.first_type_name = first_type_name;
    }

    public String getSub_first_type_name() {
        return sub_first_type_name;
    }

    public void setSub_first_type_name(String sub_first_type_name) {
        this.sub_first_type_name = sub_first_type_name;
    }

    public String getSecond_type_name() {
        return second_type_name;
    }

    public void setSecond_type_name(String second_type_name) {
        this.second_type_name = second_type_name;
    }

    public String getSub_second_type_name() {
        return sub_second_type_name;
    }

    public void setSub_second_type_name(String sub_second_type_name) {
        this.sub_second_type_name = sub_second_type_name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
