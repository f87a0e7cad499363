/*
 * Maps the cart reply as a list of shops, each with its cart products and a flag for the screen's
 * own check state.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 购物车列表，每一项是一个店铺
 */
@SuppressWarnings("serial")
public class CartsBean extends NetResult {

    private List<Content> content;

    /**
     * Returns Gson's instance as is: null for null or empty JSON, and AppException.json for
     * malformed JSON.
     */
    public static CartsBean parse(String json) throws AppException {
        CartsBean res = new CartsBean();
        try {
            res = gson.fromJson(json, CartsBean.class);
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

        private String shop_name;//店铺名称
        private List<ProductsItem> products;//店铺下的购物车商品
        /**
         * Absent from the reply, so it starts false after parsing; only the screen changes it
         * through setSelect.
         */
        private boolean select;//本地选中状态

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public List<ProductsItem> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsItem> products) {
            this.products = products;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
