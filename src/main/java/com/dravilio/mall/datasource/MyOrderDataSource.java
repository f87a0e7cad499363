/*
 * Pages through the user's orders of the type given at construction, twenty per page. The type
 * stays fixed for the life of the source.
 */
package com.dravilio.mall.datasource;

import android.content.Context;

import com.dravilio.mall.bean.MyOrderBean;
import com.dravilio.mall.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListDataSource;
import dravilio.baselib.bean.NetResult;

public class MyOrderDataSource extends BaseListDataSource {
	private String type;

	public MyOrderDataSource(Context context, String type) {
		super(context);
		this.type = type;
	}

	@Override
	protected ArrayList load(int page) throws Exception {
		ArrayList<NetResult> morelist = new ArrayList<NetResult>();
		MyOrderBean bean=AppUtil.getMallApiClient(ac)
		.getMyOrders(type, page + "");
		if (bean.isOK()) {
			morelist.addAll(bean.getContent());
			// Fewer than 20 orders ends paging; a full page stores page so that the next load can
			// follow it.
			if (bean != null
					&& bean.getContent().size() < 20)
				hasMore = false;
			else {
				this.page = page;
				hasMore = true;
			}

		} else {
			ac.handleErrorCode(context, bean.error_code);
		}
		return morelist;
	}

}
