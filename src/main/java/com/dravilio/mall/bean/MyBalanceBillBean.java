/*
 * Parses a list of balance bill entries, one Content per movement with its type, amount and
 * creation time. The JSON is decoded in one Gson call from parse, and Gson keeps the array order,
 * so rows appear in the order the server lists them.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 余额账单
 */
@SuppressWarnings("serial")
public class MyBalanceBillBean extends NetResult {

    private List<Content> content;

    public static MyBalanceBillBean parse(String json) throws AppException {
        MyBalanceBillBean res = new MyBalanceBillBean();
        try {
            res = gson.fromJson(json, MyBalanceBillBean.class);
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
         * The meaning of each type value is not defined here, so display code has to interpret it;
         * the amount is a string, so a sum needs every value parsed first.
         */
        private String bill_type;//账单类型
        private String bill_money;//金额
        /**
         * Read as whatever text the server supplies; no date parsing happens in this bean.
         */
        private String create_time;

        public String getBill_type() {
            return bill_type;
        }

        public void setBill_type(String bill_type) {
            this.bill_type = bill_type;
        }

        public String getBill_money() {
            return bill_money;
        }

        public void setBill_money(String bill_money) {
            this.bill_money = bill_money;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
