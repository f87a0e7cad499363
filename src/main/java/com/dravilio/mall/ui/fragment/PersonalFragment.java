/*
 * Builds the personal-center tab: the user's avatar, name and member badge, red count badges for
 * order states, wallet, cart and messages, and entry rows into the related screens. onResume fills
 * the header from the login state on ac and, when logged in, asks the user-center API for counts.
 * The answer comes back through onApiSuccess and is drawn by render and setState. The message
 * badge is refreshed separately by refreshRed, both one second after each resume and whenever the
 * push receiver delivers a message. The push listener is registered while the views are built and
 * removed in onDestroy.
 */
package com.dravilio.mall.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravilio.baidupush.MessageTool;
import com.dravilio.baidupush.MyPushMessageReceiver;
import com.dravilio.baidupush.PushMessage;
import com.dravilio.baidupush.SystemMessage;
import com.dravilio.login.api.LoginApiClient;
import com.dravilio.login.bean.UserCenterBean;
import com.dravilio.mall.R;
import com.dravilio.mall.ui.goods.GoodsCartActivity;
import com.dravilio.mall.ui.order.MyOrderActivity;
import com.dravilio.mall.ui.personal.GoldMemberActivity;
import com.dravilio.mall.ui.personal.MyCollectActivity;
import com.dravilio.mall.ui.personal.MyMessageActivity;
import com.dravilio.mall.ui.personal.MyWalletActivity;
import com.dravilio.mall.ui.personal.PersonInfoActivity;
import com.dravilio.mall.ui.personal.SettingActivity;

import dravilio.baselib.base.BaseFragment;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.FDDataUtils;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;
import dravilio.baselib.widget.CircleImageView;

public class PersonalFragment extends BaseFragment implements View.OnClickListener {
	private CircleImageView head;
	private TextView name_tv;
	private TextView phone_tv;
	private TextView tip_wallet;
	private View member;
	private View wallet_ll;
	private View allOrder_ll;
	private View my_collect_ll;
	private View shopping_cart_ll;
	private View vip_ll;
	private View setting_ll;
	private View my_message_ll;
	private TextView tip_my_message;
	private TextView tip_shopping_cart;
	private TextView tip_vip;
	private View personal_ll;

