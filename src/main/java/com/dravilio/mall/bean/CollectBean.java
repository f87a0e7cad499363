/*
 * Maps the collect reply onto NetResult plus one extra field, collect_id; parse returns Gson's
 * instance or throws AppException.json on bad JSON.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 收藏
 */
@SuppressWarnings("serial")
public class CollectBean extends NetResult {

    private String collect_id;//收藏id，在回复的顶层（不在 content 里）

    /**
     * Null or empty JSON makes this return null rather than an empty bean.
     */
    public static CollectBean parse(String json) throws AppException {
        CollectBean res = new CollectBean();
        try {
            res = gson.fromJson(json, CollectBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
        return res;
    }

    public String getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(String collect_id) {
        this.collect_id = collect_id;
    }
}
