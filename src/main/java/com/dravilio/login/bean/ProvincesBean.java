/*
 * Maps the province list reply; City and Area are standalone id-and-name holders for the lower
 * levels, kept beside the province entry. Each level extends NetResult and is filled from reply
 * keys matching its field names, so renaming a field changes which key it reads.
 */
package com.dravilio.login.bean;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 省市区: content holds the provinces; City and Area are the lower levels of a choice
 * (see MultiCityItem).
 */
@SuppressWarnings("serial")
public class ProvincesBean extends NetResult {

    /**
     * Null when the reply has no content key, so callers check before iterating.
     */
    private List<ProvincesContent> content;


    /**
     * Gson returns null for null or empty json, so this can return null. Malformed JSON is
     * rethrown as AppException.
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

    public List<ProvincesContent> getContent() {
        return content;
    }

    public void setContent(List<ProvincesContent> content) {
        this.content = content;
    }

    /** 省 */
    @SuppressWarnings("serial")
    public static class ProvincesContent extends NetResult {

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

    /** 市 */
    @SuppressWarnings("serial")
    public static class City extends NetResult {

        private String city_id;
        private String city_name;

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }
    }

    /** 区 */
    @SuppressWarnings("serial")
    public static class Area extends NetResult {

        private String area_id;
        private String area_name;

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }
    }
}
