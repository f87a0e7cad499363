/*
 * Product detail page inside an activity whose intent carries "product_id". onCreate requests the
 * detail, and render fills the banner, prices, counts, cart badge and favorite icon, and loads the
 * description into a WebView. onResume reloads the product's types when logged in. onClick reads
 * state that render and onApiSuccess keep in fields: is_collect and collect_id for the favorite
 * toggle, shop_id and phone from the detail. Adding to cart and buying both open SelectTypeDialog,
 * and only after the detail (item) and the types have both arrived.
 */
package com.dravilio.mall.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.AddCartsBean;
import com.dravilio.mall.bean.CollectBean;
import com.dravilio.mall.bean.ProductsDetailBean;
import com.dravilio.mall.bean.ProductsTypesBean;
import com.dravilio.mall.customview.SelectTypeDialog;
import com.dravilio.mall.ui.goods.BussinessDetailActivity;
import com.dravilio.mall.ui.goods.GoodsCartActivity;
import com.dravilio.mall.ui.goods.GoodsDetailActivity;
import com.dravilio.mall.ui.order.OrderActivity;
import com.dravilio.mall.utils.AppUtil;
import com.dravilio.mall.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import dravilio.baselib.base.BaseFragment;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.PrintUtils;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.utils.ViewUtil;
import dravilio.baselib.widget.BannerView;

