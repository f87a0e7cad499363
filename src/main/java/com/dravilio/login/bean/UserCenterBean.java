/*
 * Turns the user center response into a bean whose Content holds account figures: balance,
 * collection and cart counts, order-state counts and the user's identity. parse runs the Gson
 * instance shared through NetResult over the response text and turns malformed JSON into
 * AppException. Callers then read each figure through getContent() and its getters.
 */
package com.dravilio.login.bean;

import com.google.gson.JsonSyntaxException;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

@SuppressWarnings("serial")
public class UserCenterBean extends NetResult {

    private Content content;


    /**
     * Gson's result replaces the freshly built instance, so a null json yields null rather than an
     * empty bean, and keys missing from the response leave their fields null. Only
     * JsonSyntaxException is converted, after its stack trace is printed, into AppException.json.
     */
    public static UserCenterBean parse(String json) throws AppException {
        UserCenterBean res = new UserCenterBean();
        try {

            res = gson.fromJson(json, UserCenterBean.class);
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

        private String balance;

        private String collect_count;

        private String cart_count;
        private String wait_comment_count;
        /**
         * identity is kept as plain text; this bean gives no meaning to its values.
         */
        private String identity;//	用户身份
        private String wait_delivery_count;//待发货
        private String wait_shipments_count;//	待收货
        private String wait_payment_count;//	待付款
        public String getWait_payment_count() {
            return wait_payment_count;
        }

        public void setWait_payment_count(String wait_payment_count) {
            this.wait_payment_count = wait_payment_count;
        }



        public String getWait_shipments_count() {
            return wait_shipments_count;
        }

        public void setWait_shipments_count(String wait_shipments_count) {
            this.wait_shipments_count = wait_shipments_count;
        }

        public String getWait_delivery_count() {
            return wait_delivery_count;
        }

        public void setWait_delivery_count(String wait_delivery_count) {
            this.wait_delivery_count = wait_delivery_count;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getWait_comment_count() {
            return wait_comment_count;
        }

        public void setWait_comment_count(String wait_comment_count) {
            this.wait_comment_count = wait_comment_count;
        }


        public String getBalance() {
            return balance;
        }


        public void setBalance(String balance) {
            this.balance = balance;
        }


        public String getCollect_count() {
            return collect_count;
        }


        public void setCollect_count(String collect_count) {
            this.collect_count = collect_count;
        }


        public String getCart_count() {
            return cart_count;
        }


        public void setCart_count(String cart_count) {
            this.cart_count = cart_count;
        }
    }
}
