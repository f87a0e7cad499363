/*
 * Decodes one order's detail reply into a single Content: order number, time, shop and its phone,
 * courier data, status and the purchased goods. parse builds the whole tree in one Gson pass. The
 * goods list uses its own Products type, which adds nothing to ProductsItem, so any code written
 * against ProductsItem can read these rows.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 订单详情
 */
@SuppressWarnings("serial")
public class OrderDetailBean extends NetResult {

    /**
     * Unlike MyOrderBean, content is one object rather than a list, so a reply that sends an array
     * here fails parsing and surfaces as AppException.
     */
    private Content content;

    public static OrderDetailBean parse(String json) throws AppException {
        OrderDetailBean res = new OrderDetailBean();
        try {
            res = gson.fromJson(json, OrderDetailBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
        return res;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    @SuppressWarnings("serial")
    public static class Content extends NetResult {

        private String order_sn;
        private String create_time;
        /**
         * The key is contract here while ProductsDetailBean uses contact for the same kind of
         * value; the field name must match the reply key exactly or Gson leaves it null.
         */
        private String contract;//商家电话
        private String shop_name;
        /**
         * Courier number and company are separate keys; a reply that omits them leaves both null.
         */
        private String express_no;//快递单号
        private String express_name;//快递公司
        /**
         * Status is kept as a string, so checks must compare text such as "3" rather than numbers.
         */
        private String order_status;
        /**
         * Gson keeps the array order of the reply, so items appear in the order the server lists
         * them.
         */
        private List<Products> products;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getContract() {
            return contract;
        }

        public void setContract(String contract) {
            this.contract = contract;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getExpress_no() {
            return express_no;
        }

        public void setExpress_no(String express_no) {
            this.express_no = express_no;
        }

        public String getExpress_name() {
            return express_name;
        }

        public void setExpress_name(String express_name) {
            this.express_name = express_name;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public List<Products> getProducts() {
            return products;
        }

        public void setProducts(List<Products> products) {
            this.products = products;
        }
    }

    // 一行商品, 字段与购物车行相同
    @SuppressWarnings("serial")
    public static class Products extends ProductsItem {
    }
}
