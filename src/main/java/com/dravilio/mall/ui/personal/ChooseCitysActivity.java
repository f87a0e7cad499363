/*
 * List screen whose rows come from ChooseCitysDataSource and are drawn by ChooseCitysViewTpl.
 * BaseListActivity builds the screen from getLayoutId, getDataSource and getTemplateClass. The
 * "index" extra received here is handed to the data source.
 */
package com.dravilio.mall.ui.personal;

import android.os.Bundle;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.ProvincesBean;
import com.dravilio.mall.datasource.ChooseCitysDataSource;
import com.dravilio.mall.itemview.ChooseCitysViewTpl;

import dravilio.baselib.base.BaseListActivity;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 选择省市
 * 
 */
public class ChooseCitysActivity extends BaseListActivity<ProvincesBean.Content> {
	private BaseLibTopbarView topbar;
	// 城市列表
	@Override
	protected int getLayoutId() {
		return R.layout.activity_choose_city;
	}
	int index;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate so index is already set if the base class builds the data
		// source there; it defaults to 0 when the extra is absent.
		index=getIntent().getIntExtra("index", 0);
		super.onCreate(savedInstanceState);
		initView();
		System.out.println("城市跳转index="+index);
	}
	
	private void initView() {
		topbar=(BaseLibTopbarView)findViewById(R.id.topbar);
		topbar.setTitle("选择城市");
		topbar.setLeftImageButton(R.drawable.icon_back, null).setLeftText("返回", UIHelper.finish(_activity));
	}

	@Override
	protected IDataSource getDataSource() {
		// A new data source is created per call, each with the current index.
		return new ChooseCitysDataSource(_activity,index);
	}
	@Override
	protected Class getTemplateClass() {
		return ChooseCitysViewTpl.class;
	}
	

}
