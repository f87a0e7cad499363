package com.dravilio.mall.ui.personal;

import android.os.Bundle;
import android.view.View;

import com.dravilio.mall.R;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 设置: 意见反馈、申请成为商家、退出登录
 */
public class SettingActivity extends BaseActivity {
	private BaseLibTopbarView topbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		topbar = (BaseLibTopbarView) findView(R.id.topbar);
		topbar.setTitle("设置").setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity))
				.setLeftText("返回", null);
		findView(R.id.advice_ll).setOnClickListener(this);
		findView(R.id.apply_business_ll).setOnClickListener(this);
		findView(R.id.logout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.advice_ll:
			UIHelper.jump(_activity, AdviceBackActivity.class);
			break;
		case R.id.apply_business_ll:
			UIHelper.jump(_activity, ApplyBussinessActivity.class);
			break;
		case R.id.logout:
			ac.logout();
			UIHelper.t(_activity, "已退出登录");
			finish();
			break;
		default:
			break;
		}
	}
}
