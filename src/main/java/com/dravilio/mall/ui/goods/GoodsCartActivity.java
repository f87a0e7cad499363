/*
 * Shows the shopping cart as groups of products whose select flags live on the adapter's
 * CartsBean.Content and ProductsItem objects. refeshAllSelect() reads those flags back into the
 * all-select icon, total price and counts, while changeEdit() writes one flag to every group and
 * product and switches the footer between buy mode and delete mode. buy() and delete() both join
 * the selected cart ids with commas. buy() opens OrderActivity with them, and delete(), after
 * login and a confirm dialog, sends deleteCart, whose OK reply refreshes the list. onResume()
 * reloads the list when ac.ischange is set.
 */
package com.dravilio.mall.ui.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.CartsBean;
import com.dravilio.mall.bean.ProductsItem;
import com.dravilio.mall.datasource.GoodsCartDataSource;
import com.dravilio.mall.itemview.GoodsCartItemTpl;
import com.dravilio.mall.ui.order.OrderActivity;
import com.dravilio.mall.utils.AppUtil;
import com.dravilio.mall.utils.StringUtil;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.utils.FDDataUtils;
import dravilio.baselib.utils.ScreenUtils;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;
import dravilio.baselib.widget.dialog.ConfirmDialog;

/**
 * 购物车
 * 
 * 
 */
public class GoodsCartActivity extends BaseListActivity<NetResult> {

	BaseLibTopbarView mBaseLibTopbarView;
	ImageView all_iv;
	/**
	 * Sum of price × quantity over selected products, rebuilt from zero on each recount.
	 */
	double price = 0;
	TextView total_price,buy,delete;
	String buyFormat = "结算（%s）";
	
