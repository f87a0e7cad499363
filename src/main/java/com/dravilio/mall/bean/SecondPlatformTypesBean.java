/*
 * Parses the second-level category list with Gson into Content entries. Each entry holds a type
 * id, a display name and a thumbnail icon name, all as strings taken straight from the response.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 第二分类
 */
@SuppressWarnings("serial")
public class SecondPlatformTypesBean extends NetResult {

    /**
     * Null when the response carries no content key; callers should test before iterating.
     */
    private List<Content> content;

    /**
     * Returns whatever Gson builds, which is null for null input. JsonSyntaxException is the only
     * failure wrapped, becoming AppException.json.
     */
    public static SecondPlatformTypesBean parse(String json) throws AppException {
        SecondPlatformTypesBean res = new SecondPlatformTypesBean();
        try {
            res = gson.fromJson(json, SecondPlatformTypesBean.class);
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

        private String type_id;
        private String type_name;
        /**
         * Stored as given; nothing here turns it into a full image address.
         */
        private String icon_pic_thumb_name;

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

        public String getIcon_pic_thumb_name() {
            return icon_pic_thumb_name;
        }

        public void setIcon_pic_thumb_name(String icon_pic_thumb_name) {
            this.icon_pic_thumb_name = icon_pic_thumb_name;
        }
    }
}
