/*
 * Parses the list of members someone recommended, using Gson, into Content records. Each record
 * holds a nickname, member number, phone and creation time as plain strings.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 我的推荐人
 */
@SuppressWarnings("serial")
public class RecommendMembersBean extends NetResult {

    /**
     * Null when the content key is missing, so guard before looping over members.
     */
    private List<Content> content;

    /**
     * Gson's result is returned as is, possibly null. Only malformed-JSON failures are converted,
     * to AppException.json.
     */
    public static RecommendMembersBean parse(String json) throws AppException {
        RecommendMembersBean res = new RecommendMembersBean();
        try {
            res = gson.fromJson(json, RecommendMembersBean.class);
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
         * Unlike its snake_case neighbours this field is camelCase. Gson matches fields to keys by
         * name, so the server key must use the same case.
         */
        private String nickName;
        private String user_sn;//会员号
        /**
         * Stored exactly as received; no formatting or masking is applied here.
         */
        private String phone;
        private String create_time;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUser_sn() {
            return user_sn;
        }

        public void setUser_sn(String user_sn) {
            this.user_sn = user_sn;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
