/*
 * Shows the user's collected goods as a list. The list base class is given a MyCollectDataSource
 * to load the rows and GoodsItemTpl to draw each one. onCreate only sets the top bar title and
 * makes its back button finish the screen.
 */
package com.dravilio.mall.ui.personal;

import android.os.Bundle;

import com.dravilio.mall.R;
import com.dravilio.mall.datasource.MyCollectDataSource;
import com.dravilio.mall.itemview.GoodsItemTpl;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 我的收藏
 * 
 */

public class MyCollectActivity extends BaseListActivity<NetResult> {
	BaseLibTopbarView mBaseLibTopbarView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBaseLibTopbarView = (BaseLibTopbarView) findViewById(R.id.topbar);
		mBaseLibTopbarView.setTitle("我的收藏")
				.setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity))
				.setLeftText("返回", null);

	}

	@Override
	protected IDataSource<ArrayList<NetResult>> getDataSource() {

		// A new data source is built on each call and bound to this activity.
		return new MyCollectDataSource(_activity);
	}

	@Override
	protected Class getTemplateClass() {
		return GoodsItemTpl.class;
	}

}
