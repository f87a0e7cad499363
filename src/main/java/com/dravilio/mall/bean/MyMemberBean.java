/*
 * Decodes the member-summary reply into a single Content holding the user's identity and how many
 * friends they have recommended; parse is the only way it is filled.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 我的会员
 */
@SuppressWarnings("serial")
public class MyMemberBean extends NetResult {

    private Content content;

    public static MyMemberBean parse(String json) throws AppException {
        MyMemberBean res = new MyMemberBean();
        try {
            res = gson.fromJson(json, MyMemberBean.class);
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

        /**
         * The set of identity values is not listed here, so code branching on it compares strings
         * against values defined elsewhere.
         */
        private String identity;//用户身份
        /**
         * A count delivered as text; a missing key leaves null, which Integer.parseInt would
         * reject.
         */
        private String recommend_member_num;//推荐的好友数

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getRecommend_member_num() {
            return recommend_member_num;
        }

        public void setRecommend_member_num(String recommend_member_num) {
            this.recommend_member_num = recommend_member_num;
        }
    }
}
