/*
 * Reads the reply of an order payment request into a single Content carrying the paid order's
 * number.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 订单支付
 */
@SuppressWarnings("serial")
public class OrderPayBean extends NetResult {

    private Content content;

    public static OrderPayBean parse(String json) throws AppException {
        OrderPayBean res = new OrderPayBean();
        try {
            res = gson.fromJson(json, OrderPayBean.class);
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
         * Gson matches keys case-sensitively, so only a reply key spelled order_Sn fills this
         * field; order_sn, as used by the other order beans, would leave it null.
         */
        private String order_Sn;//支付的订单号

        public String getOrder_Sn() {
            return order_Sn;
        }

        public void setOrder_Sn(String order_Sn) {
            this.order_Sn = order_Sn;
        }
    }
}