	String del = "删除（%s）";
	/**
	 * In edit mode only the delete button shows; otherwise the total and the buy button show.
	 */
	boolean isEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBaseLibTopbarView = (BaseLibTopbarView) findViewById(R.id.topbar);
		mBaseLibTopbarView.setTitle("购物车")
				.setLeftImageButton(R.drawable.icon_back,
						UIHelper.finish(_activity)).setLeftText("返回", null);
		// Both directions call changeEdit with false, so switching mode always clears every
		// selection.
		mBaseLibTopbarView.setRightText("编辑", new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(isEdit){
					changeEdit(false,false);
					mBaseLibTopbarView.getRight_tv().setText("编辑");
					
				}else{
					mBaseLibTopbarView.getRight_tv().setText("完成");
					changeEdit(true,false);
				}
			}
		});

		all_iv = (ImageView) findView(R.id.all_iv);
		
		// Clicks on buy, all_iv and delete all land in the onClick override below.
		findViewById(R.id.buy).setOnClickListener(this);
		all_iv.setOnClickListener(this);
		total_price = (TextView) findView(R.id.total_price);
		buy=(TextView) findView(R.id.buy);
		delete=(TextView) findView(R.id.delete);
		
		delete.setOnClickListener(this);
		
		listViewHelper.getListView().setDivider(null);
		listViewHelper.getListView().setDividerHeight(
				ScreenUtils.dpToPxInt(_activity, 10));
		listViewHelper.loadViewFactory.config(true, "您还没有加入购物车");
		
		// Empty-cart button: closes the cart and opens GoodsActivity with type "2", which does not
		// open its search panel, since only "1" does.
		listViewHelper.loadViewFactory.BtOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				Bundle bundle=new Bundle();
				bundle.putString("type", "2");
				UIHelper.jump(_activity, GoodsActivity.class, bundle);
				
			}
		}, "去购物");

	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// The flag is cleared before the refresh so each change triggers one reload. reset() then
		// zeroes the price and the buy count, but not the delete label.
		if(ac.ischange){

			ac.ischange = false;

			listViewHelper.refresh();
			
			reset();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {

		case R.id.all_iv:
			
			System.out.println("all_iv::::::::::");
			
			// Flips select-all from the icon's current state and keeps the current edit mode.
			changeEdit(isEdit, !v.isSelected());
			break;

		case R.id.buy:
			buy();
			break;

		case R.id.delete:
			
			// Deleting needs a logged-in user and a confirmation. The list and the footer refresh
			// only after the "deleteCart" reply is OK.
			if (ac.isRequireLogin(_activity)) {
				ConfirmDialog.makeText(_activity, "是否要删除？", "删除",
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								delete();
							}
						});
			}
			break;

		}
	}

	@Override
	public void onApiSuccess(NetResult res, String tag) {
		super.onApiSuccess(res, tag);

		if (res.isOK()) {
			if ("deleteCart".equals(tag)) {
				listViewHelper.refresh();
				// Every selected line was deleted, so none of the remaining ones is selected.
				changeEdit(isEdit, false);
			}
		}
	}

	public void buy() {
		
		String cart_ids="";
		int count=0;
		// Walks the groups in adapter order; count only decides whether a comma goes first.
		// Example: selected ids "12" then "15" give "12,15".
		for (NetResult bean : adapter.getData()) {
			
			if (bean instanceof CartsBean.Content) {
			
				CartsBean.Content item = (CartsBean.Content) bean;
				for(ProductsItem productsItem: item.getProducts()){
				
					if(productsItem.isSelect()){
						if(count==0){
							cart_ids=productsItem.getCart_id();
						}else{
							cart_ids=cart_ids+","+productsItem.getCart_id();
						}
						
						count++;
						
					}
				}
			}
		}
		
		// With nothing selected the user gets a hint and no order screen opens.
		if(TextUtils.isEmpty(cart_ids)){
			UIHelper.t(_activity, "请选择购物车商品");
		}else{
			Bundle bundle=new Bundle();
			bundle.putString("cart_ids", cart_ids);
			// order_from "1" is passed to OrderActivity along with the ids.
			bundle.putString("order_from", "1");
			UIHelper.jump(_activity, OrderActivity.class,bundle);
		}
		
		
	}

	public void delete() {
		    
		String cart_ids="";
		int count=0;
		for (NetResult bean : adapter.getData()) {
			if (bean instanceof CartsBean.Content) {
			
				CartsBean.Content item = (CartsBean.Content) bean;
				for(ProductsItem productsItem: item.getProducts()){
				
					if(productsItem.isSelect()){
						
						if(count==0){
							cart_ids=productsItem.getCart_id();
						}else{
							cart_ids=cart_ids+","+productsItem.getCart_id();
						}
						
						count++;
						
					}
				}
			}
		}
		
		if(TextUtils.isEmpty(cart_ids)){
			UIHelper.t(_activity, "请选择购物车商品");
		}else{
			// The result comes back through onApiSuccess with the tag "deleteCart".
			AppUtil.getMallApiClient(ac).deleteCart(cart_ids, this);
		}
		
	}

	public void refeshAllSelect() {

		// Select-all starts true only if the adapter has rows; any unselected group or product
		// turns it off.
		boolean isall = adapter.getCount() > 0;
		price=0;
		int count=0;
		for (NetResult bean : adapter.getData()) {
			if (bean instanceof CartsBean.Content) {

				CartsBean.Content item = (CartsBean.Content) bean;
				if (!item.isSelect()) {
					isall = false;
				}
				
				for(ProductsItem productsItem: item.getProducts()){
					
					if(productsItem.isSelect()){
						
						count++;
						// The "￥" sign is stripped before parsing, then multiplied by the
						// quantity. Example: "￥12.50" with num "2" adds 25.0.
						price=price+FDDataUtils.getDouble(productsItem.getPrice().replace("￥", ""))*FDDataUtils.getInteger(productsItem.getNum());

						System.out.println("price"+price);
					}else{
						isall =false;
					}
				}
			}
		}

		all_iv.setSelected(isall);

		total_price.setText("总价 "+StringUtil.getPrice(""+price));
		buy.setText(String.format(buyFormat, ""+count));
		delete.setText(String.format(del, ""+count));
		
		if(isEdit){
			delete.setVisibility(View.VISIBLE);
			buy.setVisibility(View.GONE);
			total_price.setVisibility(View.GONE);
			
		}else{
			delete.setVisibility(View.GONE);
			total_price.setVisibility(View.VISIBLE);
			buy.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Writes isSelect to every group and product and, when selecting, sums every product's line.
	 * Unselecting leaves the price at 0 and the count at 0.
	 */
	public void changeEdit(boolean isEdit, boolean isSelect) {
		
		this.isEdit =isEdit;
		price=0;
		int count=0;
		for (NetResult bean : adapter.getData()) {
			if (bean instanceof CartsBean.Content) {

				CartsBean.Content item = (CartsBean.Content) bean;
				item.setSelect(isSelect);
				
				for(ProductsItem productsItem: item.getProducts()){
					productsItem.setSelect(isSelect);	
					
					
					if(isSelect){
						count++;
						price=price+FDDataUtils.getDouble(productsItem.getPrice().replace("￥", ""))*FDDataUtils.getInteger(productsItem.getNum());
						System.out.println("price"+price);
					}
					
				}
			}
		}

		all_iv.setSelected(isSelect);

		total_price.setText("总价 "+StringUtil.getPrice(""+price));
		buy.setText(String.format(buyFormat, ""+count));
		delete.setText(String.format(del, ""+count));
		
		if(isEdit){
			delete.setVisibility(View.VISIBLE);
			buy.setVisibility(View.GONE);
			total_price.setVisibility(View.GONE);
		}else{
			delete.setVisibility(View.GONE);
			total_price.setVisibility(View.VISIBLE);
			buy.setVisibility(View.VISIBLE);
		}
		
		// Redraws the rows so their check marks match the flags just written.
		adapter.notifyDataSetChanged();
		
	}
	
	/**
	 * Resets only the all-select icon, price, total and buy label; the rows' flags are left as
	 * they are.
	 */
	private void reset() {
		all_iv.setSelected(false);
		price=0;
		buy.setText(String.format(buyFormat, "0"));
		total_price.setText("总价 "+StringUtil.getPrice(""+price));
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_goods_cart;
	}

	@Override
	protected IDataSource<ArrayList<NetResult>> getDataSource() {
		// A new source is built on each call.
		return new GoodsCartDataSource(_activity);
	}

	@Override
	protected Class getTemplateClass() {
		return GoodsCartItemTpl.class;
	}

}
