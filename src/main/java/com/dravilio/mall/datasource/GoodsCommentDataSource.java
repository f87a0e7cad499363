/*
 * Loads the comments of one product, twenty per page. setProduct_id switches the product for later
 * loads.
 */
package com.dravilio.mall.datasource;

import android.content.Context;

import com.dravilio.mall.bean.ProductCommentBean;
import com.dravilio.mall.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListDataSource;
import dravilio.baselib.bean.NetResult;

/**
 * 商品评论
 */
public class GoodsCommentDataSource extends BaseListDataSource {
	private String product_id = null;

	public GoodsCommentDataSource(Context context, String product_id) {
		super(context);
		this.product_id = product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	@Override
	protected ArrayList load(int page) throws Exception {
		ArrayList<NetResult> morelist = new ArrayList<NetResult>();
		ProductCommentBean item = AppUtil.getMallApiClient(ac).getProductComments(product_id,
				page + "");
		if (item.isOK()) {
			morelist.addAll(item.getContent());
			// A short page ends paging, for example 12 comments. On an API failure the error goes
			// to ac, and an empty list returns without changing hasMore.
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
