/*
 * Maps the add-to-cart reply; its content holds the cart's new item count as a string.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 添加购物车
 */
@SuppressWarnings("serial")
public class AddCartsBean extends NetResult {

    private Content content;

    /**
     * Null or empty JSON gives null, and malformed JSON becomes AppException.json.
     */
    public static AddCartsBean parse(String json) throws AppException {
        AddCartsBean res = new AddCartsBean();
        try {
            res = gson.fromJson(json, AddCartsBean.class);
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
         * Text as sent by the reply, so it must be parsed before any arithmetic.
         */
        private String cart_num;//购物车商品数

        public String getCart_num() {
            return cart_num;
        }

        public void setCart_num(String cart_num) {
            this.cart_num = cart_num;
        }
    }
}
