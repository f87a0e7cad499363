/*
 * Reads the balance reply; unlike the list beans, content here is one object, so parse yields a
 * single Content whose value is read with getContent().getBalance().
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 我的余额
 */
@SuppressWarnings("serial")
public class MyBalanceBean extends NetResult {

    private Content content;

    public static MyBalanceBean parse(String json) throws AppException {
        MyBalanceBean res = new MyBalanceBean();
        try {
            res = gson.fromJson(json, MyBalanceBean.class);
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
         * Kept as text, so any arithmetic or formatting needs an explicit parse, and a missing key
         * leaves it null.
         */
        private String balance;//余额

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }
}
