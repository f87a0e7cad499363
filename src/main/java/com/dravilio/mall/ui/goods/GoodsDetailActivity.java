/*
 * Shows a product under a top bar with two pager tabs, the goods detail fragment and the comments
 * fragment. The right-hand button opens a share dialog, but only after setShareUrl() has stored a
 * non-empty url; until then a tap does nothing. Activity results are passed on to the UMeng share
 * helper.
 */
package com.dravilio.mall.ui.goods;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.dravilio.UMengUtils.UMengShareUtil;
import com.dravilio.mall.R;
import com.dravilio.mall.customview.DentistDetailShareDialog;
import com.dravilio.mall.ui.fragment.GoodsCommentFragment;
import com.dravilio.mall.ui.fragment.GoodsDetailFragment;

import java.util.ArrayList;

import dravilio.baselib.adapter.PagerTabAdapter;
import dravilio.baselib.base.BaseFragmentActivity;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;
import dravilio.baselib.widget.PagerSlidingTabStrip;

/**
 * 商品详情
 * 
 */
public class GoodsDetailActivity extends BaseFragmentActivity {
	
	BaseLibTopbarView mBaseLibTopbarView;
	PagerSlidingTabStrip mPagerSlidingTabStrip;
	GoodsDetailFragment mGoodsDetailFragment;
	GoodsCommentFragment mGoodsCommentFragment;
	String product_id="";
	ViewPager pager;
	
	String url;
	String name;
	String content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_detail);
		product_id = getIntent().getStringExtra("product_id");
		mBaseLibTopbarView = (BaseLibTopbarView) findViewById(R.id.topbar);
		mBaseLibTopbarView.setLeftText("返回", null)
		.setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity))
		.setTitle("")
		.setRightImageButton(R.drawable.icon_edit, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Shares the stored url and name; the other two dialog arguments are empty
				// strings.
				if(!TextUtils.isEmpty(url) ){
					
					new DentistDetailShareDialog(_activity).show(url, name, "", "");
				}
				
			}
		});
		
		initViewPager();
	}

	private void initViewPager() {
		
		
		mPagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		ArrayList<Fragment> views = new ArrayList<Fragment>();
		ArrayList<String> titles = new ArrayList<String>();
		
		mGoodsDetailFragment = new GoodsDetailFragment();
		mGoodsCommentFragment =  new GoodsCommentFragment();
		
		// The views and titles lists are index-aligned: tab 0 "商品" is the detail fragment and tab
		// 1 "评价" is the comments fragment.
		views.add(mGoodsDetailFragment);
		views.add(mGoodsCommentFragment);
		titles.add("商品");
		titles.add("评价");
		
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new PagerTabAdapter(fm, titles, views));
		// Both colours are set before setViewPager so the tabs are drawn in white.
		mPagerSlidingTabStrip.tabTextColor = Color.WHITE;
		mPagerSlidingTabStrip.tabSelectColor= Color.WHITE;
		mPagerSlidingTabStrip.setViewPager(pager);
	}
	
	public void setShareUrl(String url,String name){
		
		this.url = url;
		this.name = name;
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result also goes to the share helper after the base handling.
		UMengShareUtil.getInstance(_activity).onActivityResult(
				requestCode, resultCode, data);
	}
	
}
