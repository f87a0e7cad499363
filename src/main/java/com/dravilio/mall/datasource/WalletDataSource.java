package com.dravilio.mall.datasource;

import android.content.Context;

import com.dravilio.mall.bean.MyBalanceBillBean;
import com.dravilio.mall.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListDataSource;
import dravilio.baselib.bean.NetResult;

/**
 * 我的钱包-余额明细
 */
public class WalletDataSource extends BaseListDataSource {

	public WalletDataSource(Context context) {
		super(context);
	}

	@Override
	protected ArrayList load(int page) throws Exception {
		ArrayList<NetResult> morelist = new ArrayList<NetResult>();
		MyBalanceBillBean bean = AppUtil.getMallApiClient(ac).getMyBalanceBill(page + "");
		if (bean.isOK()) {
			morelist.addAll(bean.getContent());
			// 不足20条即最后一页
			if (bean.getContent().size() < 20)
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
