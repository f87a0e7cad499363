package com.dravilio.mall.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.dravilio.mall.R;
import com.dravilio.mall.ui.fragment.BusinessFragment;
import com.dravilio.mall.ui.fragment.HomeFragment;
import com.dravilio.mall.ui.fragment.PersonalFragment;
import com.dravilio.mall.ui.fragment.TypeFragment;

import dravilio.baselib.base.BaseFragmentActivity;

/**
 * 主界面: 底部 首页/分类/商家/我的 四个标签, 对应的 Fragment 只加一次, 切换时显示/隐藏
 */
public class MainActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {

	private static final int[] TAB_IDS = { R.id.tab_home, R.id.tab_type, R.id.tab_business,
			R.id.tab_personal };

	private Fragment[] mFragments = new Fragment[TAB_IDS.length];
	private RadioGroup mTabs;
	private int mCurrent = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// 页面重建时取回已加入的 Fragment, 否则新建
		FragmentTransaction ft = fm.beginTransaction();
		for (int i = 0; i < TAB_IDS.length; i++) {
			Fragment f = fm.findFragmentByTag(tag(i));
			if (f == null) {
				f = newFragment(i);
				ft.add(R.id.main_container, f, tag(i));
			}
			ft.hide(f);
			mFragments[i] = f;
		}
		ft.commit();

		mTabs = (RadioGroup) findViewById(R.id.main_tabs);
		mTabs.setOnCheckedChangeListener(this);
		mTabs.check(TAB_IDS[0]);
	}

	private static String tag(int index) {
		return "main_tab_" + index;
	}

	private Fragment newFragment(int index) {
		switch (index) {
		case 0:
			return new HomeFragment();
		case 1:
			return new TypeFragment();
		case 2:
			return new BusinessFragment();
		default:
			return new PersonalFragment();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (TAB_IDS[i] == checkedId) {
				showTab(i);
				return;
			}
		}
	}

	/** 显示第 index 个标签的 Fragment, 隐藏当前的 */
	private void showTab(int index) {
		if (index == mCurrent) {
			return;
		}
		FragmentTransaction ft = fm.beginTransaction();
		if (mCurrent >= 0) {
			ft.hide(mFragments[mCurrent]);
		}
		ft.show(mFragments[index]);
		ft.commit();
		mCurrent = index;
	}
}
