/*
 * Loads pages of shops near ac.lon and ac.lat, filtered either by industry or by score ordering.
 * The two setters exclude each other: setting one clears the other to "", so each request sends
 * only the latest choice.
 */
package com.dravilio.mall.datasource;

import android.content.Context;

import com.dravilio.mall.bean.ShopBean;
import com.dravilio.mall.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListDataSource;
import dravilio.baselib.bean.NetResult;

public class BusinessDataSource extends BaseListDataSource {
	String industry_id, score_sort;

	public BusinessDataSource(Context context) {
		super(context);
	}

	public void setIndustry_id(String industry_id) {
		this.score_sort = "";
		this.industry_id = industry_id;
	}

	public void setScore_sort(String score_sort) {
		this.score_sort = score_sort;
		this.industry_id = "";

	}

	@Override
	protected ArrayList load(int page) throws Exception {
		ArrayList<NetResult> morelist = new ArrayList<NetResult>();
		ShopBean item = AppUtil.getMallApiClient(ac).getShops(ac.lon, ac.lat,
				industry_id, score_sort, page + "");
		// A page with fewer than 20 shops is the last one. For example, 20 results record page and
		// keep hasMore true, while 7 results stop paging.
		if (item.isOK()) {
			morelist.addAll(item.getContent());
			if (item != null && item.getContent().size() < 20)
				hasMore = false;
			else {
				this.page = page;
				hasMore = true;
			}

		} else {
			// On failure the error goes to ac, and an empty list is returned without changing
			// hasMore.
			ac.handleErrorCode(context, item.error_code);
		}
		return morelist;
	}

}
