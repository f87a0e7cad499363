/*
 * Parses a product's review list. Each Content is one review with author, time, text, the chosen
 * spec names and values, and any attached pictures, which Gson turns into CommentPics objects
 * within the same parse call. Nothing is computed locally; every getter returns the reply's value
 * or null.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 商品评论
 */
@SuppressWarnings("serial")
public class ProductCommentBean extends NetResult {

    private List<Content> content;

    /**
     * If the JSON string is null, Gson returns null rather than throwing, so the caller gets null
     * instead of an AppException.
     */
    public static ProductCommentBean parse(String json) throws AppException {
        ProductCommentBean res = new ProductCommentBean();
        try {
            res = gson.fromJson(json, ProductCommentBean.class);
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

        private String user_name;
        private String create_time;
        /**
         * Review text as sent; no length limit or escaping is applied here.
         */
        private String comment_content;//评论内容
        /**
         * The four spec fields pair up as name and value, first_type_name with sub_first_type_name
         * and second_type_name with sub_second_type_name, matching the same four keys in
         * ProductsItem.
         */
        private String first_type_name;
        private String sub_first_type_name;
        private String second_type_name;
        private String sub_second_type_name;
        /**
         * A review without pictures may come back with no key, giving null, or an empty array,
         * giving an empty list, so callers should check both before iterating.
         */
        private List<CommentPics> comment_pics;//评论配图

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getComment_content() {
            return comment_content;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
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

        public List<CommentPics> getComment_pics() {
            return comment_pics;
        }

        public void setComment_pics(List<CommentPics> comment_pics) {
            this.comment_pics = comment_pics;
        }
    }

    /**
     * One attached picture with two names, the full image and its thumbnail; no address is built
     * from them here.
     */
    @SuppressWarnings("serial")
    public static class CommentPics extends NetResult {

        private String pic_name;
        private String pic_thumb_name;

        public String getPic_name() {
            return pic_name;
        }

        public void setPic_name(String pic_name) {
            this.pic_name = pic_name;
        }

        public String getPic_thumb_name() {
            return pic_thumb_name;
        }

        public void setPic_thumb_name(String pic_thumb_name) {
            this.pic_thumb_name = pic_thumb_name;
        }
    }
}
