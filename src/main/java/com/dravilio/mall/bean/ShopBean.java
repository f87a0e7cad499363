/*
 * Parses a store list response with Gson into Content rows. Each row gives a store's id, name,
 * address, thumbnail, distance and score. Distance and score stay strings, so any sorting or
 * comparison needs numeric conversion by the caller.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 门店列表
 */
@SuppressWarnings("serial")
public class ShopBean extends NetResult {

    /**
     * Null, not empty, when the content key is missing.
     */
    private List<Content> content;

    /**
     * Gson produces the result directly, so the first instance is never returned. Malformed JSON
     * surfaces as AppException.json after the stack trace is printed.
     */
    public static ShopBean parse(String json) throws AppException {
        ShopBean res = new ShopBean();
        try {
            res = gson.fromJson(json, ShopBean.class);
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

        private String shop_id;
        private String shop_name;
        private String shop_address;
        private String pic_thumb_name;
        /**
         * Keep the spelling distince: renaming the field changes which JSON key fills it. The
         * value is text, so sorting by it as a string puts "10" before "9".
         */
        private String distince;//距离
        /**
         * Score as text. Parse it, for example with Float.parseFloat, before driving a rating
         * widget.
         */
        private String shop_score;//评分

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_address() {
            return shop_address;
        }

        public void setShop_address(String shop_address) {
            this.shop_address = shop_address;
        }

        public String getPic_thumb_name() {
            return pic_thumb_name;
        }

        public void setPic_thumb_name(String pic_thumb_name) {
            this.pic_thumb_name = pic_thumb_name;
        }

        public String getDistince() {
            return distince;
        }

        public void setDistince(String distince) {
            this.distince = distince;
        }

        public String getShop_score() {
            return shop_score;
        }

        public void setShop_score(String shop_score) {
            this.shop_score = shop_score;
        }
    }
}
