/*
 * Shows one shop's detail page as a list that mixes a header row and goods rows, loaded by a data
 * source keyed on the "shop_id" intent extra. The top bar starts in mode 2 with an empty title.
 * setTitle(boolean) moves it between that state and mode 1 titled "商家详情", so the two states are
 * swapped as a pair.
 */
package com.dravilio.mall.ui.goods;

import android.os.Bundle;

import com.dravilio.mall.R;
import com.dravilio.mall.datasource.BusinessDetailDataSource;
import com.dravilio.mall.itemview.BusinessDetailHeadTpl;
import com.dravilio.mall.itemview.GoodsItemTpl;

import java.util.ArrayList;

import dravilio.baselib.base.BaseMultiTypeListActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 商家详情
 * 
 * 
 */
public class BussinessDetailActivity extends BaseMultiTypeListActivity<NetResult> {

	BaseLibTopbarView mBaseLibTopbarView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBaseLibTopbarView = (BaseLibTopbarView) findView(R.id.topbar);
		mBaseLibTopbarView.setLeftText("返回", null)
				.setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity))
				.setTitle("")
				.setMode(2);
	}
	
	/**
	 * Each branch checks the current mode first, so repeated calls with the same flag change
	 * nothing. Only 2→1 and 1→2 are performed; in any other mode neither branch runs.
	 */
	public void setTitle(boolean isChage) {
		if (isChage) {
			if(mBaseLibTopbarView.getMode()==2){
				
				mBaseLibTopbarView.setMode(1);
				mBaseLibTopbarView.setTitle("商家详情");
				
			}
			
		} else {
			
			if(mBaseLibTopbarView.getMode()==1){
				mBaseLibTopbarView.setMode(2);
				mBaseLibTopbarView.setTitle("");
			}
			
		}
	}

	@Override
	protected int getLayoutId() {

		return R.layout.activity_bussiness_detail;
	}

	@Override
	protected IDataSource<ArrayList<NetResult>> getDataSource() {
		// getStringExtra returns null when the intent carries no "shop_id", and that null is
		// passed on unchanged.
		return new BusinessDetailDataSource(_activity, getIntent().getStringExtra("shop_id"));
	}

	@Override
	protected ArrayList<Class> getTemplateClasses() {
		// The two row templates the multi-type list can use: goods rows and the shop header row.
		ArrayList<Class> list = new ArrayList<Class>();
		list.add(GoodsItemTpl.class);
		list.add(BusinessDetailHeadTpl.class);
		return list;
	}

}
