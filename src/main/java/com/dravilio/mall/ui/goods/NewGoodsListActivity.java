package com.dravilio.mall.ui.goods;

import android.os.Bundle;

import com.dravilio.mall.R;
import com.dravilio.mall.datasource.GoodsDataSource;
import com.dravilio.mall.itemview.GoodsItemTpl;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 新品推荐
 * 
 */
public class NewGoodsListActivity extends BaseListActivity<NetResult> {

	
	BaseLibTopbarView mBaseLibTopbarView;
	GoodsDataSource mGoodsDataSource;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The source is built before super.onCreate so getDataSource() already returns it. isNew
		// "1" sorts newest first, and this screen has no sort tabs to change it.
		mGoodsDataSource = new GoodsDataSource(this);
		mGoodsDataSource.setIsNew("1");
		super.onCreate(savedInstanceState);
		mBaseLibTopbarView = (BaseLibTopbarView) findViewById(R.id.topbar);
		mBaseLibTopbarView
				.recovery()
				.setLeftText("返回", null)
				.setLeftImageButton(R.drawable.icon_back,
						UIHelper.finish(_activity))
				.setTitle("新品推荐");
	}
	
	@Override
	protected IDataSource<ArrayList<NetResult>> getDataSource() {
		
		return mGoodsDataSource;
	}
	
	
	@Override
	protected Class getTemplateClass() {
		return GoodsItemTpl.class;
	}
}
