/*
 * Builds the member screen list, whose content depends on ac.identity. For identity "4" or "5",
 * the first page starts with the member's own record (view type 0), and every page adds
 * recommendation earnings entries (view type 1), paged at 20. Any other identity gets a single
 * blank NetResult with view type 0 and no further pages.
 */
package com.dravilio.mall.datasource;

import android.content.Context;

import com.dravilio.mall.bean.MyMemberBean;
import com.dravilio.mall.bean.RecommendEarningsBean;
import com.dravilio.mall.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListDataSource;
import dravilio.baselib.bean.NetResult;

/**
 * 金牌会员-个人信息，推荐赚钱
 * 
 */
public class GoldMemberDataSource extends BaseListDataSource {
	private String type = null;

	public GoldMemberDataSource(Context context) {
		super(context);

	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	protected ArrayList load(int page) throws Exception {
		ArrayList<NetResult> morelist = new ArrayList<NetResult>();
		if ("4".equals(ac.identity) || "5".equals(ac.identity)) {
			// The member record is fetched only on page 1, so it shows once, above the earnings.
			if (page == 1) {
				MyMemberBean item = AppUtil.getMallApiClient(ac).getMyMember();
				if (item.isOK()) {
					item.setItemViewType(0);
					morelist.add(item);
				} else {
					ac.handleErrorCode(context, item.error_code);
				}
			}

			RecommendEarningsBean mRecommendEarningsBean = AppUtil.getMallApiClient(ac)
					.getRecommendEarnings(page + "");
			if (mRecommendEarningsBean.isOK()) {
				for (com.dravilio.mall.bean.RecommendEarningsBean.Content item : mRecommendEarningsBean
						.getContent()) {
					item.setItemViewType(1);
					morelist.add(item);
				}
				// Fewer than 20 earnings entries ends paging; a full page of 20 stores page and
				// keeps hasMore true.
				if (mRecommendEarningsBean != null
						&& mRecommendEarningsBean.getContent().size() < 20)
					hasMore = false;
				else {
					this.page = page;
					hasMore = true;
				}
			} else {
				ac.handleErrorCode(context, mRecommendEarningsBean.error_code);
			}
		} else {
			NetResult mNetResult = new NetResult();
			mNetResult.setItemViewType(0);
			morelist.add(mNetResult);
			// The single placeholder row is the whole list, so paging stops at once.
			hasMore = false;
		}
		return morelist;
	}

}
