/*
 * Shows one row of up to two category entries from a SecondPlatformTypesBean, each in a GoodsView
 * with a name and an icon. setBean stores each entry's type id as the view's tag, and onClick
 * passes that tag to the goods list screen.
 */
package com.dravilio.mall.itemview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.SecondPlatformTypesBean;
import com.dravilio.mall.customview.GoodsView;
import com.dravilio.mall.ui.goods.GoodsActivity;

import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.view.BaseTpl;

public class HomeTypeTpl extends BaseTpl<NetResult> implements View.OnClickListener {
	GoodsView mGoodsView1, mGoodsView2;

	public HomeTypeTpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeTypeTpl(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mGoodsView1 = (GoodsView) findView(R.id.good1);
		mGoodsView2 = (GoodsView) findView(R.id.good2);
		mGoodsView1.setOnClickListener(this);
		mGoodsView2.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_type_list;
	}

	SecondPlatformTypesBean item;

	@Override
	public void setBean(NetResult bean, int position) {
		if (bean instanceof SecondPlatformTypesBean) {
			item = (SecondPlatformTypesBean) bean;
			// Requires getContent() to hold at least one entry; get(0) on an empty list throws
			// IndexOutOfBoundsException.
			SecondPlatformTypesBean.Content item1 = item.getContent().get(0);
			setGoodsView(mGoodsView1, item1);
			mGoodsView1.setTag(item1.getType_id());
			if (item.getContent().size() > 1) {
				SecondPlatformTypesBean.Content item2 = item.getContent().get(1);
				setGoodsView(mGoodsView2, item2);
				mGoodsView2.setVisibility(View.VISIBLE);
				mGoodsView2.setTag(item2.getType_id());
			} else {
				// With only one entry, INVISIBLE hides the second cell but still lets it take up
				// its space in the layout.
				mGoodsView2.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void setGoodsView(GoodsView mGoodsView, SecondPlatformTypesBean.Content item) {
		mGoodsView.getName().setText(item.getType_name());
		// An empty or null icon name falls back to the bundled default icon.
		if (TextUtils.isEmpty(item.getIcon_pic_thumb_name())) {
			ac.setImage(mGoodsView.getPic(), R.drawable.icon_default);
		} else {
			ac.setImage(mGoodsView.getPic(), item.getIcon_pic_thumb_name());
		}
	}

	@Override
	public void onClick(View v) {
		// The tag is the type id set in setBean, and the jump runs for either cell before the
		// switch.
		String id = (String) v.getTag();
		Bundle bundle = new Bundle();
		bundle.putString("second_platform_type_id", id);
		UIHelper.jump(_activity, GoodsActivity.class, bundle);
		switch (v.getId()) {
		case R.id.good1:
			break;
		case R.id.good2:

			break;
		}
	}
}
