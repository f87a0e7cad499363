/*
 * Parses a product's specification response with Gson into a two-level option tree. Content names
 * the first and second specification and holds a list of Types. Each Types entry is one
 * first-level option with its own price and sub_product_id, and a list of SubSecondTypes below it;
 * each of those is a second-level option that again carries a price and a sub_product_id. So the
 * price and id to use come from the deepest level the user picked. Every value, prices included,
 * arrives as a string.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 产品规格
 */
@SuppressWarnings("serial")
public class ProductsTypesBean extends NetResult {

    /**
     * Filled from the response's content object; stays null when that key is missing, so callers
     * must check before reading names or types.
     */
    private Content content;

    /**
     * The instance built first is always either replaced by Gson's result or abandoned by the
     * throw, so a caller never receives it. The result can be null, since Gson returns null for
     * null input. Only JsonSyntaxException is printed and wrapped by AppException.json; any other
     * runtime exception from Gson passes through unchanged.
     */
    public static ProductsTypesBean parse(String json) throws AppException {
        ProductsTypesBean res = new ProductsTypesBean();
        try {
            res = gson.fromJson(json, ProductsTypesBean.class);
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

        private String first_type_name;//第一规格名称
        private String second_type_name;//第二规格名称，为空时只有一级规格
        private String sub_product_id;//无规格时的产品id
        /**
         * One entry per first-level option, in server order. It is null rather than empty when the
         * key is absent.
         */
        private List<Types> types;

        public String getFirst_type_name() {
            return first_type_name;
        }

        public void setFirst_type_name(String first_type_name) {
            this.first_type_name = first_type_name;
        }

        public String getSecond_type_name() {
            return second_type_name;
        }

        public void setSecond_type_name(String second_type_name) {
            this.second_type_name = second_type_name;
        }

        public String getSub_product_id() {
            return sub_product_id;
        }

        public void setSub_product_id(String sub_product_id) {
            this.sub_product_id = sub_product_id;
        }

        public List<Types> getTypes() {
            return types;
        }

        public void setTypes(List<Types> types) {
            this.types = types;
        }
    }

    @SuppressWarnings("serial")
    public static class Types extends NetResult {

        private String sub_first_type_id;
        private String sub_first_type_name;
        /**
         * Price as text. Convert it before doing arithmetic: "12.50" + "3.00" concatenates to
         * "12.503.00" instead of adding.
         */
        private String price;
        /**
         * Each level carries its own sub_product_id, so the id to send depends on how deep the
         * selection went.
         */
        private String sub_product_id;
        /**
         * Second-level options under this first-level option only. Each parent owns its list, so
         * the available second choices can differ per first choice.
         */
        private List<SubSecondTypes> sub_second_types;

        public String getSub_first_type_id() {
            return sub_first_type_id;
        }

        public void setSub_first_type_id(String sub_first_type_id) {
            this.sub_first_type_id = sub_first_type_id;
        }

        public String getSub_first_type_name() {
            return sub_first_type_name;
        }

        public void setSub_first_type_name(String sub_first_type_name) {
            this.sub_first_type_name = sub_first_type_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSub_product_id() {
            return sub_product_id;
        }

        public void setSub_product_id(String sub_product_id) {
            this.sub_product_id = sub_product_id;
        }

        public List<SubSecondTypes> getSub_second_types() {
            return sub_second_types;
        }

        public void setSub_second_types(List<SubSecondTypes> sub_second_types) {
            this.sub_second_types = sub_second_types;
        }
    }

    /**
     * A leaf of the tree. It has no list below it, so its price and sub_product_id are the last
     * ones a selection can reach.
     */
    @SuppressWarnings("serial")
    public static class SubSecondTypes extends NetResult {

        private String sub_second_type_id;
        private String sub_second_type_name;
        private String price;
        private String sub_product_id;

        public String getSub_second_type_id() {
            return sub_second_type_id;
        }

        public void setSub_second_type_id(String sub_second_type_id) {
            this.sub_second_type_id = sub_second_type_id;
        }

        public String getSub_second_type_name() {
            return sub_second_type_name;
        }

        public void setSub_second_type_name(String sub_second_type_name) {
            this.sub_second_type_name = sub_second_type_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSub_product_id() {
            return sub_product_id;
        }

        public void setSub_product_id(String sub_product_id) {
            this.sub_product_id = sub_product_id;
        }
    }
}
