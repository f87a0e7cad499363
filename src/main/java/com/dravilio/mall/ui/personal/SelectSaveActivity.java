/*
 * Lets the user pick where a withdrawal is paid out and returns the choice to the caller. Tapping
 * 微信 sets the result extra type to "2" and 支付宝 sets it to "1". Both return RESULT_OK and then
 * close the screen. WithdrawActivity reads this extra under request code 1000.
 */
package com.dravilio.mall.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravilio.mall.R;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 选择存入
 * 
 */

public class SelectSaveActivity extends BaseActivity {
	BaseLibTopbarView mBaseLibTopbarView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_save);
		mBaseLibTopbarView = (BaseLibTopbarView) findViewById(R.id.topbar);
		mBaseLibTopbarView.setTitle("选择存入")
				.setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity))
				.setLeftText("返回", null);
		findViewById(R.id.weixin).setOnClickListener(this);
		findViewById(R.id.alipay).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The launching intent is reused as the result, so any extras it carried go back along
		// with type.
		Intent intent = getIntent();
		switch (v.getId()) {
		case R.id.weixin:
			String type = "2";
			intent.putExtra("type", type);
			setResult(RESULT_OK, intent);
			finish();
			break;

		case R.id.alipay:
			type = "1";
			intent.putExtra("type", type);
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}

}
