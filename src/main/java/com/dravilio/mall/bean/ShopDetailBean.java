/*
 * Parses a single store's detail response with Gson into one Content object. It holds the name,
 * logo, address, sales total, contact, introduction and coordinates, plus a list of ShopPics
 * entries that each wrap one picture name. Every value, coordinates included, is a string.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 门店详情
 */
@SuppressWarnings("serial")
public class ShopDetailBean extends NetResult {

    /**
     * A single object, unlike the list-shaped store response. It is null when the key is absent.
     */
    private Content content;

    /**
     * Only JsonSyntaxException is caught and wrapped as AppException.json. Any other exception
     * from Gson propagates unchanged.
     */
    public static ShopDetailBean parse(String json) throws AppException {
        ShopDetailBean res = new ShopDetailBean();
        try {
            res = gson.fromJson(json, ShopDetailBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
        return res;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    @SuppressWarnings("serial")
    public static class Content extends NetResult {

        private String shop_name;
        private String logo_pic_name;
        private String distince;//距离
        private String shop_address;
        private String total_sales;
        /**
         * Each picture is an object with one pic_name key, not a bare string, so the list holds
         * wrappers. It is null when the key is absent.
         */
        private List<ShopPics> shop_pics;
        private String contact;//联系电话
        private String shop_intro;//店铺介绍
        /**
         * Longitude as text. Parse it with Double.parseDouble, e.g. "116.40" becomes 116.4, before
         * any map or distance use.
         */
        private String lon;
        /**
         * Latitude as text; it needs the same conversion as lon before use.
         */
        private String lat;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getLogo_pic_name() {
            return logo_pic_name;
        }

        public void setLogo_pic_name(String logo_pic_name) {
            this.logo_pic_name = logo_pic_name;
        }

        public String getDistince() {
            return distince;
        }

        public void setDistince(String distince) {
            this.distince = distince;
        }

        public String getShop_address() {
            return shop_address;
        }

        public void setShop_address(String shop_address) {
            this.shop_address = shop_address;
        }

        public String getTotal_sales() {
            return total_sales;
        }

        public void setTotal_sales(String total_sales) {
            this.total_sales = total_sales;
        }

        public List<ShopPics> getShop_pics() {
            return shop_pics;
        }

        public void setShop_pics(List<ShopPics> shop_pics) {
            this.shop_pics = shop_pics;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getShop_intro() {
            return shop_intro;
        }

        public void setShop_intro(String shop_intro) {
            this.shop_intro = shop_intro;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }
    }

    @SuppressWarnings("serial")
    public static class ShopPics extends NetResult {

        private String pic_name;

        public String getPic_name() {
            return pic_name;
        }

        public void setPic_name(String pic_name) {
            this.pic_name = pic_name;
        }
    }
}
