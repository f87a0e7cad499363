package dravilio.baselib.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器, titles 与 fragments 按下标对应 (PagerSlidingTabStrip 显示标题)
 */
public class PagerTabAdapter extends FragmentPagerAdapter {
	private List<String> mTitles;
	private List<Fragment> mFragments;

	public PagerTabAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
		super(fm);
		mTitles = titles;
		mFragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mTitles.get(position);
	}
}
