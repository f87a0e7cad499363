/*
 * A four-tab sort bar: "new" has no icon, while popularity, sales and price each have an icon
 * showing the sort direction. onClick maps either a tab's text or its icon to an index and calls
 * changeState. changeState is the only place where index and isUp change; it repaints every tab
 * and reports (index, isUp) to the listener when asked. The initial changeState(0, false) selects
 * "new" silently, because index starts at -1.
 */
package com.dravilio.mall.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravilio.mall.R;

import java.util.ArrayList;
import java.util.List;

public class GoodTabView extends LinearLayout implements View.OnClickListener {


	/**
	 * 回调监听
	 */
	GoodTabViewListener mGoodTabViewListener;



	public GoodTabView(Context context) {
		super(context);
		init(context);
	}

	public GoodTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GoodTabView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	TextView tab_new;
	TextView tab_popularity;
	TextView tab_sales;
	TextView tab_price;
	ImageView tab_price_iv;
	ImageView tab_popularity_iv;
	ImageView tab_sales_iv;
	Context context;
/**
 * 有选中效果
 */
	List<TextView> list;
	/**
	 * 有icon的选中效果
	 */
	List<ImageView> listImage;

	/**
	 * 上下箭头
	 */
	boolean isUp = false;

	/**
	 * -1 means no tab is selected yet, so the initial call always takes the switch branch.
	 */
	int index = -1;

	private void init(Context context) {
		this.context = context;
		View view = LayoutInflater.from(context).inflate(
				R.layout.topbar_goods_filter, null);
		setOrientation(LinearLayout.VERTICAL);
		LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		addView(view, p);
		tab_new = (TextView) view.findViewById(R.id.tab_new);
		tab_popularity = (TextView) view.findViewById(R.id.tab_popularity);
		tab_price = (TextView) view.findViewById(R.id.tab_price);
		tab_sales = (TextView) view.findViewById(R.id.tab_sales);
		tab_popularity_iv = (ImageView) view.findViewById(R.id.tab_popularity_iv);
		tab_sales_iv = (ImageView) view.findViewById(R.id.tab_sales_iv);
		tab_price_iv = (ImageView) view.findViewById(R.id.tab_price_iv);

		list = new ArrayList<TextView>();
		list.add(tab_new);
		list.add(tab_popularity);
		list.add(tab_sales);
		list.add(tab_price);
		listImage = new ArrayList<ImageView>();
		// This placeholder is never shown. It keeps listImage positions matched with list so that
		// indices 1 to 3 hold the real icons.
		listImage.add(new ImageView(context));
		listImage.add(tab_popularity_iv);
		listImage.add(tab_sales_iv);
		listImage.add(tab_price_iv);

		for (TextView tab : list) {
			tab.setOnClickListener(this);
		}
		for (ImageView icon : listImage) {
			icon.setOnClickListener(this);
		}
		changeState(0, false);
	}

	/**
	 * Unselected icons get a neutral image. A selected icon shows up or down according to isUp.
	 */
	private void setState(TextView tv, ImageView iv, boolean isSelect) {
		if (isSelect) {
			tv.setTextColor(Color.parseColor("#FF0076FF"));
			if (iv != null) {
				if (isUp) {
					iv.setImageResource(R.drawable.icon_good_up);
				} else {
					iv.setImageResource(R.drawable.icon_good_down);
				}
			}
		} else {
			tv.setTextColor(Color.parseColor("#FF202020"));
			if (iv != null) {
				iv.setImageResource(R.drawable.icon_good_n);
			}
		}
	}

	/**
	 * Tapping "new" again does nothing and fires no callback. Tapping sales first gives (2, false)
	 * with a down icon, and tapping it again gives (2, true) with an up icon. Switching to price
	 * starts at isUp true, for example (3, true), while switching to popularity or sales starts at
	 * false. The three tabs with icons toggle on every repeat tap.
	 */
	public void changeState(int tabIndex, boolean isCallBack) {
		if (index == tabIndex) {
			if (tabIndex == 0)
				return;
			isUp = !isUp;
		} else {
			if(tabIndex==3){
				isUp=true;
			}else{
				isUp = false;
			}
			
			index = tabIndex;
		}
		// Position 0 is passed a null icon, so the placeholder ImageView never receives an image.
		for (int i = 0; i < 4; i++) {
			if (i == 0) {
				setState(list.get(0), null, index == i);
			} else {
				setState(list.get(i), listImage.get(i), index == i);
			}
		}

		if(isCallBack&&mGoodTabViewListener!=null){
			mGoodTabViewListener.change(index, isUp);
		}
	}

	/**
	 * 设置回调监听
	 * 
	 * @param mGoodTabViewListener
	 */
	public void setGoodTabViewListener(
			GoodTabViewListener mGoodTabViewListener) {
		this.mGoodTabViewListener = mGoodTabViewListener;
	}

	public interface GoodTabViewListener {
		public void change(int tabIndex,boolean isUp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_new:
			changeState(0, true);
			break;
		case R.id.tab_popularity:
		case R.id.tab_popularity_iv:
			changeState(1, true);
			break;
		case R.id.tab_sales:
		case R.id.tab_sales_iv:
			changeState(2, true);
			break;
		case R.id.tab_price:
		case R.id.tab_price_iv:
			changeState(3, true);
			break;
		}
	}
}
