/*
 * Loads the shop orders for the confirm-order view in one request. The request is built from the
 * cart ids, sub product id, quantity and order id set beforehand through the setters. The page
 * number is not sent, and hasMore is false after every load, so the list loads once per refresh.
 */
package com.dravilio.mall.datasource;

import android.content.Context;

import com.dravilio.mall.bean.ShowConfirmOrderBean;
import com.dravilio.mall.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListDataSource;
import dravilio.baselib.bean.NetResult;

public class OrderDataSource extends BaseListDataSource {
	String cart_ids, sub_product_id, num, order_id;

	public OrderDataSource(Context context) {
		super(context);
	}

	public String getCart_ids() {
		return cart_ids;
	}

	public void setCart_ids(String cart_ids) {
		this.cart_ids = cart_ids;
	}

	public String getSub_product_id() {
		return sub_product_id;
	}

	public void setSub_product_id(String sub_product_id) {
		this.sub_product_id = sub_product_id;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	@Override
	protected ArrayList load(int page) throws Exception {
		ArrayList<NetResult> morelist = new ArrayList<NetResult>();
		ShowConfirmOrderBean item = AppUtil.getMallApiClient(ac).getShowConfirmOrder(cart_ids,
				sub_product_id, num, order_id);
		if (item.isOK()) {
			morelist.addAll(item.getContent().getShop_orders());
			// When 20 or more shop orders come back, this check still records page, but hasMore is
			// reset just below.
			if (item != null && item.getContent().getShop_orders().size() < 20)
				hasMore = false;
			else {
				this.page = page;
				hasMore = true;
			}

		} else {
			ac.handleErrorCode(context, item.error_code);
		}
		// hasMore is forced false after both the success and the failure paths, so no second page
		// is ever requested.
		hasMore = false;
		return morelist;
	}
}
