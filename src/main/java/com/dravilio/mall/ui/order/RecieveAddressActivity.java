/*
 * Lists shipping addresses and toggles a manage mode on and off. BaseListActivity loads the items
 * through ReceiveAddressDataSource, and ReceiveAddressTpl renders each row. The top bar's right
 * text switches between the manage and done labels. It flips ReceiveAddressTpl's static edit flag
 * and redraws the adapter so that every row follows. Each finished refresh drops back to normal
 * mode, and the right text is hidden when the list is empty.
 */
package com.dravilio.mall.ui.order;

import android.os.Bundle;
import android.view.View;

import com.dravilio.mall.R;
import com.dravilio.mall.datasource.ReceiveAddressDataSource;
import com.dravilio.mall.itemview.ReceiveAddressTpl;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataAdapter;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.utils.ScreenUtils;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

public class RecieveAddressActivity extends BaseListActivity<NetResult>{
	private BaseLibTopbarView topbar;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		topbar = (BaseLibTopbarView) findViewById(R.id.topbar);
		topbar.setTitle("收货地址")
				.setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity))
					.setLeftText("返回", null);
		listViewHelper.getListView().setDivider(null);
		listViewHelper.getListView().setDividerHeight(ScreenUtils.dpToPxInt(_activity, 10.0F));
		findViewById(R.id.add).setOnClickListener(this);
		// Relies on adapter already existing after super.onCreate, because showNormal calls
		// notifyDataSetChanged.
		showNormal();
		listViewHelper.loadViewFactory.config(false, "请先添加收货地址");
	}
	
	private View.OnClickListener editClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// Edit mode is entered only when at least one address is loaded.
			if(resultList.size()>0){
				showEdit();
			}
		}
	};
	
	private View.OnClickListener cancelClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			showNormal();
		}
	};
	
	private void showNormal(){
		
		topbar.setRightText("管理", editClickListener);
		// The flag is static on ReceiveAddressTpl, so it is shared by every row and has to be
		// reset whenever this screen leaves edit mode.
		ReceiveAddressTpl.setIsEdit(false);
		adapter.notifyDataSetChanged();
	}
	private void showEdit(){
		topbar.setRightText("完成", cancelClickListener);
		ReceiveAddressTpl.setIsEdit(true);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.add:
			// Request code 1000; the reload comes from onResume when this screen is shown again.
			UIHelper.jumpForResult(_activity, EditAddressActivity.class, 1000);
			break;
			
		case R.id.right_tv:
			showEdit();
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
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
		return ReceiveAddressTpl.class;
	}
	@Override
	public void onEndRefresh(IDataAdapter<ArrayList<NetResult>> adapter, ArrayList<NetResult> result) {
		super.onEndRefresh(adapter, result);
		// Every refresh leaves edit mode, so rows added or removed are never shown in a stale edit
		// state.
		showNormal();
		if(resultList.size()>0){
			topbar.showRight_tv();
		}else{
			topbar.hideRight_tv();
		}
	}
	
}
