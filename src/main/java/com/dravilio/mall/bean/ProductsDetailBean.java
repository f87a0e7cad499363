/*
 * Decodes one product's detail reply into a single Content: identity, shop, price range, counts,
 * contact, cart and favourite state, a picture list and two link strings. parse builds it in one
 * Gson pass, with each picture becoming a ProductPics. Flags such as is_collect and has_sub are
 * strings, so callers decide state by comparing text.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 产品详情
 */
@SuppressWarnings("serial")
public class ProductsDetailBean extends NetResult {

    private Content content;

    /**
     * Gson ignores reply keys that have no matching field, so extra server fields are dropped
     * silently rather than causing an error.
     */
    public static ProductsDetailBean parse(String json) throws AppException {
        ProductsDetailBean res = new ProductsDetailBean();
        try {
            res = gson.fromJson(json, ProductsDetailBean.class);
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

        private String product_id;
        private String shop_id;
        private String product_name;
        private String min_price;
        private String min_trade_price;
        private String comment_count;
        private String total_sales;
        /**
         * Keyed contact here but contract in OrderDetailBean; the spelling must follow each reply.
         */
        private String contact;//商家电话
        /**
         * Count of cart items as text; parse it before using it as a number, and null means the
         * key was missing.
         */
        private String cart_count;//购物车商品数
        /**
         * Compared as text: a JSON value "1" or the number 1 both arrive as "1" and match
         * equals("1"), but a number written as 1.0 arrives as "1.0" and would not.
         */
        private String is_collect;//1 已收藏
        private String collect_id;
        /**
         * The comment defines only "1"; other values, including null when the key is missing, have
         * no meaning given here.
         */
        private String has_sub;//1 有规格
        /**
         * Gallery pictures in reply order; each element carries only a pic_name, and the list is
         * null if the key is absent.
         */
        private List<ProductPics> product_pics;
        /**
         * Both this and share_url are plain strings from the reply; no URL validation happens
         * here.
         */
        private String product_detail;//详情页地址
        private String share_url;//分享链接

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getMin_price() {
            return min_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public String getMin_trade_price() {
            return min_trade_price;
        }

        public void setMin_trade_price(String min_trade_price) {
            this.min_trade_price = min_trade_price;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getTotal_sales() {
            return total_sales;
        }

        public void setTotal_sales(String total_sales) {
            this.total_sales = total_sales;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getCart_count() {
            return cart_count;
        }

        public void setCart_count(String cart_count) {
            this.cart_count = cart_count;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getCollect_id() {
            return collect_id;
        }

        public void setCollect_id(String collect_id) {
            this.collect_id = collect_id;
        }

        public String getHas_sub() {
            return has_sub;
        }

        public void setHas_sub(String has_sub) {
            this.has_sub = has_sub;
        }

        public List<ProductPics> getProduct_pics() {
            return product_pics;
        }

        public void setProduct_pics(List<ProductPics> product_pics) {
            this.product_pics = product_pics;
        }

        public String getProduct_detail() {
            return product_detail;
        }

        public void setProduct_detail(String product_detail) {
            this.product_detail = product_detail;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }

    /**
     * One picture of the product, identified only by its name, unlike CommentPics, which also has
     * a thumbnail.
     */
    @SuppressWarnings("serial")
    public static class ProductPics extends NetResult {

        private String pic_name;

        public String getPic_name() {
            return pic_name;
        }

        public void setPic_name(String pic_name) {
            this.pic_name = pic_name;
        }
    }
}
