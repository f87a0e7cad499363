/*
 * Lists the user's shipping addresses from the personal centre. BaseListActivity drives the list:
 * ReceiveAddressDataSource supplies the items and PersonalReceiveAddressTpl renders each row. The
 * add button opens EditAddressActivity, and onResume reloads the list, so an address added there
 * shows up on return.
 */
package com.dravilio.mall.ui.order;

import android.os.Bundle;
import android.view.View;

import com.dravilio.mall.R;
import com.dravilio.mall.datasource.ReceiveAddressDataSource;
import com.dravilio.mall.itemview.PersonalReceiveAddressTpl;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataAdapter;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.utils.ScreenUtils;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 个人中心收货地址
 */
public class PersonalRecieveAddressActivity extends BaseListActivity<NetResult> {
	private BaseLibTopbarView topbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		topbar = (BaseLibTopbarView) findViewById(R.id.topbar);
		topbar.setTitle("收货地址").setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity))
				.setLeftText("返回", null);
		// Removes the default divider and uses a 10 dp gap between address cards instead.
		listViewHelper.getListView().setDivider(null);
		listViewHelper.getListView().setDividerHeight(ScreenUtils.dpToPxInt(_activity, 10.0F));
		findViewById(R.id.add).setOnClickListener(this);
		// Gives the list's load view the prompt text to show the user.
		listViewHelper.loadViewFactory.config(false, "请先添加收货地址");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.add:
			// Request code 1000; the list is refreshed by onResume on return, not by a result
			// callback.
			UIHelper.jumpForResult(_activity, EditAddressActivity.class, 1000);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first display too, so this is also the initial load.
		listViewHelper.refresh();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_recieve_address;
	}

	@Override
	protected IDataSource<ArrayList<NetResult>> getDataSource() {
		return new ReceiveAddressDataSource(_activity);
	}

	@Override
	protected Class getTemplateClass() {
		return PersonalReceiveAddressTpl.class;
	}

	@Override
	public void onEndRefresh(IDataAdapter<ArrayList<NetResult>> adapter, ArrayList<NetResult> result) {
		super.onEndRefresh(adapter, result);
	}

}
