/*
 * Parses a list of lower-level regions with Gson into RegionsContent entries, each one a region id
 * and name. This is the same flat id-and-name shape as the province list, under different key
 * names.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 下级地区
 */
@SuppressWarnings("serial")
public class RegionsBean extends NetResult {

    /**
     * Null rather than empty when the response has no content key.
     */
    private List<RegionsContent> content;

    /**
     * Malformed JSON is printed and rethrown as AppException.json. Otherwise Gson's object is
     * returned directly and the pre-built instance is dropped.
     */
    public static RegionsBean parse(String json) throws AppException {
        RegionsBean res = new RegionsBean();
        try {
            res = gson.fromJson(json, RegionsBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
        return res;
    }

    public List<RegionsContent> getContent() {
        return content;
    }

    public void setContent(List<RegionsContent> content) {
        this.content = content;
    }

    @SuppressWarnings("serial")
    public static class RegionsContent extends NetResult {

        /**
         * Kept as a string; compare it with equals.
         */
        private String region_id;
        private String region_name;

        public String getRegion_id() {
            return region_id;
        }

        public void setRegion_id(String region_id) {
            this.region_id = region_id;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }
    }
}
