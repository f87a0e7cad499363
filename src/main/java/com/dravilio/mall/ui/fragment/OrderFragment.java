/*
 * Shows one tab of the user's orders as a list. The base list fragment loads rows through the data
 * source from getDataSource, which receives the "type" argument, and draws each row with
 * MyOrderTpl. onCreateView sets the row spacing, the empty-state text and a button that leaves
 * this screen for goods browsing. onResume reloads the list only when the ischange flag on ac has
 * been raised.
 */
package com.dravilio.mall.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravilio.mall.datasource.MyOrderDataSource;
import com.dravilio.mall.itemview.MyOrderTpl;
import com.dravilio.mall.ui.goods.GoodsActivity;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListFragment;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.utils.ScreenUtils;
import dravilio.baselib.utils.UIHelper;

public class OrderFragment extends BaseListFragment<NetResult>{
	private String type;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		listViewHelper.getListView().setDivider(null);
		listViewHelper.getListView().setDividerHeight(ScreenUtils.dpToPxInt(_activity, 10)); //分割线的高度
		// getArguments() is read without a null check, so the fragment must be created with a
		// Bundle that holds "type"; getDataSource reads the same key again.
		type = getArguments().getString("type");
		System.out.println("type=="+type);
		listViewHelper.loadViewFactory.config(true, "您还没有相关的订单");
		listViewHelper.loadViewFactory.BtOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				/**
				 * 调用setResult方法表示我将Intent对象返回给之前的那个Activity，这样就可以在onActivityResult方法中得到Intent对象，
				 */
				_activity.setResult(_activity.RESULT_OK, data);
				_activity.finish();
				// finish() only schedules the activity to close, so the code below still runs and
				// opens the goods screen with type "2".
				Bundle mBundle=new Bundle();
				mBundle.putString("type", "2");
				UIHelper.jump(_activity, GoodsActivity.class,mBundle);
			}
		}, "去选购");
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(ac.ischange){
			// The flag is cleared before refreshing, so later resumes do not reload again until
			// something sets it once more.
			ac.ischange=false;
			listViewHelper.refresh();
			
		}
	}
	
	/**
	 * 必须实现的方法
	 * @return 返回数据源
	 */
	@Override
	protected IDataSource<ArrayList<NetResult>> getDataSource() {
		return new MyOrderDataSource(_activity, getArguments().getString("type"));
	}

	/**
	 * 必须实现的方法
	 * @return 返回模板
	 */
	@Override
	protected Class getTemplateClass() {
		
		return MyOrderTpl.class;
	}
	
}
