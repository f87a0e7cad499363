/*
 * Binds one balance bill entry to a list row. initView finds the name, time and count text views
 * in the item_wallet layout, and setBean fills them from the bill's type, creation time and money,
 * formatting the first two through StringUtil and DateUtil. The row registers itself as its click
 * listener, but onClick does nothing.
 */
package com.dravilio.mall.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.MyBalanceBillBean;
import com.dravilio.mall.utils.DateUtil;
import com.dravilio.mall.utils.StringUtil;

import dravilio.baselib.bean.NetResult;
import dravilio.baselib.view.BaseTpl;

public class MyWalletTpl extends BaseTpl<NetResult> implements View.OnClickListener {

	TextView name;
	TextView time;
	TextView count;
	MyBalanceBillBean.Content item;

	public MyWalletTpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyWalletTpl(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		name = (TextView) findView(R.id.name);
		time = (TextView) findView(R.id.time);
		count = (TextView) findView(R.id.count);
		setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_wallet;
	}

	@Override
	public void setBean(NetResult bean, int position) {
		// Beans of any other type are ignored, so the views keep whatever text they last held.
		if (bean instanceof MyBalanceBillBean.Content) {
			item = (MyBalanceBillBean.Content) bean;
			name.setText(StringUtil.getBill(item.getBill_type()));
			time.setText(DateUtil.timeLogic(item.getCreate_time()));
			count.setText(item.getBill_money());
		}
	}

	@Override
	public void onClick(View view) {
	}
}
