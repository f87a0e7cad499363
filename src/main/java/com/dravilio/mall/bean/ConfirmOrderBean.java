/*
 * Maps the order-confirmation reply, whose content carries the new order number and its total
 * amount.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 确认订单
 */
@SuppressWarnings("serial")
public class ConfirmOrderBean extends NetResult {

    private Content content;

    /**
     * Gson's instance replaces the fresh one, so null or empty JSON gives null; malformed JSON is
     * rethrown as AppException.json.
     */
    public static ConfirmOrderBean parse(String json) throws AppException {
        ConfirmOrderBean res = new ConfirmOrderBean();
        try {
            res = gson.fromJson(json, ConfirmOrderBean.class);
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

        private String order_sn;//订单号
        /**
         * Kept as text, so formatting and rounding stay exactly as the reply sent them.
         */
        private String total_money;//订单总额

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }
    }
}
