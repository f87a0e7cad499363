package com.dravilio.mall.datasource;

import android.content.Context;

import com.dravilio.mall.bean.CartsBean;
import com.dravilio.mall.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListDataSource;
import dravilio.baselib.bean.NetResult;

/**
 * 购物车, 每行一个店铺及其商品
 */
public class GoodsCartDataSource extends BaseListDataSource {

	public GoodsCartDataSource(Context context) {
		super(context);
	}

	@Override
	protected ArrayList load(int page) throws Exception {
		ArrayList<NetResult> morelist = new ArrayList<NetResult>();
		CartsBean bean = AppUtil.getMallApiClient(ac).getCarts(page + "");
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
