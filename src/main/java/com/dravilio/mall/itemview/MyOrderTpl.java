/*
 * Renders one order card: shop name, product lines, item count, computed total, status label and
 * up to two action buttons. setBean picks the button labels from the order status. onClick then
 * chooses its action by reading those labels back, so the label text is what ties the two
 * together. Pay, confirm-receipt, review and detail actions open other screens. Cancel and delete
 * call the mall API with this object as the callback, and on success the row is removed at its
 * bound position. While a call is running, the host MyOrderActivity's loading dialog is shown.
 */
package com.dravilio.mall.itemview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.MyOrderBean;
import com.dravilio.mall.customview.OrderList;
import com.dravilio.mall.ui.order.CommentGoodsActivity;
import com.dravilio.mall.ui.order.ConfirmReceiveActivity;
import com.dravilio.mall.ui.order.MyOrderActivity;
import com.dravilio.mall.ui.order.OrderActivity;
import com.dravilio.mall.ui.order.OrderDetailActivity;
import com.dravilio.mall.utils.AppUtil;
import com.dravilio.mall.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import dravilio.baselib.api.ApiCallback;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.FDDataUtils;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.view.BaseTpl;

public class MyOrderTpl extends BaseTpl<NetResult> implements View.OnClickListener,ApiCallback{
	private TextView shopp_name,
			count_tv,
			price_tv,
			cancel_tv,
			confirm_tv,
			orderState_tv
			;
	private OrderList orderList;
	private View		op_ll;

	public MyOrderTpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyOrderTpl(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		shopp_name=(TextView) findView(R.id.shopp_name);
		orderState_tv=(TextView) findView(R.id.orderState_tv);
		orderList=(OrderList) findView(R.id.orderList);
		count_tv=(TextView) findView(R.id.count);
		price_tv=(TextView) findView(R.id.price);
		cancel_tv=(TextView) findView(R.id.cancel);
		confirm_tv=(TextView) findView(R.id.confirm);
		op_ll=findView(R.id.op_ll);
		orderList.setOnClickListener(this);
		cancel_tv.setOnClickListener(this);
		confirm_tv.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_my_order;
	}

