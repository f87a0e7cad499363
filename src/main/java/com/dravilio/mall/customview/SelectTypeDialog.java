/*
 * Bottom-sheet dialog for picking a product variant from two levels of types, plus a quantity, and
 * reporting the choice. show() stores the type bean, takes the first first-level group and, if it
 * has any, its first second-level type as the default, fills price and product_id, and builds both
 * chip rows. First-level chips list every group, while second-level chips list only the children
 * of the selected group; a tap on either updates the selection fields and rebuilds the rows with
 * the new highlight. The OK button calls result(), which dismisses and passes type, product_id,
 * the price text and the AddBtnView count to the listener.
 */
package com.dravilio.mall.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.ProductsDetailBean;
import com.dravilio.mall.bean.ProductsTypesBean;
import com.dravilio.mall.bean.ProductsTypesBean.SubSecondTypes;
import com.dravilio.mall.bean.ProductsTypesBean.Types;
import com.dravilio.mall.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import dravilio.baselib.app.AppContext;
import dravilio.baselib.utils.ScreenUtils;
import dravilio.baselib.widget.FlowLayout;

public class SelectTypeDialog extends Dialog implements OnClickListener {

	AppContext ac;
	FlowLayout flow_layout_type1, flow_layout_type2;
	Context context;

	TextView ok, type_1, type_2, price;
	AddBtnView mAddBtnView;

	ProductsTypesBean mProductsTypesBean;

	/**
	 * Chip data in the same order as getTypes() and the selected group's getSub_second_types(), so
	 * a chip's tag indexes straight into the bean.
	 */
	List<Item> list_type1;
	List<Item> list_type2;

	String type = "";
	/**
	 * Id reported by onOk; each selection change overwrites it with the sub product id of the
	 * chosen type or group.
	 */
	String product_id = "";

	/**
	 * Ids of the highlighted first- and second-level chips; sub_type_id2 is "" when the selected
	 * group has no second-level types, which matches no chip. show() must set both before the rows
	 * are built, since the builders call equals on them.
	 */
	private String sub_type_id1;
	private String sub_type_id2;

	/**
	 * attrs is not used; both constructors apply the bottom_dialog style and the same setup.
	 */
	public SelectTypeDialog(Context context, AttributeSet attrs) {
		super(context, R.style.bottom_dialog);
		init(context);
	}

