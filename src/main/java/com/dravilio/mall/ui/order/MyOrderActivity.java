/*
 * Order list split into five tabs. Each tab is an OrderFragment that differs only by its "type"
 * argument, "0" to "4", and these are paired by position with the five tab titles. The intent's
 * "position" extra picks the tab shown first and defaults to 0.
 */
package com.dravilio.mall.ui.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.dravilio.mall.R;
import com.dravilio.mall.ui.fragment.OrderFragment;

import java.util.ArrayList;

import dravilio.baselib.adapter.PagerTabAdapter;
import dravilio.baselib.base.BaseFragmentActivity;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;
import dravilio.baselib.widget.PagerSlidingTabStrip;

/**
 * 全部订单
 */
public class MyOrderActivity extends BaseFragmentActivity {
	ViewPager pager;
	PagerSlidingTabStrip mPagerSlidingTabStrip;
	BaseLibTopbarView mBaseLibTopbarView;
	/**
	 * Starting tab index; tabs run 0 to 4 in the order they are added in initViewPager.
	 */
	int page = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		page = getIntent().getIntExtra("position", 0);
		mBaseLibTopbarView = (BaseLibTopbarView) findViewById(R.id.topbar);
		mBaseLibTopbarView.setTitle("全部订单").setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity)).setLeftText("返回", null);
		initViewPager();
	}

	OrderFragment allOrderFragment;
	OrderFragment waitOrderFragment;
	OrderFragment sendOrderFragment;
	OrderFragment receiveOrderFragment;
	OrderFragment commentOrderFragment;

	/**
	 * ViewPager初始化
	 */
	private void initViewPager() {
		mPagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		ArrayList<Fragment> views = new ArrayList<>();
		ArrayList<String> titles = new ArrayList<>();
		// 全部

		allOrderFragment = new OrderFragment();
		// Each fragment gets a fresh Bundle, which is then filled in place through getArguments.
		allOrderFragment.setArguments(new Bundle());
		allOrderFragment.getArguments().putString("type", "0");
		// 待付款
		waitOrderFragment = new OrderFragment();
		waitOrderFragment.setArguments(new Bundle());
		waitOrderFragment.getArguments().putString("type", "1");
		// 待发货
		sendOrderFragment = new OrderFragment();
		sendOrderFragment.setArguments(new Bundle());
		sendOrderFragment.getArguments().putString("type", "2");
		// 待收货
		receiveOrderFragment = new OrderFragment();
		receiveOrderFragment.setArguments(new Bundle());
		receiveOrderFragment.getArguments().putString("type", "3");
		// 待评价
		commentOrderFragment = new OrderFragment();
		commentOrderFragment.setArguments(new Bundle());
		commentOrderFragment.getArguments().putString("type", "4");
		// Fragments and titles are added in the same order, so entry i of each describes one tab,
		// e.g. index 1 is type "1" under 待付款.
		views.add(allOrderFragment);
		views.add(waitOrderFragment);
		views.add(sendOrderFragment);
		views.add(receiveOrderFragment);
		views.add(commentOrderFragment);

		titles.add("全部");
		titles.add("待付款");
		titles.add("待发货");
		titles.add("待收货");
		titles.add("待评价");
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new PagerTabAdapter(fm, titles, views));
		// Opaque ARGB colours for unselected and selected tab text, set on the strip before it is
		// bound to the pager.
		mPagerSlidingTabStrip.tabTextColor = 0xFF333333;
		mPagerSlidingTabStrip.tabSelectColor = 0xFF0076FF;
		mPagerSlidingTabStrip.setViewPager(pager);
		// ViewPager clamps an out-of-range position to the nearest valid tab.
		pager.setCurrentItem(page);
	}
}
