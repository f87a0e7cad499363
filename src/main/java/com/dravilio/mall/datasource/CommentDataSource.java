/*
 * Pages through the items of one order for the comment screen, twenty per page. Each item gets a
 * view type from its order status, so the adapter can draw two layouts.
 */
package com.dravilio.mall.datasource;

import android.content.Context;

import com.dravilio.mall.bean.ToCommentPageBean;
import com.dravilio.mall.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListDataSource;
import dravilio.baselib.bean.NetResult;

public class CommentDataSource extends BaseListDataSource {
	private String order_id;

	public CommentDataSource(Context context, String order_id) {
		super(context);
		this.order_id = order_id;
	}

	@Override
	protected ArrayList load(int page) throws Exception {
		ArrayList<NetResult> morelist = new ArrayList<NetResult>();
		ToCommentPageBean item = AppUtil.getMallApiClient(ac).getToCommentPage(order_id, page + "");
		if (item.isOK()) {
			morelist.addAll(item.getContent());
			// Fewer than 20 items ends paging; a full page records page and keeps hasMore true.
			if (item != null && item.getContent().size() < 20)
				hasMore = false;
			else {
				this.page = page;
				hasMore = true;
			}
			for (ToCommentPageBean.Content content : item.getContent()) {
				// Status "5" gets view type 1, and any other status, null included, gets 0. The
				// tags are set after the items are added, which works because morelist holds the
				// same objects.
				if ("5".equals(content.getOrder_status())) {
					content.setItemViewType(1);
				} else {
					content.setItemViewType(0);
				}
			}

		} else {
			ac.handleErrorCode(context, item.error_code);
		}
		return morelist;
	}

}
