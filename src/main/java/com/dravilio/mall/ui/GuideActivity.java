package com.dravilio.mall.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravilio.mall.R;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.utils.UIHelper;

/**
 * 引导页: 第一次启动时由 WelActivity 打开, 几张图片左右滑动, 立即体验进入主界面
 */
public class GuideActivity extends BaseActivity {

	private static final int[] PICS = { R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3 };

	private ViewPager mPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		mPager = (ViewPager) findViewById(R.id.guide_pager);
		mPager.setAdapter(new GuideAdapter());
		findViewById(R.id.guide_start).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.guide_start) {
			// 连点时只进一次主界面
			v.setEnabled(false);
			UIHelper.jump(this, MainActivity.class);
			finish();
		}
	}

	class GuideAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return PICS.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView iv = new ImageView(_activity);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setImageResource(PICS[position]);
			container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
