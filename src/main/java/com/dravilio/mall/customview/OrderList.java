/*
 * Displays a read-only list of order lines. refreshList clears the layout and inflates one row per
 * Item, showing its image, name, tip text, price and quantity. Rows are separated by 0.5dp
 * dividers inset 15dp. No click handling or listener is attached, and each rebuild depends on the
 * list stored by refreshList.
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

import java.util.List;

import dravilio.baselib.app.AppContext;
import dravilio.baselib.utils.ScreenUtils;

public class OrderList extends LinearLayout {
	AppContext ac;

	/**
	 * content, image_iv, name, price and count are reassigned for every row built, so after a
	 * refresh they point at the last row's views.
	 */
	private TextView content;

	private ImageView image_iv;

	List<Item> list;

	Context mContext;

	private TextView name;

	private TextView price;

	private TextView count;

	public OrderList(Context context) {
		super(context);
		init(context);
	}

	public OrderList(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public OrderList(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		ac = (AppContext) context.getApplicationContext();
		setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * A null list only clears the rows. Any exception during the rebuild is caught and printed,
	 * and the rows already added stay in place.
	 */
	public void refreshList(List<Item> list) {
		try {
			if (list == null) {
				removeAllViews();
			} else {
				removeAllViews();
				this.list = list;
				for (int i = 0; i < list.size(); i++) {
					// The divider is added before each row except the first, so n items give 2n −
					// 1 children.
					if (i > 0) {
						addView(creatItemLine());
					}
					addView(creatItemView(i));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private View creatItemLine() {
		View view = new View(mContext);
		LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT,
				ScreenUtils.dpToPxInt(mContext, .5f));
		view.setBackgroundColor(Color.parseColor("#cccccc"));
		p.leftMargin = ScreenUtils.dpToPxInt(mContext, 15);
		view.setLayoutParams(p);
		return view;
	}

	/**
	 * Reads the item from the stored list, so it must only be called after refreshList has set
	 * this.list.
	 */
	private View creatItemView(int position) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.order_goods,
				null);
		image_iv = (ImageView) v.findViewById(R.id.image_iv);
		name = (TextView) v.findViewById(R.id.name);
		content = (TextView) v.findViewById(R.id.content);
		price = (TextView) v.findViewById(R.id.price);
		count = (TextView) v.findViewById(R.id.count);
		Item item = list.get(position);

		ac.setImage(image_iv, item.pic);
		name.setText(item.name);
		content.setText(item.tip);
		price.setText("￥ " + item.price);
		// A count of "3" is shown as "  x 3", and the price "12" is shown as "￥ 12".
		count.setText("  x " + item.count);
		LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		v.setLayoutParams(p);
		return v;
	}

	public static class Item {
		public String pic;
		public String name;
		public String tip;
		public String count;
		public String price;

		public Item(String pic, String name, String tip, String count,
				String price) {
			this.pic = pic;
			this.name = name;
			this.tip = tip;
			this.count = count;
			this.price = price;
		}
	}
}
