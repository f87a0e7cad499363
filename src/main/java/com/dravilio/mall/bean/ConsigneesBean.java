/*
 * Maps the saved-address reply as a list of entries, each holding recipient, phone, street
 * address, province, city and area as id-name pairs, postcode and a default flag. Every field is
 * filled from the reply key of the same name, and parse returns Gson's instance unchanged or
 * rethrows bad JSON as AppException.json.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 收货地址列表
 */
@SuppressWarnings("serial")
public class ConsigneesBean extends NetResult {

    /**
     * Null when the reply has no content key, so check before iterating.
     */
    private List<Content> content;

    /**
     * Null or empty JSON returns null rather than an empty list holder.
     */
    public static ConsigneesBean parse(String json) throws AppException {
        ConsigneesBean res = new ConsigneesBean();
        try {
            res = gson.fromJson(json, ConsigneesBean.class);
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

        private String consignee_id;//收货地址id
        private String consignee_name;//收货人
        private String consignee_phone;//电话
        private String consignee_address;//详细地址
        /**
         * The region ids pair with the names below and use the same field names as ProvincesBean's
         * province, City and Area levels.
         */
        private String province_id;
        private String province_name;
        private String city_id;
        private String city_name;
        private String area_id;
        private String area_name;
        /**
         * Stored as text, so any leading zeros survive.
         */
        private String post_code;//邮编
        private String is_default;//1 默认地址 2 非默认

        public String getConsignee_id() {
            return consignee_id;
        }

        public void setConsignee_id(String consignee_id) {
            this.consignee_id = consignee_id;
        }

        public String getConsignee_name() {
            return consignee_name;
        }

        public void setConsignee_name(String consignee_name) {
            this.consignee_name = consignee_name;
        }

        public String getConsignee_phone() {
            return consignee_phone;
        }

        public void setConsignee_phone(String consignee_phone) {
            this.consignee_phone = consignee_phone;
        }

        public String getConsignee_address() {
            return consignee_address;
        }

        public void setConsignee_address(String consignee_address) {
            this.consignee_address = consignee_address;
        }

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

        public String getPost_code() {
            return post_code;
        }

        public void setPost_code(String post_code) {
            this.post_code = post_code;
        }

        /**
         * Returns the raw text; compare with "1".equals(...) so a missing key, which leaves null,
         * does not throw.
         */
        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }
    }
}