	MyOrderBean.OrderContent item;
	/**
	 * Adapter index from setBean; onApiSuccess removes the row at this index.
	 */
	private int position;
	private String order_id;
	private String order_sn;
	private String orderState;
	@Override
	public void setBean(NetResult bean, int position) {
		if (bean instanceof MyOrderBean.OrderContent) {
			item = (MyOrderBean.OrderContent) bean;
			this.position=position;
			order_id=item.getOrder_id();
			order_sn=item.getOrder_sn();
			shopp_name.setText(item.getShop_name());
			// The count is the number of product lines, not the sum of their quantities.
			count_tv.setText("共"+item.getProducts().size()+"件商品");
			double price=0;
			int count=0;
			
			List<OrderList.Item> list=new ArrayList<OrderList.Item>();
			for (MyOrderBean.Products productsItem : item.getProducts()) {
				list.add(new OrderList.Item(productsItem.getPic_thumb_name(), productsItem.getProduct_name(), StringUtil.getTipType(productsItem.getFirst_type_name(), productsItem.getSub_first_type_name(), productsItem.getSecond_type_name(), productsItem.getSub_second_type_name()), productsItem.getNum(),productsItem.getPrice()));
				count++;
				if (!TextUtils.isEmpty(productsItem.getPrice())) {
					// The line total is the unit price, without its currency sign, multiplied by
					// the quantity. For example, "￥12.5" with num "2" adds 25.0. Lines with an
					// empty price add nothing.
					price+=FDDataUtils.getDouble(productsItem.getPrice().replace("￥", ""))*FDDataUtils.getInteger(productsItem.getNum());
				}
			}
			orderList.refreshList(list);
			
			price_tv.setText(StringUtil.getPrice("" + price));
			// Each status sets op_ll's visibility, but only some statuses set both buttons'
			// visibility and text, so the other labels keep whatever was set before.
			orderState=item.getOrder_status();
			//			1：待付款2：待发货3：待收货4：已收货 5：已评论 6：退款 7：关闭交易
			if ("1".equals(orderState)) {
				op_ll.setVisibility(View.VISIBLE);
				cancel_tv.setVisibility(View.VISIBLE);
				cancel_tv.setText("取消订单");
				confirm_tv.setVisibility(View.VISIBLE);
				confirm_tv.setText("去支付");
				orderState_tv.setText("待付款");
			}else if ("2".equals(orderState)) {
				orderState_tv.setText("待发货");
				op_ll.setVisibility(View.GONE);
			}else if ("3".equals(orderState)) {
				orderState_tv.setText("待收货");
				op_ll.setVisibility(View.VISIBLE);
				cancel_tv.setVisibility(View.GONE);;
				confirm_tv.setText("确认收货");
			}else if ("4".equals(orderState)) {
				op_ll.setVisibility(View.VISIBLE);
				cancel_tv.setText("删除订单");
				cancel_tv.setVisibility(View.VISIBLE);
				orderState_tv.setText("交易成功");
				confirm_tv.setText("去评价");
			}else if ("5".equals(orderState)) {
				orderState_tv.setText("已评论");
				op_ll.setVisibility(View.GONE);
			}else if ("6".equals(orderState)) {
				orderState_tv.setText("已退款");
				op_ll.setVisibility(View.GONE);
			}else if ("7".equals(orderState)) {
				orderState_tv.setText("交易关闭");
				op_ll.setVisibility(View.GONE);
			}
			
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Bundle mBundle=new Bundle();
		// Actions are chosen by the displayed button text, so it must match the labels set in
		// setBean exactly.
		String cancel = cancel_tv.getText().toString().trim();
		String confirm = confirm_tv.getText().toString().trim();
		switch (id) {
		case R.id.confirm:
			if ("去支付".equals(confirm)) {
				if (item!=null) {
					// Payment gets the order id; the receipt and review screens below use
					// order_id, and the receipt screen also gets order_sn.
					Bundle bundle = new Bundle();
					bundle.putString("order_id", item.getOrder_id());
					UIHelper.jump(_activity, OrderActivity.class,bundle);
				}
				break;
			}
			if ("确认收货".equals(confirm)) {
				mBundle.putString("order_sn",order_sn);
				mBundle.putString("order_id",order_id);
				UIHelper.jump(_activity, ConfirmReceiveActivity.class, mBundle);
				break;
			}
			if ("去评价".equals(confirm)) {
				mBundle.putString("order_id",order_id);
				UIHelper.jump(_activity, CommentGoodsActivity.class, mBundle);
				break;
			}
			
			break;
		case R.id.cancel:
			mBundle.putString("order_sn",order_sn);
			if ("取消订单".equals(cancel)) {
				// Async API call; the result arrives in onApiSuccess or onApiFailure, where the
				// tag is compared with "cancelOrder" and "deleteOrder".
				AppUtil.getMallApiClient(ac).cancelOrder(order_sn, this);
				break;
			}
			if ("删除订单".equals(cancel)) {
				AppUtil.getMallApiClient(ac).deleteOrder(order_sn, this);
				break;
			}
			
			break;
		case R.id.orderList:
			try {
				mBundle.putString("order_id",order_id);
				UIHelper.jump(_activity, OrderDetailActivity.class,mBundle);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			break;
		default:
			break;
		}
	}
	@Override
	public void onApiStart(String tag) {
		((MyOrderActivity)_activity).showLoadingDlg();
	}
	@Override
	public void onApiLoading(long count, long current, String tag) {
		
	}
	@Override
	public void onApiSuccess(NetResult res, String tag) {
		((MyOrderActivity)_activity).hideLoadingDlg();
		// The row is removed only when the response reports OK; an unmatched tag leaves the list
		// unchanged.
		if (res.isOK()) {
			if ("cancelOrder".equals(tag)) {
				UIHelper.t(_activity, "取消订单成功");
				data.remove(position);
				adapter.notifyDataSetChanged();
			}
			if ("deleteOrder".equals(tag)) {
				UIHelper.t(_activity, "删除订单成功");
				data.remove(position);
				adapter.notifyDataSetChanged();
			}
		}
	}
	@Override
	public void onApiFailure(Throwable t, int errorNo, String strMsg, String tag) {
		((MyOrderActivity)_activity).hideLoadingDlg();
	}
	@Override
	public void onParseError(String tag) {
		
	}
}
