/*
 * Binds a home-page category block with a header, one large product cell and four small GoodsView
 * cells, using the item_home_type2 layout. setBean takes a TypeProducts bean, puts product 0 in
 * the large cell and products 1 to 4 in the small cells, and stores each product id as that cell's
 * view tag. onClick depends on those tags: the more link opens the goods list for the category's
 * type id, and any cell with a non-empty tag opens its product's detail page. Both the large cell
 * and the small cells get a default icon and placeholder text when they have no product.
 */
package com.dravilio.mall.itemview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.HomeIndexBean;
import com.dravilio.mall.customview.GoodsView;
import com.dravilio.mall.ui.goods.GoodsActivity;
import com.dravilio.mall.ui.goods.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.view.BaseTpl;

public class HomeItem2Tpl extends BaseTpl<NetResult> implements View.OnClickListener {
	/**
	 * Small cells in the order good1 to good4; setBean indexes 0 to 3, so all four ids must
	 * resolve.
	 */
	List<GoodsView> list;
	ImageView pic, type_iv;
	TextView content, name, type_tv;
	View pic_ll;

	public HomeItem2Tpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeItem2Tpl(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		content = (TextView) findView(R.id.content);
		pic = (ImageView) findView(R.id.pic_1);
		pic_ll = findView(R.id.pic_ll);
		name = (TextView) findView(R.id.name_1);
		list = new ArrayList<GoodsView>();
		// Each cell id is resolved by name, and only an id above zero is registered for clicks and
		// kept in the list.
		for (int i = 1; i < 5; i++) {
			int id = ac.resourceUtil.getResId("good" + i, "id");
			GoodsView pic = (GoodsView) findViewById(id);
			if (id > 0) {
				list.add(pic);
				pic.setOnClickListener(this);
			}
		}
		type_iv = (ImageView) findView(R.id.type_iv);
		type_tv = (TextView) findView(R.id.type_tv);
		findViewById(R.id.more).setOnClickListener(this);
		pic_ll.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_home_type2;
	}

	/**
	 * Category bean from the last setBean; onClick reads its type id for the more link.
	 */
	HomeIndexBean.TypeProducts item;

	@SuppressWarnings("unchecked")
	@Override
	public void setBean(NetResult bean, int position) {
		if (bean instanceof HomeIndexBean.TypeProducts) {
			item = (HomeIndexBean.TypeProducts) bean;
			type_tv.setText(item.getType_name());
			ac.setImage(type_iv, item.getIcon_pic_thumb_name());
			if (item.getProducts() != null && item.getProducts().size() > 0) {
				// Shadows the field with the first product; this.item is still the category.
				HomeIndexBean.Products item = this.item.getProducts().get(0);
				content.setText(item.getProduct_describe());
				// The description text is set but the view stays hidden.
				content.setVisibility(View.GONE);
				ac.setImage(pic, item.getPic_thumb_name());
				name.setText(item.getProduct_name());
				pic_ll.setTag(item.getProduct_id());
			} else {
				// With an empty tag, onClick skips navigation for the large cell, which shows the
				// same default icon and placeholder text as an empty small cell.
				ac.setImage(pic, R.drawable.icon_default);
				name.setText("暂无数据");
				pic_ll.setTag("");
			}
			// Small cell i takes product i+1, so five or more products fill every cell. With one
			// product, all four small cells show the default icon and placeholder text and get an
			// empty tag.
			for (int i = 0; i < 4; i++) {
				GoodsView mGoodsView = list.get(i);
				if (this.item.getProducts() != null && this.item.getProducts().size() > i + 1) {
					HomeIndexBean.Products item = this.item.getProducts().get(i + 1);
					mGoodsView.getName().setText(item.getProduct_name());
					ac.setImage(mGoodsView.getPic(), item.getPic_thumb_name());
					mGoodsView.setTag(item.getProduct_id());
				} else {
					ac.setImage(mGoodsView.getPic(), R.drawable.icon_default);
					mGoodsView.getName().setText("暂无数据");
					mGoodsView.setTag("");
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		String id = null;
		Bundle bundle;
		switch (v.getId()) {
		case R.id.more:
			if (item != null) {
				bundle = new Bundle();
				bundle.putString("second_platform_type_id", item.getType_id());
				UIHelper.jump(_activity, GoodsActivity.class, bundle);
			}
			break;
		case R.id.pic_ll:
		case R.id.good1:
		case R.id.good2:
		case R.id.good3:
		case R.id.good4:
			// The tag is the product id stored by setBean, or an empty string for an empty cell,
			// which skips the jump.
			id = (String) v.getTag();
			Bundle b = new Bundle();
			b.putString("product_id", id);
			if (!TextUtils.isEmpty(id)) {
				UIHelper.jump(_activity, GoodsDetailActivity.class, b);
			}
			break;
		}
	}
}