	/**
	 * The tip_* views are count badges; the plain TextViews below them are the tappable
	 * order-state entries.
	 */
	private TextView tip_payMoney;
	private TextView tip_send;
	private TextView tip_receive;
	private TextView tip_comment;
	private TextView payMoney;
	private TextView send;
	private TextView receive;
	private TextView comment;
	private BaseLibTopbarView topbar;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_personal, null);
		initView(v);
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	private void initView(View v) {
		head = (CircleImageView) v.findViewById(R.id.head);
		name_tv = (TextView) v.findViewById(R.id.name);
		member = v.findViewById(R.id.member);
		
		member.setVisibility(View.INVISIBLE);

		wallet_ll = v.findViewById(R.id.wallet_ll);
		my_message_ll = v.findViewById(R.id.my_message_ll);
		allOrder_ll = v.findViewById(R.id.allOrder_ll);
		my_collect_ll = v.findViewById(R.id.my_collect_ll);
		shopping_cart_ll = v.findViewById(R.id.shopping_cart_ll);
		vip_ll = v.findViewById(R.id.vip_ll);
		setting_ll = v.findViewById(R.id.setting_ll);

		tip_payMoney = (TextView) v.findViewById(R.id.tip_payMoney);
		tip_send = (TextView) v.findViewById(R.id.tip_send);
		tip_receive = (TextView) v.findViewById(R.id.tip_receive);
		tip_comment = (TextView) v.findViewById(R.id.tip_comment);
		tip_wallet = (TextView) v.findViewById(R.id.tip_wallet);
		tip_my_message = (TextView) v.findViewById(R.id.tip_my_message);

		tip_shopping_cart = (TextView) v.findViewById(R.id.tip_shopping_cart);
		// The message badge starts hidden; refreshRed later switches it between VISIBLE and
		// INVISIBLE.
		tip_my_message.setVisibility(View.GONE);
		tip_vip = (TextView) v.findViewById(R.id.tip_vip);

		payMoney = (TextView) v.findViewById(R.id.payMoney);
		send = (TextView) v.findViewById(R.id.send);
		receive = (TextView) v.findViewById(R.id.receive);
		comment = (TextView) v.findViewById(R.id.comment);

		personal_ll = v.findViewById(R.id.personal_ll);
		personal_ll.setOnClickListener(this);
		wallet_ll.setOnClickListener(this);
		allOrder_ll.setOnClickListener(this);
		my_message_ll.setOnClickListener(this);
		my_collect_ll.setOnClickListener(this);
		shopping_cart_ll.setOnClickListener(this);
		vip_ll.setOnClickListener(this);
		setting_ll.setOnClickListener(this);

		payMoney.setOnClickListener(this);
		send.setOnClickListener(this);
		receive.setOnClickListener(this);
		comment.setOnClickListener(this);

		// The receiver keeps listeners through a static call, so this fragment stays registered
		// until onDestroy removes it.
		MyPushMessageReceiver.addPushListener(mPushListener);
	}

	/**
	 * Each incoming push re-checks the unread state. Only type "2" messages carrying a
	 * SystemMessage are picked out, and nothing further is done with them here.
	 */
	MyPushMessageReceiver.PushListener mPushListener = new MyPushMessageReceiver.PushListener() {

		@Override
		public void updateContent(PushMessage msg) {
			refreshRed();
			if (msg.getMsg() instanceof SystemMessage
					&& "2".equals(msg.getType())) {
				final SystemMessage msg1 = (SystemMessage) msg.getMsg();
			}
		}

	};

	/**
	 * Sets the message badge from whether MessageTool reports new messages for ac.user_id.
	 */
	private void refreshRed() {
		final Activity activity = getActivity();
		// 已脱离界面时不再刷新
		if (activity == null) {
			// Pushes and the delayed thread can arrive after the fragment has left its activity;
			// without this check runOnUiThread below would have no activity to run on.
			return;
		}
		final boolean hasNewMessage = MessageTool.getMessageTool(_activity)
				.hasNewMessage(ac.user_id);
		// Callers run on background threads (the sleep thread in onResume and the push callback),
		// so the view change is posted to the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (hasNewMessage) {
					tip_my_message.setVisibility(View.VISIBLE);
				} else {
					tip_my_message.setVisibility(View.INVISIBLE);
				}

			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		MyPushMessageReceiver.removePushListener(mPushListener);
	}

	@Override
	public void onResume() {
		super.onResume();

		refreshInfo();
		// The badge check runs on a separate thread after a one-second pause, keeping the sleep
		// off the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				refreshRed();
			}
		}).start();
	}

	/**
	 * 刷新界面
	 */
	private void refreshInfo() {
		// When logged in, the header falls back to the default avatar if there is no head_pic. The
		// name falls back from nickname to name to "未命名". The counts are then fetched from the
		// server.
		if (ac.isLogin()) {
			if (TextUtils.isEmpty(ac.head_pic)) {
				ac.setImage(head, R.drawable.head1);
			} else {
				ac.setImage(head, ac.head_pic);
			}

			if (!TextUtils.isEmpty(ac.nickname)) {
				name_tv.setText(ac.nickname);
			} else if (!TextUtils.isEmpty(ac.name)) {
				name_tv.setText(ac.name);
			} else {
				name_tv.setText("未命名");
			}

			// Identity "4" or "5" shows the member mark, matching the two member labels in
			// getIdentity.
			if ("4".equals(ac.identity) || "5".equals(ac.identity)) {
				member.setVisibility(View.VISIBLE);
			} else {
				member.setVisibility(View.INVISIBLE);
			}
			// Counts come only from the server. The logged-out branch below hides every badge
			// instead, so no stale numbers stay visible.
			getData();
		} else {
			name_tv.setText("未登录");
			ac.setImage(head, R.drawable.head1);
			member.setVisibility(View.INVISIBLE);
	
			tip_payMoney.setVisibility(View.INVISIBLE);
			tip_send.setVisibility(View.INVISIBLE);
			tip_receive.setVisibility(View.INVISIBLE);
			tip_comment.setVisibility(View.INVISIBLE);
			tip_wallet.setVisibility(View.INVISIBLE);
			tip_my_message.setVisibility(View.INVISIBLE);
			tip_shopping_cart.setVisibility(View.INVISIBLE);
			tip_vip.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * 获取数量接口
	 */
	private void getData() {
		// The response returns through onApiSuccess, which picks it out by the tag
		// "getUserCenter".
		ac.api.getApiClient(LoginApiClient.class).getUserCenter(this);
	}

	/**
	 * 渲染界面
	 * 
	 * @param mUserCenterBean
	 */
	private void render(UserCenterBean mUserCenterBean) {
		// A missing bean or content hides the count badges. The message badge is left alone
		// because refreshRed owns it.
		if (mUserCenterBean == null || mUserCenterBean.getContent() == null) {
			tip_payMoney.setVisibility(View.INVISIBLE);
			tip_send.setVisibility(View.INVISIBLE);
			tip_receive.setVisibility(View.INVISIBLE);
			tip_comment.setVisibility(View.INVISIBLE);
			tip_wallet.setVisibility(View.INVISIBLE);
			tip_vip.setVisibility(View.INVISIBLE);
			tip_shopping_cart.setVisibility(View.INVISIBLE);
		} else {
			setState(tip_payMoney, mUserCenterBean.getContent()
					.getWait_payment_count());
			setState(tip_send, mUserCenterBean.getContent()
					.getWait_shipments_count());
			setState(tip_receive, mUserCenterBean.getContent()
					.getWait_delivery_count());
			setState(tip_comment, mUserCenterBean.getContent()
					.getWait_comment_count());

			// The balance goes through the same positive-number test, so a zero balance hides the
			// wallet badge.
			setState(tip_wallet, mUserCenterBean.getContent().getBalance());

			setState(tip_shopping_cart, mUserCenterBean.getContent()
					.getCart_count());
			// Unlike the other badges, the member label is always shown once content arrives, even
			// for ordinary members.
			tip_vip.setText(getIdentity(mUserCenterBean.getContent()
					.getIdentity()));
			tip_vip.setVisibility(View.VISIBLE);
			
			// Stores the cart count for use elsewhere.
			ac.savecartCount(mUserCenterBean.getContent().getCart_count());
		}
	}
	/**
	 * Maps the identity code to a label: "4" gives "金牌会员", "5" gives "商家/金牌会员", and any other
	 * value, null included, gives "普通会员".
	 */
	public String getIdentity(String identiy) {
		return "4".equals(identiy) ? "金牌会员" :"5".equals(identiy)? "商家/金牌会员" :"普通会员";
	}
	/**
	 * 设置显示状态
	 * 
	 * @param tv
	 */
	private void setState(TextView tv, String count) {
		// A badge shows only when the count converts to more than zero. For example "3" shows the
		// badge with text "3", while "0" hides it.
		if (FDDataUtils.getInteger(count) > 0) {
			tv.setVisibility(View.VISIBLE);
			tv.setText(count);
		} else {
			tv.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * api返回的结果
	 */
	@Override
	public void onApiSuccess(NetResult res, String tag) {
		super.onApiSuccess(res, tag);
		if ("getUserCenter".equals(tag)) {
			// Non-OK results pass their error_code on to ac.handleErrorCode, and the badges keep
			// whatever they showed before.
			if (res.isOK()) {
				render((UserCenterBean) res);
			} else {
				ac.handleErrorCode(_activity, res.error_code);
			}
		}
	}

	@Override
	public void onClick(View v) {

		// One Bundle serves every case. Only the order entries fill "position", which selects the
		// order tab: 0 all, 1 waiting for payment, 2 waiting for shipment, 3 waiting for receipt,
		// 4 waiting for comment.
		Bundle mBundle = new Bundle();
		switch (v.getId()) {
		case R.id.comment:// 评价
			mBundle.putInt("position", 4);
			// Each gated entry opens its screen only when ac.isRequireLogin returns true.
			if (ac.isRequireLogin(_activity)) {
				UIHelper.jump(_activity, MyOrderActivity.class, mBundle);
			}
			break;
		case R.id.personal_ll:
			System.out.println("个人中心");
			if (ac.isRequireLogin(_activity)) {
				UIHelper.jump(_activity,PersonInfoActivity.class);
			}
			// Focus is cleared whether or not the jump happened.
			personal_ll.clearFocus();
			break;
		case R.id.allOrder_ll:
			mBundle.putInt("position", 0);
			if (ac.isRequireLogin(_activity)) {
				UIHelper.jump(_activity, MyOrderActivity.class, mBundle);
			}
			break;
		case R.id.payMoney:// 待付款
			mBundle.putInt("position", 1);
			if (ac.isRequireLogin(_activity)) {
				UIHelper.jump(_activity, MyOrderActivity.class, mBundle);
			}
			break;
		case R.id.send:// 待发货
			mBundle.putInt("position", 2);
			if (ac.isRequireLogin(_activity)) {
				UIHelper.jump(_activity, MyOrderActivity.class, mBundle);
			}
			break;
		case R.id.receive:// 待收货
			mBundle.putInt("position", 3);
			if (ac.isRequireLogin(_activity)) {
				UIHelper.jump(_activity, MyOrderActivity.class, mBundle);
			}
			break;
		case R.id.wallet_ll:
			if (ac.isRequireLogin(_activity)) {
				UIHelper.jump(_activity, MyWalletActivity.class);
			}
			break;

		// Messages and settings open without any login check.
		case R.id.my_message_ll:
			UIHelper.jump(_activity, MyMessageActivity.class);
			break;
		case R.id.my_collect_ll:
			if (ac.isRequireLogin(_activity)) {
				UIHelper.jump(_activity, MyCollectActivity.class);
			}
			break;
		case R.id.shopping_cart_ll:
			if (ac.isRequireLogin(_activity)) {
				UIHelper.jump(_activity, GoodsCartActivity.class);
			}
			break;
		case R.id.vip_ll:
			if (ac.isRequireLogin(_activity)) {
				UIHelper.jump(_activity, GoldMemberActivity.class);
			}
			break;
		case R.id.setting_ll:
			UIHelper.jump(_activity, SettingActivity.class);
			break;
		}
	}

}
