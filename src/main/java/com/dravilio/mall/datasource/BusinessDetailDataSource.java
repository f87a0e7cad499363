/*
 * Builds a shop's detail list. The first page starts with the shop's detail record, tagged view
 * type 1, followed by that shop's products; later pages bring only products. Every product filter
 * is sent as an empty string, so the shop's products are paged by page number alone.
 */
package com.dravilio.mall.datasource;

import android.content.Context;

import com.dravilio.mall.bean.ProductsBean;
import com.dravilio.mall.bean.ShopDetailBean;
import com.dravilio.mall.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListDataSource;
import dravilio.baselib.bean.NetResult;

public class BusinessDetailDataSource extends BaseListDataSource {
	private String shop_id = null;

	public BusinessDetailDataSource(Context context, String shop_id) {
		super(context);
		this.shop_id = shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	@Override
	protected ArrayList load(int page) throws Exception {
		ArrayList<NetResult> morelist = new ArrayList<NetResult>();
		// The detail is requested only on page 1 so that it shows once, at the top. If the detail
		// call fails, the products are still requested and returned.
		if (page == 1) {
			ShopDetailBean mShopDetailBean = AppUtil.getMallApiClient(ac).getShopDetail(shop_id,
					ac.lon, ac.lat);
			if (mShopDetailBean.isOK()) {
				mShopDetailBean.setItemViewType(1);
				morelist.add(mShopDetailBean);
			} else {
				ac.handleErrorCode(context, mShopDetailBean.error_code);
			}
		}

		ProductsBean item = AppUtil.getMallApiClient(ac).getProducts(shop_id, "", "", "", "", "",
				"", page + "");
		if (item.isOK()) {
			morelist.addAll(item.getContent());
			// Fewer than 20 products ends paging; a full page stores page so that the next load
			// can follow it.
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
