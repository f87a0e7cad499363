package com.dravilio.mall.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravilio.mall.datasource.GoodsCommentDataSource;
import com.dravilio.mall.itemview.GoodsCommentTpl;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListFragment;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;

/**
 * 商品详情的评价页: 宿主页面 "product_id" 参数对应商品的评论列表
 */
public class GoodsCommentFragment extends BaseListFragment<NetResult> {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		listViewHelper.loadViewFactory.config(false, "暂无评价");
		return view;
	}

	/**
	 * 必须实现的方法
	 * 
	 * @return 返回数据源
	 */
	@Override
	protected IDataSource<ArrayList<NetResult>> getDataSource() {
		return new GoodsCommentDataSource(_activity,
				_activity.getIntent().getStringExtra("product_id"));
	}

	/**
	 * 必须实现的方法
	 * 
	 * @return 返回模板
	 */
	@Override
	protected Class getTemplateClass() {
		return GoodsCommentTpl.class;
	}
}
