/*
 * Turns the message-list reply into rows of id, title, body and time. parse decodes everything at
 * once, and each Content is a plain holder with no behaviour.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 我的消息
 */
@SuppressWarnings("serial")
public class MyMessageBean extends NetResult {

    private List<Content> content;

    public static MyMessageBean parse(String json) throws AppException {
        MyMessageBean res = new MyMessageBean();
        try {
            res = gson.fromJson(json, MyMessageBean.class);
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

        private String msg_id;
        private String title;
        /**
         * This inner content is the message body and is unrelated to the outer content list; both
         * have getContent, so the declared type decides which one a call reaches.
         */
        private String content;
        /**
         * Kept as the raw string from the reply; no parsing or formatting is done here.
         */
        private String time;

        public String getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
