/*
 * Lists the balance statement entries. The list base class is handed a new WalletDataSource for
 * loading and MyWalletTpl for each row. onCreate only sets the 余额明细 title and a back button that
 * finishes the screen.
 */
package com.dravilio.mall.ui.personal;

import android.os.Bundle;
import android.view.View;

import com.dravilio.mall.R;
import com.dravilio.mall.datasource.WalletDataSource;
import com.dravilio.mall.itemview.MyWalletTpl;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 我的钱包明细
 * 
 */

public class MyWalletDetailActivity extends BaseListActivity<NetResult> {
	BaseLibTopbarView mBaseLibTopbarView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBaseLibTopbarView = (BaseLibTopbarView) findViewById(R.id.topbar);
		mBaseLibTopbarView.setTitle("余额明细")
				.setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity))
				.setLeftText("返回", null);
	}

	@Override
	protected IDataSource<ArrayList<NetResult>> getDataSource() {

		// A new source is built on each call, with this activity as its context.
		return new WalletDataSource(_activity);
	}

	@Override
	protected Class getTemplateClass() {

		return MyWalletTpl.class;
	}

	@Override
	public void onClick(View v) {
		// No view of its own is handled here, so clicks go straight to the base class.
		super.onClick(v);
	}
}
