/*
 * Parses a product list page into rows with id, name, cover thumbnail, sales, review count and the
 * lowest retail and wholesale prices. parse fills the list in one Gson call, and each row is plain
 * data with no cart or selection state, unlike ProductsItem.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 产品列表
 */
@SuppressWarnings("serial")
public class ProductsBean extends NetResult {

    private List<Content> content;

    public static ProductsBean parse(String json) throws AppException {
        ProductsBean res = new ProductsBean();
        try {
            res = gson.fromJson(json, ProductsBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
        return res;
    }

    public List<Content> getContent() {
        return content;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }

    @SuppressWarnings("serial")
    public static class Content extends NetResult {

        /**
         * Kept as a string; ProductsDetailBean reads a key of the same name.
         */
        private String product_id;
        private String product_name;
        /**
         * Cover thumbnail name as sent; no image address is built here.
         */
        private String cover_pic_thumb_name;//封面缩略图
        private String total_sales;//总销量
        /**
         * This list calls the review count comment_count, while MyCollectsBean names it
         * comment_num; each bean must keep the key its own reply uses.
         */
        private String comment_count;//评价数
        /**
         * Only the lowest prices are sent for a list row, and per-variant prices are not part of
         * this bean. Both are strings, so a price of "0.00" is text and is not zero until parsed.
         */
        private String min_price;//最低零售价
        private String min_trade_price;//最低批发价

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getCover_pic_thumb_name() {
            return cover_pic_thumb_name;
        }

        public void setCover_pic_thumb_name(String cover_pic_thumb_name) {
            this.cover_pic_thumb_name = cover_pic_thumb_name;
        }

        public String getTotal_sales() {
            return total_sales;
        }

        public void setTotal_sales(String total_sales) {
            this.total_sales = total_sales;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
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
    }
}
