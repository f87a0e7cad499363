/*
 * A vertical LinearLayout that inflates view_goods and keeps its picture and name views. getPic
 * and getName return those child views directly, so callers set the image and text themselves.
 */
package com.dravilio.mall.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravilio.mall.R;

/**
 * 商品小格: 图片在上, 名称在下。内容由使用者通过 getPic()/getName() 填充。
 */
public class GoodsView extends LinearLayout {
	ImageView pic;
	TextView name;

	public GoodsView(Context context) {
		super(context);
		init(context);
	}

	public GoodsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		// Inflating with this as parent but attachToRoot false gives the inflated root layout
		// params from this LinearLayout. The explicit addView then attaches it once.
		View view = LayoutInflater.from(context).inflate(R.layout.view_goods, this, false);
		addView(view);
		pic = (ImageView) view.findViewById(R.id.goods_pic);
		name = (TextView) view.findViewById(R.id.goods_name);
	}

	public ImageView getPic() {
		return pic;
	}

	public TextView getName() {
		return name;
	}
}
