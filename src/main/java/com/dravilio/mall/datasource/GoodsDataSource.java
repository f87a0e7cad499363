/*
 * Pages through the product list with up to seven filters held in fields: shop, hot word, second
 * platform type, and four sort or flag values. setParam replaces all seven at once, while the
 * single setters change one at a time. load sends whatever the fields hold at that moment, in
 * setParam's parameter order, with the page number as a string.
 */
package com.dravilio.mall.datasource;

import android.content.Context;

import com.dravilio.mall.bean.ProductsBean;
import com.dravilio.mall.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListDataSource;
import dravilio.baselib.bean.NetResult;

public class GoodsDataSource extends BaseListDataSource {
	/**
	 * Fields never set stay null and are passed to getProducts as null.
	 */
	String shop_id, hotWord, second_platform_type_id, isNew, popularity, sales, price;

	public GoodsDataSource(Context context) {
		super(context);
	}

	/**
	 * Call this before a reload so that the next load uses the new filters; pages already loaded
	 * are not touched here.
	 */
	public void setParam(String shop_id, String hotWord, String second_platform_type_id,
			String isNew, String popularity, String sales, String price) {
		this.shop_id = shop_id;
		this.hotWord = hotWord;
		this.second_platform_type_id = second_platform_type_id;
		this.isNew = isNew;
		this.popularity = popularity;
		this.sales = sales;
		this.price = price;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getHotWord() {
		return hotWord;
	}

	public void setHotWord(String hotWord) {
		this.hotWord = hotWord;
	}

	public String getSecond_platform_type_id() {
		return second_platform_type_id;
	}

	public void setSecond_platform_type_id(String second_platform_type_id) {
		this.second_platform_type_id = second_platform_type_id;
	}

	public String getIsNew() {
		return isNew;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}

	public String getPopularity() {
		return popularity;
	}

	public void setPopularity(String popularity) {
		this.popularity = popularity;
	}

	public String getSales() {
		return sales;
	}

	public void setSales(String sales) {
		this.sales = sales;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	@Override
	protected ArrayList load(int page) throws Exception {
		ArrayList<NetResult> morelist = new ArrayList<NetResult>();
		ProductsBean item = AppUtil.getMallApiClient(ac).getProducts(shop_id, hotWord,
				second_platform_type_id, isNew, popularity, sales, price, page + "");
		if (item.isOK()) {
			morelist.addAll(item.getContent());
			// Paging ends on a page with fewer than 20 products. For example, 20 products keep
			// hasMore true and record page, while 19 end it.
			if (item != null && item.getContent().size() < 20)
				hasMore = false;
			else {
				this.page = page;
				hasMore = true;
			}

		} else {
			ac.handleErrorCode(context, item.error_code);
		}
		return morelist;
	}

}
