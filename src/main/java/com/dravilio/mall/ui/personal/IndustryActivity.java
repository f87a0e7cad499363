/*
 * List of industries, with rows from IndustryDataSource drawn by IndustryViewTpl. It reuses the
 * city-list layout and ProvincesBean.Content as its item type. ApplyBussinessActivity opens it for
 * result and reads the industry_id and industry_name extras from the reply.
 */
package com.dravilio.mall.ui.personal;

import android.os.Bundle;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.ProvincesBean;
import com.dravilio.mall.datasource.IndustryDataSource;
import com.dravilio.mall.itemview.IndustryViewTpl;

import dravilio.baselib.base.BaseListActivity;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 选择行业
 * 
 */
public class IndustryActivity extends BaseListActivity<ProvincesBean.Content> {
	private BaseLibTopbarView topbar;
	// 行业列表
	@Override
	protected int getLayoutId() {
		// Shares this layout with ChooseCitysActivity, so initView depends on it holding the
		// topbar view.
		return R.layout.activity_choose_city;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}
	
	private void initView() {
		topbar=(BaseLibTopbarView)findViewById(R.id.topbar);
		topbar.setTitle("行业类别");
		topbar.setLeftImageButton(R.drawable.icon_back, null).setLeftText("返回", UIHelper.finish(_activity));
	}

	@Override
	protected IDataSource getDataSource() {
		return new IndustryDataSource(_activity);
	}
	@Override
	protected Class getTemplateClass() {
		return IndustryViewTpl.class;
	}
	

}
