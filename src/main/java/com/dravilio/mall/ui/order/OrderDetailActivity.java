/*
 * Shows one order, loaded by the order_id value read from mBundle, and offers actions that depend
 * on its status. onCreate binds the views and requests the detail. onApiSuccess fills the views,
 * picks the status label and the texts of the cancel and pay buttons, and for states 1 and 3
 * starts a countdown. onClick later chooses each button's action by reading those texts back, so
 * the labels set in onApiSuccess and the strings compared in onClick must stay identical.
 * Successful cancel or delete responses close the screen and set the application's ischange flag,
 * and onDestroy stops the timer.
 */
package com.dravilio.mall.ui.order;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.OrderDetailBean;
import com.dravilio.mall.customview.OrderList;
import com.dravilio.mall.utils.AppUtil;
import com.dravilio.mall.utils.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.FDDataUtils;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity{
	BaseLibTopbarView mBaseLibTopbarView;
	private OrderList orderList;
	private TextView orderSn_tv, express_name_tv, express_no_tv, create_time,
			phone_tv,send_tv;
	private TextView count_tv,name_tv, price_tv,pay,cancel,status_tv;
	private TextView tip;
	private String order_id,orderState;
	/**
	 * Milliseconds left before the automatic deadline, as returned by getIntTime; 0 when the
	 * creation time is missing, unparsable or already past.
	 */
	private long time;
	/**
	 * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
	 */
	static long DAY = 24 * 60 * 60 * 1000;
	private CountDownTimer mCountDownTimer;

	/**
	 * Stays null until the getOrderDetail response arrives, which is why every click branch checks
	 * it first.
	 */
	OrderDetailBean.Content bean;
	List<String> dataList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		order_id = mBundle.getString("order_id");
		initView();
		loadData();
	}

	private void loadData() {
		// The response comes back through onApiSuccess with the tag "getOrderDetail"; onApiStart
		// shows the loading dialog until then.
		AppUtil.getMallApiClient(ac).getOrderDetail(order_id, this);
	}

	private void initView() {
		mBaseLibTopbarView = (BaseLibTopbarView) findViewById(R.id.topbar);
		mBaseLibTopbarView.setTitle("订单详情")
		.setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity))
		.setLeftText("返回", null);
		orderSn_tv = (TextView) findView(R.id.orderSn_tv);
		express_name_tv = (TextView) findView(R.id.express_name_tv);
		express_no_tv = (TextView) findView(R.id.express_no_tv);
		create_time = (TextView) findView(R.id.create_time);
		phone_tv = (TextView) findView(R.id.phone_tv);
		send_tv = (TextView) findView(R.id.send_tv);
		name_tv = (TextView) findView(R.id.name_tv);
		status_tv = (TextView) findView(R.id.status_tv);
		
		count_tv = (TextView) findView(R.id.count_tv);
		price_tv = (TextView) findView(R.id.price);
		tip = (TextView) findView(R.id.tip);
		cancel = (TextView) findView(R.id.cancel);
		pay = (TextView) findView(R.id.pay);
		orderList = (OrderList) findView(R.id.orderList);
		cancel.setOnClickListener(this);
		pay.setOnClickListener(this);
		findViewById(R.id.phone_ll).setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Bundle mBundle = new Bundle();
		// The button texts decide what each tap does, so these labels must be read before the
		// switch.
		String cancelstr = cancel.getText().toString().trim();
		String confirm = pay.getText().toString().trim();
		switch (v.getId()) {
		case R.id.phone_ll:
			if(bean!=null){
				UIHelper.callPhone(_activity,bean.getContract());
				}
			break;
		case R.id.cancel:
			if(bean!=null){
				mBundle.putString("order_sn", bean.getOrder_sn());
				// The same cancel button means four different things, depending on which label
				// onApiSuccess gave it for the order state: state 1 or 4 deletes, state 2 calls
				// the shop, and state 3 opens the receipt confirmation.
				if ("取消订单".equals(cancelstr)) {
				
					AppUtil.getMallApiClient(ac).cancelOrder(bean.getOrder_sn(), this);
				} else if ("删除订单".equals(cancelstr)) {
					AppUtil.getMallApiClient(ac).deleteOrder(bean.getOrder_sn(), this);
				} else if ("联系商家".equals(cancelstr)) {
					UIHelper.callPhone(_activity,bean.getContract());
				} else if ("确认收货".equals(cancelstr)) {
					mBundle.putString("order_sn", bean.getOrder_sn());
					mBundle.putString("order_id", order_id);
					UIHelper.jump(_activity, ConfirmReceiveActivity.class, mBundle);
				}
			}
			break;

		case R.id.pay:
			if(bean!=null){
				if ("去支付".equals(confirm)) {
					Bundle bundle = new Bundle();
					bundle.putString("order_sn", bean.getOrder_sn());
					// The total is taken from the displayed price with the ￥ sign stripped, so it
					// reflects whatever StringUtil.getPrice wrote there.
					bundle.putString("total_momney", price_tv.getText().toString().replace("￥", ""));
					bundle.putString("order_from", "2");
					UIHelper.jump(_activity, SelectPayActivity.class,bundle);
				} else if ("确认收货".equals(confirm)) {
					mBundle.putString("order_sn", bean.getOrder_sn());
					mBundle.putString("order_id", order_id);
					UIHelper.jump(_activity, ConfirmReceiveActivity.class, mBundle);
				} else if ("去评价".equals(confirm)) {
					mBundle.putString("order_id", order_id);
					UIHelper.jump(_activity, CommentGoodsActivity.class, mBundle);
				}
			}
			break;

		}
	}

	@Override
	public void onApiStart(String tag) {
		super.onApiStart(tag);
		showLoadingDlg();
	}
	

	@Override
	public void onApiSuccess(NetResult res, String tag) {
		super.onApiSuccess(res, tag);
		hideLoadingDlg();
		// Responses are told apart only by tag; a response that is not OK matches no branch and
		// leaves the screen as it is.
		if (res.isOK() && "cancelOrder".equals(tag)) {
			UIHelper.t(_activity, "取消订单成功");
			finish();
			ac.ischange =true;
		}else if (res.isOK() && "deleteOrder".equals(tag)) {
			UIHelper.t(_activity, "删除订单成功");
			finish();
			ac.ischange =true;
		}else if (res.isOK() && "getOrderDetail".equals(tag)) {
			OrderDetailBean item = (OrderDetailBean) res;
			bean = item.getContent();
			orderSn_tv.setText(bean.getOrder_sn());
			create_time.setText(bean.getCreate_time());
			phone_tv.setText(bean.getContract());
			name_tv.setText(bean.getShop_name());
			if(TextUtils.isEmpty(bean.getExpress_no())){
				express_no_tv.setText("暂无信息");
			}else{
				express_no_tv.setText(bean.getExpress_no());
			}
			if(TextUtils.isEmpty(bean.getExpress_name())){
				express_name_tv.setText("暂无信息");
			}else{
				express_name_tv.setText(bean.getExpress_name());
			}
		
			
			orderState = bean.getOrder_status();
			// orderState has to be assigned on the line above, because getIntTime reads it to
			// choose between the one-day and the fifteen-day deadline.
			time = getIntTime(bean.getCreate_time());
			count_tv.setText("共" + bean.getProducts().size() + "件商品 合计：");
			// Each state sets the status text and the button labels; a state outside 1 to 7 leaves
			// the layout's default texts in place.
			if ("1".equals(orderState)) {
				status_tv.setText("待付款");
				cancel.setText("删除订单");
				pay.setVisibility(View.VISIBLE);
				pay.setText("去支付");
			
				tip.setVisibility(View.VISIBLE);
				downTime(time);
			} else if ("2".equals(orderState)) {
				status_tv.setText("待发货");
				tip.setVisibility(View.VISIBLE);
				tip.setText("等太久了没发货吗？ 试试联系商家吧！");
				cancel.setText("联系商家");
				
				pay.setVisibility(View.GONE);
				
			} else if ("3".equals(orderState)) {
				status_tv.setText("待收货");
				// In state 3 the countdown runs toward automatic receipt; the tip becomes visible
				// through onTick rather than here.
				downTime(time);
				cancel.setText("确认收货");
				pay.setVisibility(View.GONE);
			} else if ("4".equals(orderState)) {
				status_tv.setText("交易成功");
				tip.setVisibility(View.GONE);
				cancel.setVisibility(View.VISIBLE);
				cancel.setText("删除订单");
				pay.setVisibility(View.VISIBLE);
				pay.setText("去评价");
				
			} else if ("5".equals(orderState)) {
				status_tv.setText("已评论");
				cancel.setVisibility(View.GONE);
				pay.setVisibility(View.GONE);
				
			} else if ("6".equals(orderState)) {
				status_tv.setText("已退款");
				cancel.setVisibility(View.GONE);
				pay.setVisibility(View.GONE);
				
			} else if ("7".equals(orderState)) {
				status_tv.setText("交易关闭");
				cancel.setVisibility(View.GONE);
				pay.setVisibility(View.GONE);
				
			}
			
			
			List<OrderList.Item> list = new ArrayList<OrderList.Item>();
			double price = 0;
			int count = 0;

			// Builds one row per product and, in the same loop, the order total; count is
			// incremented but is not used afterwards.
			for (OrderDetailBean.Products productsItem : bean.getProducts()) {
				list.add(new OrderList.Item(productsItem.getPic_thumb_name(), productsItem
						.getProduct_name(), StringUtil.getTipType(
						productsItem.getFirst_type_name(),
						productsItem.getSub_first_type_name(),
						productsItem.getSecond_type_name(),
						productsItem.getSub_second_type_name()), productsItem
						.getNum(), productsItem.getPrice()));
				count++;
				if(!TextUtils.isEmpty(productsItem.getPrice())){
				// For example, a price "￥12.50" with num "2" adds 12.5 × 2 = 25.0 to the total; a
				// product with an empty price adds nothing.
				price += FDDataUtils.getDouble(productsItem.getPrice().replace("￥", ""))* FDDataUtils.getInteger(productsItem.getNum());
				}
				
			}
			orderList.refreshList(list);
			// The double is turned into text by concatenation (25.0 becomes "25.0") before
			// StringUtil.getPrice formats it.
			price_tv.setText(StringUtil.getPrice("" + price));
		}

	}
	@Override
	public void onApiFailure(Throwable t, int errorNo, String strMsg, String tag) {
		super.onApiFailure(t, errorNo, strMsg, tag);
		hideLoadingDlg();
	}

	private void downTime(Long time) {
		// Ticks once per second. When time is 0, Android's CountDownTimer calls onFinish straight
		// away, so the tip is hidden.
		mCountDownTimer = new CountDownTimer(time, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				tip.setVisibility(View.VISIBLE);

				// For example, 90,061,000 ms left gives 90,061 s: hours 25, minutes 1, seconds 1,
				// then day 1 and hour 1, producing "剩余时间1天1:1:1". The fields are not zero-padded.
				long myhour = (millisUntilFinished / 1000) / 3600;
				long myminute = (millisUntilFinished / 1000 - myhour * 3600) / 60;
				long mysecond = millisUntilFinished / 1000 - myhour * 3600 - myminute * 60;
				int day = (int) myhour / 24;
				myhour = myhour % 24;
				String tipText = "剩余时间" + ((day > 0) ? day + "天" : "") + myhour + ":" + myminute + ":" + mysecond;
				// State 1 counts down to automatic cancellation of payment; any other state
				// running a timer (only 3 here) counts down to automatic receipt.
				if("1".equals(orderState)){
					tipText+="\n自动取消支付";
				}else{
					tipText+="\n自动确认收货";
				}
				  
				tip.setText(tipText);
			
			}

			@Override
			public void onFinish() {
				// INVISIBLE keeps the tip's space in the layout, unlike GONE.
				tip.setVisibility(View.INVISIBLE);
			}
		};
		mCountDownTimer.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further onTick calls that would write to the tip view after the
		// activity is gone.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
			mCountDownTimer = null;
		}
	}

	/**
	 * create_time must match this pattern, for example "yyyy-MM-dd HH:mm" with no seconds; other
	 * layouts fail to parse and yield 0.
	 */
	static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	/**
	 * Milliseconds left until the order is closed automatically: one day for unpaid
	 * orders, fifteen days otherwise, counted from the creation time.
	 */
	private long getIntTime(String time) {
		long millis=0;
		if (TextUtils.isEmpty(time)) {
			return millis;
		} else {

			Date date = null;
			try {
				// A parse failure only prints the stack trace; date then stays null and the method
				// returns 0.
				date = format.parse(time);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (date == null) {
				return 0;
			}
			millis = date.getTime();
			long day = 15;
			if ("1".equals(orderState)) {
				day = 1;
			}
			// For example, an unpaid order (state 1) created 10 hours ago gives creation + 24 h −
			// now = 14 h, that is 50,400,000 ms.
			millis = millis + DAY * day - System.currentTimeMillis();
			if (millis < 0) {
				return 0;
			}

		}
		return millis;
	}
}
