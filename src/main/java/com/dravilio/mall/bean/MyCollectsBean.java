/*
 * Holds the user's favourites list. parse decodes the reply in one step into Content rows, each
 * combining the favourite record's own id with the product fields needed to show it: name,
 * thumbnail, sales, review count and the two prices. Nothing is computed locally; every getter
 * returns the reply's value or null.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 我的收藏
 */
@SuppressWarnings("serial")
public class MyCollectsBean extends NetResult {

    private List<Content> content;

    /**
     * On a JSON syntax error the stack trace is printed before the exception is wrapped, so the
     * failure shows in the log even if the caller swallows the AppException.
     */
    public static MyCollectsBean parse(String json) throws AppException {
        MyCollectsBean res = new MyCollectsBean();
        try {
            res = gson.fromJson(json, MyCollectsBean.class);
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
         * Identifies the favourite entry itself, while record_id points at the saved product, so
         * the two ids must not be swapped.
         */
        private String collect_id;
        private String record_id;//收藏目标id（产品id）
        private String product_name;
        /**
         * Thumbnail name exactly as sent; no image address is built from it here.
         */
        private String pic_thumb_name;
        private String total_sales;//总销量
        private String comment_num;//评价数
        /**
         * Both prices are strings, so comparing retail with wholesale, say "9.5" against "10",
         * needs them parsed first; compared as text, "9.5" sorts after "10".
         */
        private String price;//零售价
        private String trade_price;//批发价

        public String getCollect_id() {
            return collect_id;
        }

        public void setCollect_id(String collect_id) {
            this.collect_id = collect_id;
        }

        public String getRecord_id() {
            return record_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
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

        public String getTotal_sales() {
            return total_sales;
        }

        public void setTotal_sales(String total_sales) {
            this.total_sales = total_sales;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTrade_price() {
            return trade_price;
        }

        public void setTrade_price(String trade_price) {
            this.trade_price = trade_price;
        }
    }
}
