/*
 * Maps the top-level category reply as a list of id-and-name pairs; parse returns Gson's instance
 * or throws AppException.json on malformed JSON.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 第一分类
 */
@SuppressWarnings("serial")
public class FirstPlatformTypesBean extends NetResult {

    private List<Content> content;

    /**
     * Null or empty JSON returns null, so callers check both the bean and getContent.
     */
    public static FirstPlatformTypesBean parse(String json) throws AppException {
        FirstPlatformTypesBean res = new FirstPlatformTypesBean();
        try {
            res = gson.fromJson(json, FirstPlatformTypesBean.class);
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
         * A first-level id here, while HomeIndexBean.TypeProducts uses the same key name for
         * second-level ids.
         */
        private String type_id;
        private String type_name;

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }
}
