/*
 * Parses the recommendation-earnings response with Gson into a list of records. Each record gives
 * a member number, the income earned and a creation time, all as strings exactly as the server
 * sends them.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 推荐赚钱
 */
@SuppressWarnings("serial")
public class RecommendEarningsBean extends NetResult {

    /**
     * Null when the response lacks the content key; a present but empty array gives an empty list
     * instead.
     */
    private List<Content> content;

    /**
     * Gson builds the whole object graph in one call. A JsonSyntaxException becomes
     * AppException.json after its stack trace is printed, so callers handle a single checked
     * exception type.
     */
    public static RecommendEarningsBean parse(String json) throws AppException {
        RecommendEarningsBean res = new RecommendEarningsBean();
        try {
            res = gson.fromJson(json, RecommendEarningsBean.class);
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

        private String user_sn;//会员号
        /**
         * Income as text. Summing entries needs numeric conversion first: "3.20" + "1.80" yields
         * "3.201.80", not 5.
         */
        private String agent_income;//收益
        /**
         * Passed through untouched; no date parsing or formatting happens here.
         */
        private String create_time;

        public String getUser_sn() {
            return user_sn;
        }

        public void setUser_sn(String user_sn) {
            this.user_sn = user_sn;
        }

        public String getAgent_income() {
            return agent_income;
        }

        public void setAgent_income(String agent_income) {
            this.agent_income = agent_income;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
