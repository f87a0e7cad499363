/*
 * Shows one industry name in a selection list. Tapping the row returns that industry's id and name
 * to the host activity as an OK result and closes it.
 */
package com.dravilio.mall.itemview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.IndustrysBean;

import dravilio.baselib.bean.NetResult;
import dravilio.baselib.view.BaseTpl;

public class IndustryViewTpl extends BaseTpl<NetResult> implements View.OnClickListener {
	private TextView industry;
	public IndustryViewTpl(Context context) {
		super(context);
	}

	public IndustryViewTpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initView() {
		industry=(TextView) findView(R.id.city_name);
		// The whole row is clickable, not just the text.
		root.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_choose_citys_tpl;
	}

	IndustrysBean.Content item;
	@Override
	public void setBean(NetResult bean, int position) {
		if (bean instanceof IndustrysBean.Content) {
			item = (IndustrysBean.Content) bean;
			industry.setText(item.getIndustry_name());
		}
	}
	@Override
	public void onClick(View v) {
		// Reads the item bound by the last setBean, so a click is expected only after binding.
		Intent i = new Intent();
        i.putExtra("industry_id",item.getIndustry_id());      
        i.putExtra("industry_name",item.getIndustry_name()); 
        _activity.setResult(Activity.RESULT_OK, i);
        _activity.finish();
	}

}
