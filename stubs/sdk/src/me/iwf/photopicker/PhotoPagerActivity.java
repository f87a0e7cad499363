package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import dravilio.baselib.app.AppContext;

/**
 * Stand-in for the PhotoPicker library's PhotoPagerActivity: shows the given pictures in a
 * ViewPager (support-v4) of ImageViews, starting at the given position, with a "n/total" line.
 * Pictures load through the app's AppContext.setImage. Views are built in code.
 */
public class PhotoPagerActivity extends Activity {

	private final static String EXTRA_PHOTOS = "photos";
	private final static String EXTRA_CURRENT_ITEM = "current_item";

	private ArrayList<String> mPics;
	private TextView mIndexTv;

	public static void gotoActivity(Activity activity, List<String> pics, int position) {
		Intent intent = new Intent(activity, PhotoPagerActivity.class);
		intent.putStringArrayListExtra(EXTRA_PHOTOS, new ArrayList<String>(pics));
		intent.putExtra(EXTRA_CURRENT_ITEM, position);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPics = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
		if (mPics == null) {
			mPics = new ArrayList<String>();
		}
		final AppContext ac = (AppContext) getApplicationContext();

		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);

		ViewPager pager = new ViewPager(this);
		pager.setId(View.generateViewId());
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return mPics.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = new ImageView(PhotoPagerActivity.this);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				ac.setImage(imageView, mPics.get(position));
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
		root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

		mIndexTv = new TextView(this);
		mIndexTv.setTextColor(Color.WHITE);
		mIndexTv.setTextSize(16);
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		mIndexTv.setPadding(pad, pad, pad, pad);
		root.addView(mIndexTv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

		setContentView(root);
		int position = getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0);
		pager.setCurrentItem(position);
		showIndex(pager.getCurrentItem());
	}

	private void showIndex(int position) {
		mIndexTv.setText(mPics.isEmpty() ? "" : (position + 1) + "/" + mPics.size());
	}
}
