/*
 * Parses the order list: each OrderContent is one order with its shop, number, status and the
 * goods in it, and each of those goods reuses the cart row layout through Products. Gson fills the
 * whole tree in one parse call, including the fields Products inherits from ProductsItem.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 我的订单列表
 */
@SuppressWarnings("serial")
public class MyOrderBean extends NetResult {

    private List<OrderContent> content;

    public static MyOrderBean parse(String json) throws AppException {
        MyOrderBean res = new MyOrderBean();
        try {
            res = gson.fromJson(json, MyOrderBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
        return res;
    }

    public List<OrderContent> getContent() {
        return content;
    }

    public void setContent(List<OrderContent> content) {
        this.content = content;
    }

    @SuppressWarnings("serial")
    public static class OrderContent extends NetResult {

        /**
         * order_id and order_sn are two separate keys of the reply; neither is derived from the
         * other here.
         */
        private String order_id;
        private String order_sn;//订单号
        private String shop_name;
        private String order_status;//1：待付款2：待发货3：待收货4：已收货 5：已评论 6：退款 7：关闭交易
        /**
         * Each element becomes a Products, so cart_id, num, price and the spec names come from
         * ProductsItem; select starts false unless the reply carries a select key.
         */
        private List<Products> products;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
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
