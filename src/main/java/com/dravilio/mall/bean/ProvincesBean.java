/*
 * Parses the province list response with Gson into a list of Content entries, each one a province
 * id paired with its display name.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 省列表
 */
@SuppressWarnings("serial")
public class ProvincesBean extends NetResult {

    /**
     * Null, not empty, when the response has no content key, so check it before iterating.
     */
    private List<Content> content;

    /**
     * Returns Gson's result, which may be null. Malformed JSON is printed and rethrown as
     * AppException.json, and the instance created first is never what comes back.
     */
    public static ProvincesBean parse(String json) throws AppException {
        ProvincesBean res = new ProvincesBean();
        try {
            res = gson.fromJson(json, ProvincesBean.class);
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
         * Id kept as a string, so compare it with equals, not ==.
         */
        private String province_id;
        private String province_name;

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }
    }
}