public class GoodsDetailFragment extends BaseFragment implements
		View.OnClickListener {
	TextView tip_cart;
	WebView webView;
	BannerView mBannerView;
	/**
	 * Last rendered detail; it stays null until getProductsDetail succeeds, and while it is null
	 * the add-to-cart and buy buttons do nothing.
	 */
	ProductsDetailBean item;
	TextView tip_tv;
	TextView title;
	TextView money;
	TextView p_money;
	TextView comment;
	TextView sales;
	ImageView collect;
	String product_id = "";
	String shop_id = "";
	String phone = "";
	/**
	 * "1" means favorited, as render draws it; collecting sets "1" and cancelling sets "2". While
	 * it is empty the favorite button does nothing.
	 */
	String is_collect = "";
	String collect_id = "";
	String cart_num = "";
	SelectTypeDialog mSelectTypeDialog;
	/**
	 * Types handed to SelectTypeDialog. It is cleared on every resume and set only when
	 * getProductTypes answers, so a login made elsewhere is picked up on return.
	 */
	ProductsTypesBean mProductsTypesBean;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_goods_detail, null);
		initView(view);
		return view;
	}

	private void initView(View v) {
		v.findViewById(R.id.enter).setOnClickListener(this);
		webView = (WebView) v.findViewById(R.id.webView);
		mBannerView = (BannerView) v.findViewById(R.id.banner);
		tip_tv = (TextView) v.findViewById(R.id.tip_tv);
		title = (TextView) v.findViewById(R.id.title);
		money = (TextView) v.findViewById(R.id.money);
		comment = (TextView) v.findViewById(R.id.comment);
		p_money = (TextView) v.findViewById(R.id.p_money);
		sales = (TextView) v.findViewById(R.id.sales);
		tip_cart = (TextView) v.findViewById(R.id.tip_cart);
		v.findViewById(R.id.phone_ll).setOnClickListener(this);
		collect = (ImageView) v.findViewById(R.id.collect);
		v.findViewById(R.id.collect_ll).setOnClickListener(this);
		v.findViewById(R.id.shop_cart_ll).setOnClickListener(this);
		v.findViewById(R.id.addShopping).setOnClickListener(this);
		v.findViewById(R.id.buy).setOnClickListener(this);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read from the host activity's intent in onCreate, before any view exists, so the detail
		// request goes out once per fragment creation.
		product_id = getActivity().getIntent().getStringExtra("product_id");
		AppUtil.getMallApiClient(ac).getProductsDetail(product_id, this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Cleared in both branches so types loaded before a logout are not used. While logged out
		// it stays null, which keeps the dialog buttons inactive.
		if (ac.isLogin()) {
			mProductsTypesBean = null;
			AppUtil.getMallApiClient(ac).getProductTypes(product_id, this);
		} else {
			mProductsTypesBean = null;
		}
	}

	@Override
	public void onApiSuccess(NetResult res, String tag) {
		super.onApiSuccess(res, tag);
		if (res.isOK()) {
			if ("getProductsDetail".equals(tag)) {
				// This local hides the field; render copies it into the field only when it is
				// non-null.
				ProductsDetailBean item = (ProductsDetailBean) res;
				// 渲染
				render(item);
			} else if ("collect".equals(tag)) {
				UIHelper.t(_activity, "收藏成功");
				is_collect = "1";
				collect.setImageResource(R.drawable.icon_goods_collect_p);
				CollectBean mCollectBean = (CollectBean) res;
				collect_id = mCollectBean.getCollect_id();
			} else if ("cancelCollect".equals(tag)) {
				UIHelper.t(_activity, "取消收藏");
				is_collect = "2";
				collect.setImageResource(R.drawable.icon_goods_collect_n);
				collect_id = "";
			} else if ("addCarts".equals(tag)) {
				UIHelper.t(_activity, "加入购物车");
				AddCartsBean mAddCartsBean = (AddCartsBean) res;
				// Count returned after the add. For example, "3" shows a badge reading 3, while
				// "0" or an empty value hides the badge.
				cart_num = mAddCartsBean.getContent().getCart_num();

				if (!TextUtils.isEmpty(cart_num)
						&& !"0".equals(cart_num)) {
					tip_cart.setVisibility(View.VISIBLE);
					tip_cart.setText(cart_num);
				} else {
					tip_cart.setVisibility(View.GONE);
				}

			}else if("getProductTypes".equals(tag)){
				mProductsTypesBean = (ProductsTypesBean) res;
				System.out.println("mProductsTypesBean" +(mProductsTypesBean==null));
			}
		}
	}

	private void render(ProductsDetailBean item) {
		if (item != null) {
			this.item = item;
			shop_id = item.getContent().getShop_id();
			title.setText(item.getContent().getProduct_name());
			money.setText(StringUtil.getPrice(item.getContent().getMin_price()));
			p_money.setText(StringUtil.getPrice(item.getContent()
					.getMin_trade_price()));

			comment.setText("评价 " + item.getContent().getComment_count());
			sales.setText("总销量 " + item.getContent().getTotal_sales());
			phone = item.getContent().getContact();

			cart_num = item.getContent().getCart_count();

			// Same badge rule as after addCarts: shown with the count unless the count is empty or
			// "0".
			if (!TextUtils.isEmpty(item.getContent().getCart_count())
					&& !"0".equals(item.getContent().getCart_count())) {
				tip_cart.setVisibility(View.VISIBLE);
				tip_cart.setText(item.getContent().getCart_count());
			} else {
				tip_cart.setVisibility(View.GONE);
			}

			is_collect = item.getContent().getIs_collect();
			collect_id = item.getContent().getCollect_id();
			if ("1".equals(item.getContent().getIs_collect())) {// 已收藏
				collect.setImageResource(R.drawable.icon_goods_collect_p);
			} else {// 未收藏
				collect.setImageResource(R.drawable.icon_goods_collect_n);
			}

			List<BannerView.Item> pics = new ArrayList<BannerView.Item>();
			for (ProductsDetailBean.ProductPics banner : item.getContent().getProduct_pics()) {
				// The pic name is passed as both arguments of BannerView.Item.
				pics.add(new BannerView.Item(banner.getPic_name(), banner.getPic_name()));
			}
			mBannerView.setPics(pics);
			mBannerView.setBannerListner(new BannerView.BannerListner() {

				@Override
				public void onClickItem(String url, int postion) {

				}
			});
			PrintUtils.sysOutPrint("webview url::::"
					+ ac.getUrl(item.getContent().getProduct_detail()));
			// ac.getUrl turns the product_detail value into the address the WebView loads; the
			// same address is printed just above.
			webView.loadUrl(ac.getUrl(item.getContent().getProduct_detail()));
			ViewUtil.setWebView(webView);

			// Only a GoodsDetailActivity host receives the share address and product name.
			if (_activity instanceof GoodsDetailActivity) {
				((GoodsDetailActivity) _activity).setShareUrl(item.getContent()
						.getShare_url(), item.getContent().getProduct_name());
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.phone_ll:// 电话
			if(!TextUtils.isEmpty(phone)){
				UIHelper.dailPhone(_activity, phone);
			}
			break;
		case R.id.collect_ll:// 收藏
			// Needs a loaded favorite state and a logged-in user via ac.isRequireLogin. A
			// favorited product is cancelled by collect_id, which is skipped if that id is empty;
			// any other state collects product_id with "1".
			if (!TextUtils.isEmpty(is_collect) && ac.isRequireLogin(_activity)) {
				if ("1".equals(is_collect)) {// 已收藏
					if (!TextUtils.isEmpty(collect_id)) {
						AppUtil.getMallApiClient(ac).cancelCollect(collect_id,
								this);
					}
				} else {// 未收藏
					AppUtil.getMallApiClient(ac).collect(product_id, "1", this);
				}
			}
			break;
		case R.id.shop_cart_ll:// 购物车
			if (ac.isRequireLogin(_activity)) {
				UIHelper.jump(_activity, GoodsCartActivity.class);
			}
			break;
		case R.id.enter:// 进入店铺
			Bundle bundle = new Bundle();
			bundle.putString("shop_id", shop_id);
			UIHelper.jump(_activity, BussinessDetailActivity.class, bundle);
			break;
		case R.id.addShopping:// 加入购物车
			// Requires login, the rendered detail and the loaded types; otherwise the tap is
			// ignored. The dialog's own product_id parameter, not the field, goes to addCarts.
			// show receives "1" here and "2" from the buy button.
			if(ac.isRequireLogin(_activity)&&item!=null&&mProductsTypesBean!=null){
				mSelectTypeDialog = new SelectTypeDialog(getActivity());
				mSelectTypeDialog.setSelectTypeDialogListener(new SelectTypeDialog.SelectTypeDialogListener() {
					
					@Override
					public void onOk(String type, String product_id, String price, String num) {
						AppUtil.getMallApiClient(ac).addCarts(product_id, num, GoodsDetailFragment.this);
					}
				});
				mSelectTypeDialog.show(mProductsTypesBean,item,"1");
			}
			
			break;
			
		case R.id.buy://购买
			// Same preconditions as adding to cart. On OK, the chosen product_id and num go to
			// OrderActivity as sub_product_id and num, with order_from "1".
			if(ac.isRequireLogin(_activity)&&item!=null&&mProductsTypesBean!=null){
				mSelectTypeDialog = new SelectTypeDialog(getActivity());
				mSelectTypeDialog.setSelectTypeDialogListener(new SelectTypeDialog.SelectTypeDialogListener() {
					
					@Override
					public void onOk(String type, String product_id, String price, String num) {
						Bundle bundle = new Bundle();
						bundle.putString("sub_product_id", product_id);
						bundle.putString("num", num);
						bundle.putString("order_from", "1");
						UIHelper.jump(_activity, OrderActivity.class,bundle);
					}
				});
				mSelectTypeDialog.show(mProductsTypesBean,item,"2");
			}
			
			break;
		default:
			break;
		}
	}
}
