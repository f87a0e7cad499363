/*
 * List of recommended friends, with rows from GoldMemberFriendDataSource drawn by
 * GoldMemberFriendTpl. A fixed header view is added above the rows once the base class has set up
 * listView in onCreate.
 */
package com.dravilio.mall.ui.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.dravilio.mall.R;
import com.dravilio.mall.datasource.GoldMemberFriendDataSource;
import com.dravilio.mall.itemview.GoldMemberFriendTpl;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 推荐好友
 * 
 * 
 */
public class GoldMemberFriendActivity extends BaseListActivity<NetResult> {

	BaseLibTopbarView mBaseLibTopbarView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBaseLibTopbarView = (BaseLibTopbarView) findView(R.id.topbar);
		mBaseLibTopbarView.setLeftText("返回", null).setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity))
				.setTitle("推荐好友");
		// Inflated with no parent, then added as a ListView header. ListView counts headers in
		// item positions, so the first data row is at position 1.
		View head = LayoutInflater.from(_activity).inflate(R.layout.item_gold_member_friend_title, null);
		listView.addHeaderView(head);
	}

	@Override
	protected IDataSource<ArrayList<NetResult>> getDataSource() {
		return new GoldMemberFriendDataSource(_activity);
	}

	@Override
	protected Class getTemplateClass() {
		return GoldMemberFriendTpl.class;
	}
}
