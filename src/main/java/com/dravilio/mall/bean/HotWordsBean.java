/*
 * Turns a hot-search JSON reply into objects: parse hands the whole string to Gson, which fills
 * the content list with one Content per entry, each holding a single word.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 热门搜索
 */
@SuppressWarnings("serial")
public class HotWordsBean extends NetResult {

    private List<Content> content;

    /**
     * Gson matches JSON keys to field names exactly as written, so a reply without content leaves
     * the list null rather than empty; a JSON syntax error is logged and rethrown as AppException.
     */
    public static HotWordsBean parse(String json) throws AppException {
        HotWordsBean res = new HotWordsBean();
        try {
            res = gson.fromJson(json, HotWordsBean.class);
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

        private String hotWord_name;

        public String getHotWord_name() {
            return hotWord_name;
        }

        public void setHotWord_name(String hotWord_name) {
            this.hotWord_name = hotWord_name;
        }
    }
}
