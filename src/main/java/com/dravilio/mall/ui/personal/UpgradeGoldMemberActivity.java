/*
 * Shows the gold-member upgrade page with a titled top bar whose back button finishes the screen.
 */
package com.dravilio.mall.ui.personal;

import android.os.Bundle;
import android.view.View;

import com.dravilio.mall.R;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 升级金牌会员
 * 
 */

public class UpgradeGoldMemberActivity extends BaseActivity  {
	BaseLibTopbarView mBaseLibTopbarView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upgrade_gold_member);
		mBaseLibTopbarView = (BaseLibTopbarView) findViewById(R.id.topbar);
		mBaseLibTopbarView.setTitle("金牌会员")
				.setLeftImageButton(R.drawable.icon_back,
						UIHelper.finish(_activity))
				.setLeftText("返回", null);
		// The save view is routed to this activity's onClick. That method handles no case for it,
		// so a tap only reaches the base class.
		findViewById(R.id.save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

}
