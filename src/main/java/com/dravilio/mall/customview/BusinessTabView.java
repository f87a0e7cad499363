/*
 * A three-tab filter bar in which the first two tabs are simple text selections and the third
 * carries an up/down arrow. Every click goes through onClick, which maps the view id to an index
 * and calls changeState. changeState updates index and isUp, repaints all three tabs, and can
 * report the new state to the listener. index starts at -1, so the changeState(0, false) call in
 * init always selects the first tab without a callback.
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

public class BusinessTabView extends LinearLayout implements View.OnClickListener {


	/**
	 * 回调监听
	 */
	BusinessTabViewListener mBusinessTabViewListener;



	public BusinessTabView(Context context) {
		super(context);
		init(context);
	}

	public BusinessTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BusinessTabView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	TextView tab_1;
	TextView tab_2;
	TextView tab_3;
	Context context;
	ImageView arrow;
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
	 * -1 means nothing is selected yet, so the first changeState call never takes the repeat-tap
	 * branch.
	 */
	int index = -1;

	private void init(Context context) {
		this.context = context;
		View view = LayoutInflater.from(context).inflate(
				R.layout.topbar_busyness_filter, null);
		setOrientation(LinearLayout.VERTICAL);
		LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		addView(view, p);
		tab_1 = (TextView) view.findViewById(R.id.tab_1_tv);
		tab_2 = (TextView) view.findViewById(R.id.tab_2_tv);
		tab_3 = (TextView) view.findViewById(R.id.tab_3_tv);
		arrow = (ImageView) view.findViewById(R.id.arrow);

		list = new ArrayList<TextView>();
		list.add(tab_1);
		list.add(tab_2);
		list.add(tab_3);
		listImage = new ArrayList<ImageView>();
		// These two ImageViews are never added to the layout. They only keep listImage aligned
		// with list, so that position 2 holds the arrow.
		listImage.add(new ImageView(context));
		listImage.add(new ImageView(context));
		listImage.add(arrow);

		for (TextView tab : list) {
			tab.setOnClickListener(this);
		}
		for (ImageView icon : listImage) {
			icon.setOnClickListener(this);
		}
		changeState(0, false);
	}

	/**
	 * iv may be null for tabs without an icon. When iv is set and the tab is selected, isUp
	 * chooses between the up and down images.
	 */
	private void setState(TextView tv, ImageView iv, boolean isSelect) {
		if (isSelect) {
			tv.setTextColor(Color.parseColor("#FF0076FF"));
			if (iv != null) {
				if (isUp) {
					iv.setImageResource(R.drawable.icon_business_up);
				} else {
					iv.setImageResource(R.drawable.icon_business_down);
				}
			}
		} else {
			tv.setTextColor(Color.parseColor("#FF202020"));
			if (iv != null) {
				iv.setImageResource(R.drawable.icon_business_down);
			}
		}
	}

	/**
	 * Repeated taps on tab 0 or 1 return early with no callback. A first tap on tab 2 gives isUp
	 * true, an up arrow and a callback of (2, true). A second tap gives isUp false, and because
	 * the third tab is drawn selected only while isUp is true, it shows the unselected colour with
	 * a down arrow and reports (2, false). Switching to any new tab sets isUp to true.
	 */
	public void changeState(int tabIndex, boolean isCallBack) {
		if (index == tabIndex) {
			if (tabIndex < 2)
				return;
			isUp = !isUp;
		} else {
			isUp = true;
			index = tabIndex;
		}
		for (int i = 0; i < 3; i++) {
			if (i < 2) {
				setState(list.get(i), null, index == i);
			} else {
				setState(list.get(i), listImage.get(i), index == i && isUp);
			}
		}

		if(isCallBack&&mBusinessTabViewListener!=null){
			mBusinessTabViewListener.change(index, isUp);
		}
	}

	/**
	 * Resets only the third tab's look and isUp, leaving index unchanged and firing no callback.
	 * If index is still 2, the next tap on that tab flips isUp back to true.
	 */
	public void setTab_3() {
		isUp = false;
		tab_3.setTextColor(Color.parseColor("#FF202020"));
		arrow.setImageResource(R.drawable.icon_business_down);
	}

	/**
	 * 设置回调监听
	 * 
	 * @param mBusinessTabViewListener
	 */
	public void setBusinessTabViewListener(
			BusinessTabViewListener mBusinessTabViewListener) {
		this.mBusinessTabViewListener = mBusinessTabViewListener;
	}

	public interface BusinessTabViewListener {
		public void change(int tabIndex,boolean isUp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_1_tv:
			changeState(0, true);
			break;
		case R.id.tab_2_tv:
			changeState(1, true);
			break;
		case R.id.tab_3_tv:
		case R.id.arrow:
			changeState(2, true);
			break;
		}
	}
}
