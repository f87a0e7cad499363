/*
 * Builds the home screen list from one home index call, which takes no page number. Page 1 starts
 * with the whole index record, followed by its type product groups tagged alternately with view
 * types 1 and 2.
 */
package com.dravilio.mall.datasource;

import android.content.Context;

import com.dravilio.mall.bean.HomeIndexBean;
import com.dravilio.mall.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListDataSource;
import dravilio.baselib.bean.NetResult;

public class HomeDataSource extends BaseListDataSource {
	private String type = null;

	public HomeDataSource(Context context) {
		super(context);
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	protected ArrayList load(int page) throws Exception {
		ArrayList<NetResult> morelist = new ArrayList<NetResult>();
		// This is set before the request, so paging stops after this load even when the call
		// fails.
		hasMore = false;
		HomeIndexBean mHomeIndexBean = AppUtil.getMallApiClient(ac).getHomeIndex();
		// A null response returns the empty list without reporting an error.
		if (null != mHomeIndexBean) {
			if (mHomeIndexBean.isOK()) {
				if (page == 1) {
					morelist.add(mHomeIndexBean);

				}
				if (mHomeIndexBean.getContent() != null
						&& mHomeIndexBean.getContent().getType_products() != null) {
					for (int i = 0; i < mHomeIndexBean.getContent().getType_products().size(); i++) {
						HomeIndexBean.TypeProducts item = mHomeIndexBean.getContent()
								.getType_products().get(i);
						// Even positions get type 1 and odd ones type 2. For example, groups 0, 1
						// and 2 become types 1, 2 and 1, so the adapter can alternate two layouts.
						if (i % 2 == 0) {
							item.setItemViewType(1);
							morelist.add(item);
						} else {
							item.setItemViewType(2);
							morelist.add(item);
						}
					}

				}
			} else {
				ac.handleErrorCode(context, mHomeIndexBean.error_code);
			}
		}

		return morelist;
	}

}
