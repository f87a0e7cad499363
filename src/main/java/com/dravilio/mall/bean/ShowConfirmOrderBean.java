/*
 * Parses the order-confirmation response with Gson. Content holds the consignee details, the
 * account balance, a total price and a list of ShopOrders. Each ShopOrders entry groups one
 * store's product rows under its name and delivery flag. Products adds nothing of its own, so each
 * row's fields come entirely from ProductsItem.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 待确认订单
 */
@SuppressWarnings("serial")
public class ShowConfirmOrderBean extends NetResult {

    /**
     * A single object; null when the content key is missing.
     */
    private Content content;

    /**
     * Gson's result is returned directly. A JsonSyntaxException is printed and converted to
     * AppException.json.
     */
    public static ShowConfirmOrderBean parse(String json) throws AppException {
        ShowConfirmOrderBean res = new ShowConfirmOrderBean();
        try {
            res = gson.fromJson(json, ShowConfirmOrderBean.class);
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

        /**
         * An id as text; it is null when the key is absent from the response.
         */
        private String consignee_id;//默认收货地址
        private String consignee_name;
        private String consignee_phone;
        private String consignee_address;
        /**
         * Balance as text. Comparing it with total_price needs numeric parsing, since as strings
         * "9.00" sorts above "10.00".
         */
        private String balance;//余额
        /**
         * Arrives ready-made. Nothing here sums the product rows, so editing a row does not update
         * this value.
         */
        private String total_price;//总价
        private List<ShopOrders> shop_orders;//按店铺分的订单

        public String getConsignee_id() {
            return consignee_id;
        }

        public void setConsignee_id(String consignee_id) {
            this.consignee_id = consignee_id;
        }

        public String getConsignee_name() {
            return consignee_name;
        }

        public void setConsignee_name(String consignee_name) {
            this.consignee_name = consignee_name;
        }

        public String getConsignee_phone() {
            return consignee_phone;
        }

        public void setConsignee_phone(String consignee_phone) {
            this.consignee_phone = consignee_phone;
        }

        public String getConsignee_address() {
            return consignee_address;
        }

        public void setConsignee_address(String consignee_address) {
            this.consignee_address = consignee_address;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public List<ShopOrders> getShop_orders() {
            return shop_orders;
        }

        public void setShop_orders(List<ShopOrders> shop_orders) {
            this.shop_orders = shop_orders;
        }
    }

    @SuppressWarnings("serial")
    public static class ShopOrders extends NetResult {

        private String shop_name;
        /**
         * Compare with "1".equals(courier) so that a null value does not throw.
         */
        private String courier;//1 包邮
        private List<Products> products;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getCourier() {
            return courier;
        }

        public void setCourier(String courier) {
            this.courier = courier;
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