	public SelectTypeDialog(Context context) {
		super(context, R.style.bottom_dialog);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		ac = (AppContext) context.getApplicationContext();
		// Pins the window to the bottom edge at full width and content height; a tap outside it
		// cancels the dialog.
		Window w = getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.height = LayoutParams.WRAP_CONTENT;
		lp.width = LayoutParams.MATCH_PARENT;
		w.setAttributes(lp);
		setCanceledOnTouchOutside(true);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_selete_type, null);
		setContentView(view);
		flow_layout_type1 = (FlowLayout) view.findViewById(R.id.flow_layout_type1);
		flow_layout_type2 = (FlowLayout) view.findViewById(R.id.flow_layout_type2);
		view.findViewById(R.id.close).setOnClickListener(this);
		type_1 = (TextView) view.findViewById(R.id.type_1);
		type_2 = (TextView) view.findViewById(R.id.type_2);
		ok = (TextView) view.findViewById(R.id.ok);
		mAddBtnView = (AddBtnView) view.findViewById(R.id.addview);
		price = (TextView) view.findViewById(R.id.price);
		ok.setOnClickListener(this);
	}

	public void result() {
		dismiss();
		if (mSelectTypeDialogListener != null) {
			mSelectTypeDialogListener.onOk(type, product_id, price.getText().toString().replace("\uffe5", ""), mAddBtnView.getCount());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok:
			result();
			break;
		case R.id.close:
			dismiss();
			break;
		}
	}

	/**
	 * One chip's id, label and price, copied from a first- or second-level type bean.
	 */
	public class Item {
		String id;
		String name;
		String price;

		public Item(String id, String name, String price) {
			this.id = id;
			this.name = name;
			this.price = price;
		}
	}

	private SelectTypeDialogListener mSelectTypeDialogListener;

	public interface SelectTypeDialogListener {
		public void onOk(String type, String product_id, String price, String count);
	}

	public void setSelectTypeDialogListener(SelectTypeDialogListener mSelectTypeDialogListener) {
		this.mSelectTypeDialogListener = mSelectTypeDialogListener;
	}

	/**
	 * Rebuilds the first-level row; a chip is selected and given white text when its id equals
	 * sub_type_id1, and the others get grey text.
	 */
	public void initType1View() {
		flow_layout_type1.removeAllViews();
		if (list_type1 != null) {
			int i = 0;
			flow_layout_type1.setGravity(Gravity.CENTER_HORIZONTAL);
			for (Item item : list_type1) {
				LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPxInt(context, 28));
				LayoutParams pll = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				p.leftMargin = ScreenUtils.dpToPxInt(context, 15);
				p.topMargin = ScreenUtils.dpToPxInt(context, 15);
				System.out.println("ScreenUtils.dpToPxInt(context, 15):::::::" + p.leftMargin);
				TextView textView = new TextView(context);
				LinearLayout ll = new LinearLayout(context);
				ll.addView(textView);
				textView.setText(item.name);
				textView.setBackgroundResource(R.drawable.bg_round_rec_gray_and_blue);
				textView.setSelected(sub_type_id1.equals(item.id));
				textView.setPadding(ScreenUtils.dpToPxInt(context, 15), 0, ScreenUtils.dpToPxInt(context, 15), 0);
				textView.setGravity(Gravity.CENTER);
				if (sub_type_id1.equals(item.id)) {
					textView.setTextColor(Color.parseColor("#ffffff"));
				} else {
					textView.setTextColor(Color.parseColor("#909090"));
				}
				p.gravity = Gravity.TOP | Gravity.LEFT;
				textView.setLayoutParams(p);
				flow_layout_type1.addView(ll, pll);
				textView.setTag(i);
				textView.setSingleLine();
				textView.setEllipsize(TextUtils.TruncateAt.END);
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The tag is the chip's position in list_type1, which is also its position
						// in getTypes(). Tapping the chip already selected returns without
						// rebuilding.
						int index = (Integer) v.getTag();
						String id = mProductsTypesBean.getContent().getTypes().get(index).getSub_first_type_id();
						if (sub_type_id1.equals(id)) {
							return;
						}
						sub_type_id1 = id;
						// The second row is refilled with the new group's children, and its first
						// child becomes the default. Example: for groups A (a1, a2) and B (none),
						// tapping B leaves list_type2 empty, sets sub_type_id2 to "" and takes
						// price and product_id from B itself; tapping A again selects a1.
						list_type2.clear();
						for (SubSecondTypes itemtype : mProductsTypesBean.getContent().getTypes().get(index).getSub_second_types()) {
							list_type2.add(new Item(itemtype.getSub_second_type_id(), itemtype.getSub_second_type_name(), itemtype.getPrice()));
						}
						if (mProductsTypesBean.getContent().getTypes().get(index).getSub_second_types().size() > 0) {
							sub_type_id2 = mProductsTypesBean.getContent().getTypes().get(index).getSub_second_types().get(0).getSub_second_type_id();
							price.setText(StringUtil.getPrice(mProductsTypesBean.getContent().getTypes().get(index).getSub_second_types().get(0).getPrice()));
							product_id = mProductsTypesBean.getContent().getTypes().get(index).getSub_second_types().get(0).getSub_product_id();
						} else {
							sub_type_id2 = "";
							price.setText(StringUtil.getPrice(mProductsTypesBean.getContent().getTypes().get(index).getPrice()));
							product_id = mProductsTypesBean.getContent().getTypes().get(index).getSub_product_id();
						}
						// Both rows are rebuilt so the highlight moves and the second row shows
						// the new group's chips.
						initType1View();
						initType2View();
					}
				});
				i++;
			}
			flow_layout_type1.invalidate();
			flow_layout_type2.requestLayout();
		}
	}

	/**
	 * Needs list_type2 to exist, which show() creates when the product has sub types.
	 */
	public void clearType2View() {
		flow_layout_type2.removeAllViews();
		list_type2.clear();
	}

	/**
	 * Same build and highlight rule as initType1View, keyed on sub_type_id2.
	 */
	public void initType2View() {
		flow_layout_type2.removeAllViews();
		if (list_type2 != null) {
			int i = 0;
			flow_layout_type2.setGravity(Gravity.CENTER_HORIZONTAL);
			for (Item item : list_type2) {
				LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPxInt(context, 28));
				LayoutParams pll = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				p.leftMargin = ScreenUtils.dpToPxInt(context, 15);
				p.topMargin = ScreenUtils.dpToPxInt(context, 15);
				System.out.println("ScreenUtils.dpToPxInt(context, 15):::::::" + p.leftMargin);
				TextView textView = new TextView(context);
				LinearLayout ll = new LinearLayout(context);
				ll.addView(textView);
				textView.setText(item.name);
				textView.setBackgroundResource(R.drawable.bg_round_rec_gray_and_blue);
				textView.setSelected(sub_type_id2.equals(item.id));
				textView.setPadding(ScreenUtils.dpToPxInt(context, 15), 0, ScreenUtils.dpToPxInt(context, 15), 0);
				textView.setGravity(Gravity.CENTER);
				if (sub_type_id2.equals(item.id)) {
					textView.setTextColor(Color.parseColor("#ffffff"));
				} else {
					textView.setTextColor(Color.parseColor("#909090"));
				}
				textView.setSingleLine();
				textView.setEllipsize(TextUtils.TruncateAt.END);
				p.gravity = Gravity.TOP | Gravity.LEFT;
				textView.setLayoutParams(p);
				flow_layout_type2.addView(ll, pll);
				textView.setTag(i);
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int index = (Integer) v.getTag();
						// find the group of the currently selected first-level type
						int group = 0;
						for (Types itemtype : mProductsTypesBean.getContent().getTypes()) {
							if (sub_type_id1.equals(itemtype.getSub_first_type_id())) {
								break;
							}
							group++;
						}
						// The tag indexes only the selected group's children, so the group found
						// above is needed to reach the bean. Example: if sub_type_id1 matches the
						// second group, group is 1, and tapping the third chip reads
						// getTypes().get(1).getSub_second_types().get(2).
						String id = (mProductsTypesBean.getContent().getTypes().get(group).getSub_second_types().get(index).getSub_second_type_id());
						// A repeat tap on the selected chip changes nothing; otherwise price and
						// product_id switch to that type and only the second row is rebuilt, since
						// the first-level highlight stays.
						if (sub_type_id2.equals(id)) {
							return;
						}
						sub_type_id2 = id;
						price.setText(StringUtil.getPrice(mProductsTypesBean.getContent().getTypes().get(group).getSub_second_types().get(index).getPrice()));
						product_id = mProductsTypesBean.getContent().getTypes().get(group).getSub_second_types().get(index).getSub_product_id();
						initType2View();
					}
				});
				i++;
			}
			flow_layout_type2.invalidate();
			flow_layout_type2.requestLayout();
		}
	}

	public void close() {
		// Same as dismiss(); no listener is notified.
		dismiss();
	}

	/**
	 * type "1" labels the button "加入购物车", and any other value labels it "确定". type is passed back
	 * unchanged in onOk(). A return inside the try, such as for a null item or an empty type list,
	 * also skips super.show(), so the dialog does not appear. An exception is printed, and the
	 * dialog is not shown either, so no half-set choice can be confirmed.
	 */
	public void show(ProductsTypesBean mProductsTypesBean, ProductsDetailBean item, String type) {
		try {
			// type and the bean are stored first, so the OK label and onOk reflect this call even
			// when a later return keeps the dialog hidden.
			this.type = type;
			this.mProductsTypesBean = mProductsTypesBean;
			if ("1".equals(type)) {
				ok.setText("加入购物车");
			} else {
				ok.setText("确定");
			}
			if (item == null) {
				return;
			}
			// When has_sub is "1" the selection comes from the type bean's groups; any other value
			// takes the last branch, which hides both rows and uses one price and product id.
			if ("1".equals(item.getContent().getHas_sub())) {
				if (mProductsTypesBean != null) {
					type_1.setText(mProductsTypesBean.getContent().getFirst_type_name());
					// With no second-level name the second label is hidden, but the default still
					// moves to the first group's first second-level type when it has one,
					// replacing the group's price and product id.
					if (TextUtils.isEmpty(mProductsTypesBean.getContent().getSecond_type_name())) {
						type_2.setVisibility(View.GONE);
						if (mProductsTypesBean.getContent().getTypes().size() <= 0) {
							return;
						}
						price.setText(StringUtil.getPrice(mProductsTypesBean.getContent().getTypes().get(0).getPrice()));
						sub_type_id1 = (mProductsTypesBean.getContent().getTypes().get(0).getSub_first_type_id());
						sub_type_id2 = "";
						product_id = (mProductsTypesBean.getContent().getTypes().get(0).getSub_product_id());
						if (mProductsTypesBean.getContent().getTypes().get(0).getSub_second_types().size() > 0) {
							sub_type_id1 = (mProductsTypesBean.getContent().getTypes().get(0).getSub_first_type_id());
							sub_type_id2 = (mProductsTypesBean.getContent().getTypes().get(0).getSub_second_types().get(0).getSub_second_type_id());
							product_id = (mProductsTypesBean.getContent().getTypes().get(0).getSub_second_types().get(0).getSub_product_id());
							price.setText(StringUtil.getPrice(mProductsTypesBean.getContent().getTypes().get(0).getSub_second_types().get(0).getPrice()));
						}
					}else{
						type_2.setText(mProductsTypesBean.getContent().getSecond_type_name());
						type_2.setVisibility(View.VISIBLE);
						if (mProductsTypesBean.getContent().getTypes().size() <= 0) {
							return;
						}
						sub_type_id1 = (mProductsTypesBean.getContent().getTypes().get(0).getSub_first_type_id());
						// As in a first-level tap: a group without second-level types gives the
						// price and product id itself, and no second-level chip is highlighted.
						if (mProductsTypesBean.getContent().getTypes().get(0).getSub_second_types().size() > 0) {
							sub_type_id2 = (mProductsTypesBean.getContent().getTypes().get(0).getSub_second_types().get(0).getSub_second_type_id());
							product_id = (mProductsTypesBean.getContent().getTypes().get(0).getSub_second_types().get(0).getSub_product_id());
							price.setText(StringUtil.getPrice(mProductsTypesBean.getContent().getTypes().get(0).getSub_second_types().get(0).getPrice()));
						} else {
							sub_type_id2 = "";
							product_id = (mProductsTypesBean.getContent().getTypes().get(0).getSub_product_id());
							price.setText(StringUtil.getPrice(mProductsTypesBean.getContent().getTypes().get(0).getPrice()));
						}
					}
					
					// Fresh lists on each call, so chips from an earlier product do not carry
					// over; list_type2 starts with the first group's children, matching the
					// default chosen above.
					list_type1 = new ArrayList<Item>();
					list_type2 = new ArrayList<Item>();
					if (mProductsTypesBean.getContent().getTypes().size() > 0) {
						for (Types itemtype : mProductsTypesBean.getContent().getTypes()) {
							list_type1.add(new Item(itemtype.getSub_first_type_id(), itemtype.getSub_first_type_name(), itemtype.getPrice()));
						}
						for (SubSecondTypes itemtype : mProductsTypesBean.getContent().getTypes().get(0).getSub_second_types()) {
							list_type2.add(new Item(itemtype.getSub_second_type_id(), itemtype.getSub_second_type_name(), itemtype.getPrice()));
						}
					}else{
						type_1.setVisibility(View.GONE);
						type_2.setVisibility(View.GONE);
						flow_layout_type1.setVisibility(View.GONE);
						flow_layout_type2.setVisibility(View.GONE);
						product_id = item.getContent().getProduct_id();
						price.setText(StringUtil.getPrice("4".equals(ac.identity)||"5".equals(ac.identity)?item.getContent().getMin_trade_price():item.getContent().getMin_price()));
					}
				}
				initType1View();
				initType2View();
			} else {
				type_1.setVisibility(View.GONE);
				type_2.setVisibility(View.GONE);
				flow_layout_type1.setVisibility(View.GONE);
				flow_layout_type2.setVisibility(View.GONE);
				product_id = mProductsTypesBean.getContent().getSub_product_id();
				// ac.identity "4" or "5" selects min_trade_price, and any other value selects
				// min_price.
				price.setText(StringUtil.getPrice("4".equals(ac.identity)||"5".equals(ac.identity)?item.getContent().getMin_trade_price():item.getContent().getMin_price()));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		super.show();
	}
}
