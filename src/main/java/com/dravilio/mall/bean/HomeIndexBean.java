/*
 * Maps the home-screen reply: one content object carrying three lists, the banner carousel,
 * recommended products and category sections that each hold their own products. All nested classes
 * are static and extend NetResult, so they are built directly from the matching reply keys. parse
 * returns Gson's instance or rethrows malformed JSON as AppException.json; null or empty JSON
 * gives null.
 */
package com.dravilio.mall.bean;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 首页数据
 */
@SuppressWarnings("serial")
public class HomeIndexBean extends NetResult {

    /**
     * Null when the reply has no content, and each list inside may also be null if its key is
     * missing.
     */
    private Content content;

    public static HomeIndexBean parse(String json) throws AppException {
        HomeIndexBean res = new HomeIndexBean();
        try {
            res = gson.fromJson(json, HomeIndexBean.class);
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

        private List<Banner> banner;//轮播图
        private List<RecommendProduct> recommend_product;//推荐产品
        private List<TypeProducts> type_products;//分类产品

        public List<Banner> getBanner() {
            return banner;
        }

        public void setBanner(List<Banner> banner) {
            this.banner = banner;
        }

        public List<RecommendProduct> getRecommend_product() {
            return recommend_product;
        }

        public void setRecommend_product(List<RecommendProduct> recommend_product) {
            this.recommend_product = recommend_product;
        }

        public List<TypeProducts> getType_products() {
            return type_products;
        }

        public void setType_products(List<TypeProducts> type_products) {
            this.type_products = type_products;
        }
    }

    /**
     * Each banner entry carries its image plus two possible targets; both are plain text, so the
     * rule that picks between them lives entirely in the caller.
     */
    @SuppressWarnings("serial")
    public static class Banner extends NetResult {

        private String pic_name;
        private String detail_link;//详情链接
        private String record_id;//产品id，为空时打开详情链接

        public String getPic_name() {
            return pic_name;
        }

        public void setPic_name(String pic_name) {
            this.pic_name = pic_name;
        }

        public String getDetail_link() {
            return detail_link;
        }

        public void setDetail_link(String detail_link) {
            this.detail_link = detail_link;
        }

        public String getRecord_id() {
            return record_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }
    }

    /**
     * A recommended item holds only the product id and one picture name, without the name or
     * description that Products has.
     */
    @SuppressWarnings("serial")
    public static class RecommendProduct extends NetResult {

        private String product_id;
        private String pic_name;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getPic_name() {
            return pic_name;
        }

        public void setPic_name(String pic_name) {
            this.pic_name = pic_name;
        }
    }

    /**
     * One category section of the home page: its second-level id and name, an icon thumbnail, and
     * the products listed under it.
     */
    @SuppressWarnings("serial")
    public static class TypeProducts extends NetResult {

        private String type_id;//第二分类id
        private String type_name;
        private String icon_pic_thumb_name;
        /**
         * Holds Products, the fuller item with name, description and thumbnail.
         */
        private List<Products> products;

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getIcon_pic_thumb_name() {
            return icon_pic_thumb_name;
        }

        public void setIcon_pic_thumb_name(String icon_pic_thumb_name) {
            this.icon_pic_thumb_name = icon_pic_thumb_name;
        }

        public List<Products> getProducts() {
            return products;
        }

        public void setProducts(List<Products> products) {
            this.products = products;
        }
    }

    /**
     * An item inside a category section; its picture field is pic_thumb_name, whereas
     * RecommendProduct uses pic_name.
     */
    @SuppressWarnings("serial")
    public static class Products extends NetResult {

        private String product_id;
        private String product_name;
        private String product_describe;//产品描述
        private String pic_thumb_name;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_describe() {
            return product_describe;
        }

        public void setProduct_describe(String product_describe) {
            this.product_describe = product_describe;
        }

        public String getPic_thumb_name() {
            return pic_thumb_name;
        }

        public void setPic_thumb_name(String pic_thumb_name) {
            this.pic_thumb_name = pic_thumb_name;
        }
    }
}
