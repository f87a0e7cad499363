/*
 * Row for the wallet option on the order screen: it inflates order_wallet and listens to its own
 * clicks, but setBean binds nothing and onClick does nothing.
 */
package com.dravilio.mall.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dravilio.mall.R;

import dravilio.baselib.bean.NetResult;
import dravilio.baselib.view.BaseTpl;

public class OrderWalletTpl extends BaseTpl<NetResult> implements View.OnClickListener {

	public OrderWalletTpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OrderWalletTpl(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.order_wallet;
	}

	@Override
	public void setBean(NetResult bean, int position) {
	}

	@Override
	public void onClick(View view) {
	}
}
