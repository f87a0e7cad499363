/*
 * Maps an industry-category reply onto a list of id and name pairs. parse is the only entry point:
 * it runs the string through the Gson instance inherited from NetResult and returns the filled
 * object. Callers then read getContent and must handle a null list when the key is absent.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 行业分类
 */
@SuppressWarnings("serial")
public class IndustrysBean extends NetResult {

    private List<Content> content;

    public static IndustrysBean parse(String json) throws AppException {
        IndustrysBean res = new IndustrysBean();
        try {
            res = gson.fromJson(json, IndustrysBean.class);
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
         * Both id and name stay strings exactly as the server sends them, and nothing here checks
         * that ids are unique.
         */
        private String industry_id;
        private String industry_name;

        public String getIndustry_id() {
            return industry_id;
        }

        public void setIndustry_id(String industry_id) {
            this.industry_id = industry_id;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        public void setIndustry_name(String industry_name) {
            this.industry_name = industry_name;
        }
    }
}
