/*
 * Parses the list of products waiting for a review with Gson. The same Content object also stores
 * what the user enters on the device: comment text, a rating and chosen picture paths. Server
 * fields and local input therefore live side by side, and the whole list can be kept as the page's
 * editing state.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 待评价页面
 */
@SuppressWarnings("serial")
public class ToCommentPageBean extends NetResult {

    /**
     * Null when the response lacks the content key.
     */
    private List<Content> content;

    /**
     * Returns Gson's object directly; malformed JSON is rethrown as AppException.json after its
     * stack trace is printed.
     */
    public static ToCommentPageBean parse(String json) throws AppException {
        ToCommentPageBean res = new ToCommentPageBean();
        try {
            res = gson.fromJson(json, ToCommentPageBean.class);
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

        private String order_product_id;//订单中具体产品id
        private String order_status;
        private String product_name;
        private String pic_thumb_name;
        /**
         * Shares its name with the outer list field but sits in a different class. A content key
         * inside an item of the response would still land here.
         */
        private String content;//本地填写的评论内容
        /**
         * A primitive, so it is 0 until set, both when the key is missing and before the user
         * rates.
         */
        private float level;//本地评分
        /**
         * Gson builds objects through the no-argument constructor when one exists, so a response
         * without pics keeps this empty list. setPics can still replace it with null.
         */
        private List<String> pics = new ArrayList<String>();//本地选择的图片路径

        public String getOrder_product_id() {
            return order_product_id;
        }

        public void setOrder_product_id(String order_product_id) {
            this.order_product_id = order_product_id;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public float getLevel() {
            return level;
        }

        public void setLevel(float level) {
            this.level = level;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }
    }
}
