/*
 * Maps the login reply onto a NetResult subclass whose content carries the user's id, names, head
 * picture and identity. parse turns raw JSON into it, and LoginActivity reads these fields to save
 * the login.
 */
package com.dravilio.login.bean;

import com.google.gson.JsonSyntaxException;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 登录返回: content 为登录用户的资料
 */
@SuppressWarnings("serial")
public class LoginBean extends NetResult {

    private Content content;

    /**
     * Gson's result replaces the fresh instance, so null or empty JSON yields null; JSON that
     * doesn't fit the shape is rethrown as AppException.json.
     */
    public static LoginBean parse(String json) throws AppException {
        LoginBean res = new LoginBean();
        try {
            res = gson.fromJson(json, LoginBean.class);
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
    public class Content extends NetResult {

        private String user_id;
        private String name;
        private String nickname;
        private String head_pic;
        private String identity;// 用户身份

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }
    }
}
