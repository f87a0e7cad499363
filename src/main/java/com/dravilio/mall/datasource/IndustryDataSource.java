package com.dravilio.mall.datasource;

import android.content.Context;

import com.dravilio.mall.bean.IndustrysBean;
import com.dravilio.mall.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListDataSource;
import dravilio.baselib.bean.NetResult;

/**
 * 行业类别
 */
public class IndustryDataSource extends BaseListDataSource {

	public IndustryDataSource(Context context) {
		super(context);
	}

	@Override
	protected ArrayList load(int page) throws Exception {
		ArrayList<NetResult> morelist = new ArrayList<NetResult>();
		IndustrysBean bean = AppUtil.getMallApiClient(ac).getIndustrys();
		if (bean.isOK()) {
			morelist.addAll(bean.getContent());
		} else {
			ac.handleErrorCode(context, bean.error_code);
		}
		// 行业一次全部返回, 不分页
		hasMore = false;
		return morelist;
	}

}
