/*
 * Checkout screen for an order. The order comes from cart_ids, from a sub_product_id with num, or
 * from an existing order_id, all read from the intent and given to OrderDataSource. A header shows
 * the consignee and a footer the balance toggle. getShowConfirmOrder fills both, plus the prices,
 * whenever ac.ischange is set; onCreate sets it so the first resume loads. Pressing ok sends
 * confirmOrder with the address id and balance flag. A success goes to SelectPayActivity, or
 * straight to the success page when the balance is on and covers the total.
 */
package com.dravilio.mall.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.ConfirmOrderBean;
import com.dravilio.mall.bean.ShowConfirmOrderBean;
import com.dravilio.mall.datasource.OrderDataSource;
import com.dravilio.mall.itemview.OrderTpl;
import com.dravilio.mall.utils.AppUtil;
import com.dravilio.mall.utils.StringUtil;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.tooglebutton.ToggleButton;
import dravilio.baselib.utils.FDDataUtils;
import dravilio.baselib.utils.ScreenUtils;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/***
 * 订单
 * 
 * 
 */
public class OrderActivity extends BaseListActivity<NetResult> {
	BaseLibTopbarView mBaseLibTopbarView;
	TextView name;
	String nameStr;
	String address_id;
	String phoneStr;
	String addressStr;
	TextView adderss;
	TextView balance;
	ToggleButton balance_tb;
	TextView total_price;
	OrderDataSource mOrderDataSource;
	String cart_ids;
	String order_id;
	/**
	 * 产品id
	 */
	String sub_product_id;
	/**
	 * 产品数量
	 */
	String num;
	/**
	 * 总价
	 */
	double totalall = 0;
	/**
	 * 余额
	 */
	double balanceAmount = 0;
	TextView ok;
	String order_from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// getDataSource hands out this instance, so it is created and given its parameters before
		// super.onCreate runs.
		mOrderDataSource = new OrderDataSource(this);
		cart_ids = getIntent().getStringExtra("cart_ids");
		sub_product_id = getIntent().getStringExtra("sub_product_id");
		num = getIntent().getStringExtra("num");
		order_id = getIntent().getStringExtra("order_id");
		mOrderDataSource.setNum(num);
		mOrderDataSource.setCart_ids(cart_ids);
		mOrderDataSource.setSub_product_id(sub_product_id);
		mOrderDataSource.setOrder_id(order_id);
		super.onCreate(savedInstanceState);
		mBaseLibTopbarView = (BaseLibTopbarView) findViewById(R.id.topbar);
		mBaseLibTopbarView.setTitle("订单").setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity)).setLeftText("返回", null);
		listViewHelper.getListView().setDivider(null);
		listViewHelper.getListView().setDividerHeight(ScreenUtils.dpToPxInt(_activity, 10));
		// Header and footer are inflated without a parent and added to the list so they scroll
		// with the items; their child views are looked up on these roots.
		View head = LayoutInflater.from(_activity).inflate(R.layout.order_address, null);
		View footer = LayoutInflater.from(_activity).inflate(R.layout.order_wallet, null);
		head.findViewById(R.id.item).setOnClickListener(this);
		name = (TextView) head.findViewById(R.id.name);
		adderss = (TextView) head.findViewById(R.id.address);
		balance = (TextView) footer.findViewById(R.id.balance);
		balance_tb = (ToggleButton) footer.findViewById(R.id.balance_tb);
		listViewHelper.getListView().addHeaderView(head);
		listViewHelper.getListView().addFooterView(footer);
		// The total and the ok button sit in the activity layout, outside the list.
		total_price = (TextView) findView(R.id.total_price);
		ok = (TextView) findView(R.id.ok);
		// Only the label differs: with no order_id it confirms a new order, with one it reads as
		// paying; both paths call confirmOrder.
		if (TextUtils.isEmpty(order_id)) {
			ok.setText("确认订单");
		} else {
			ok.setText("去支付");
		}
		ok.setOnClickListener(this);
		balance_tb.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
			@Override
			public void onToggle(boolean on) {
				// Example: total 100 and balance 30 with the toggle on shows 70; a balance of 150
				// shows 0 because of the clamp; off shows 100.
				double price = totalall;
				if (on) {
					price = (totalall - balanceAmount);
					price = Math.max(0, price);
				}
				total_price.setText(StringUtil.getPrice(price + ""));
			}
		});
		ac.ischange = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before the request, so later resumes refetch only after something
		// sets it again.
		if (ac.ischange) {
			ac.ischange = false;
			// 获取默认地址
			AppUtil.getMallApiClient(ac).getShowConfirmOrder(cart_ids, sub_product_id, num, order_id, this);
		}
	}

	@Override
	public void onApiSuccess(NetResult res, String tag) {
		super.onApiSuccess(res, tag);
		if (res.isOK()) {
			if ("getShowConfirmOrder".equals(tag)) {
				ShowConfirmOrderBean mShowConfirmOrderBean = (ShowConfirmOrderBean) res;
				render(mShowConfirmOrderBean);
			} else if ("confirmOrder".equals(tag)) {
				ConfirmOrderBean item = (ConfirmOrderBean) res;
				double total = FDDataUtils.getDouble(item.getContent().getTotal_money());
				// Goes to payment unless the toggle is on and the balance covers the returned
				// total, e.g. total 80 with balance 100 goes straight to success, total 120 goes
				// to SelectPayActivity.
				if (total > balanceAmount || !balance_tb.isToggleOn()) {
					Bundle bundle = new Bundle();
					bundle.putString("order_sn", item.getContent().getOrder_sn());
					bundle.putString("total_momney", item.getContent().getTotal_money());
					bundle.putString("order_from", "1");
					UIHelper.jump(_activity, SelectPayActivity.class, bundle);
				} else {
					PayResultActivity.gotoActivity(_activity, "successful", "");
				}
				ac.ischange = true;
				finish();
			}
		} else if ("confirmOrder".equals(tag)) {
			// A refused order can be submitted again.
			ok.setEnabled(true);
		}
	}

	@Override
	public void onApiFailure(Throwable t, int errorNo, String strMsg, String tag) {
		super.onApiFailure(t, errorNo, strMsg, tag);
		// Any failure re-enables ok, whatever the tag, so the user can try again.
		ok.setEnabled(true);
	}

	/**
	 * Stores the consignee and prices from the reply; address_id becomes the id confirmOrder
	 * needs, so an empty one keeps submission blocked.
	 */
	private void render(ShowConfirmOrderBean mShowConfirmOrderBean) {
		nameStr = mShowConfirmOrderBean.getContent().getConsignee_name();
		phoneStr = mShowConfirmOrderBean.getContent().getConsignee_phone();
		addressStr = mShowConfirmOrderBean.getContent().getConsignee_address();
		address_id = mShowConfirmOrderBean.getContent().getConsignee_id();
		// The phone is passed through StringUtil.getPhone before being shown after the name.
		name.setText(nameStr + " " + StringUtil.getPhone(phoneStr));
		adderss.setText(addressStr);
		// balanceAmount and totalall drive the toggle math and the choice between paying and
		// success after confirmOrder.
		balanceAmount = FDDataUtils.getDouble(mShowConfirmOrderBean.getContent().getBalance());
		totalall = FDDataUtils.getDouble(mShowConfirmOrderBean.getContent().getTotal_price());
		balance.setText(StringUtil.getPrice(mShowConfirmOrderBean.getContent().getBalance()));
		// The shown total is the full price whatever the toggle state; onToggle recalculates it
		// only on the next change.
		total_price.setText(StringUtil.getPrice(mShowConfirmOrderBean.getContent().getTotal_price()));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ok:
			// Disabled to block a double submit; it is re-enabled when no address is chosen or
			// the order is refused or fails.
			v.setEnabled(false);
			confirmOrder();
			break;
		case R.id.item:
			// Opens the address list; on return, onResume refetches only if ac.ischange was set
			// meanwhile.
			UIHelper.jump(_activity, RecieveAddressActivity.class);
			break;

		default:
			break;
		}
	}

	/**
	 * 确认订单
	 */
	private void confirmOrder() {
		if (TextUtils.isEmpty(address_id)) {
			UIHelper.t(_activity, "请选择用户收货地址");
			ok.setEnabled(true);
		} else {
			// The balance flag is "1" with the toggle on and "2" with it off; order_id is passed
			// as it came in, possibly null.
			AppUtil.getMallApiClient(ac).confirmOrder(address_id, cart_ids, sub_product_id, num, balance_tb.isToggleOn() ? "1" : "2", "1", order_id, this);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_order;
	}

	@Override
	protected IDataSource<ArrayList<NetResult>> getDataSource() {
		// Returns the same instance set up at the start of onCreate.
		return mOrderDataSource;
	}

	@Override
	protected Class getTemplateClass() {
		return OrderTpl.class;
	}
}
