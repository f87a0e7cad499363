package com.dravilio.mall.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.OrderPayBean;
import com.dravilio.mall.ui.order.PayResultActivity;
import com.dravilio.mall.ui.order.SelectPayActivity;
import com.dravilio.mall.utils.AppUtil;
import com.tencent.mm.sdk.modelpay.WXPay;

import dravilio.baselib.app.AppManager;
import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 微信支付: 先向服务器取支付订单号 (orderPay 类型 3), 再交给微信支付, 结果在 PayResultActivity 显示。
 * 包名和类名不能改, 微信支付结果回调 wxapi.WXPayEntryActivity。
 */
public class WXPayEntryActivity extends BaseActivity {

	private BaseLibTopbarView topbar;
	private String order_sn, money, order_from, isUpgrade;

	/**
	 * @param isUpgrade 非空表示升级会员的支付, 原样交给 PayResultActivity
	 */
	public static void gotoActivity(Activity activity, String order_sn, String money,
			String order_from, String isUpgrade) {
		Bundle bundle = new Bundle();
		bundle.putString("order_sn", order_sn);
		bundle.putString("money", money);
		bundle.putString("order_from", order_from);
		bundle.putString("isUpgrade", isUpgrade);
		UIHelper.jump(activity, WXPayEntryActivity.class, bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wx_pay_entry);
		topbar = (BaseLibTopbarView) findView(R.id.topbar);
		topbar.setTitle("微信支付").setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity))
				.setLeftText("返回", null);
		order_sn = mBundle.getString("order_sn");
		money = mBundle.getString("money");
		order_from = mBundle.getString("order_from");
		isUpgrade = mBundle.getString("isUpgrade");
		AppUtil.getMallApiClient(ac).orderPay("3", order_sn, order_from, this);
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
		if (!"orderPay".equals(tag)) {
			return;
		}
		if (!res.isOK()) {
			// 2 未登录时打开登录页面
			ac.handleErrorCode(_activity, res.error_code);
			finish();
			return;
		}
		OrderPayBean mOrderPayBean = (OrderPayBean) res;
		WXPay.pay(_activity, mOrderPayBean.getContent().getOrder_Sn(), money, new WXPay.Callback() {
			@Override
			public void complete(boolean success) {
				// 同支付宝: 成功时关闭收银台并带上 isUpgrade, 失败时收银台留着可换支付方式
				if (success) {
					PayResultActivity.gotoActivity(_activity, PayResultActivity.successful, isUpgrade);
					AppManager.getAppManager().finishActivity(SelectPayActivity.class);
				} else {
					PayResultActivity.gotoActivity(_activity, PayResultActivity.fail, "");
				}
				finish();
			}
		});
	}

	@Override
	public void onApiFailure(Throwable t, int errorNo, String strMsg, String tag) {
		super.onApiFailure(t, errorNo, strMsg, tag);
		hideLoadingDlg();
		UIHelper.t(_activity, "网络错误，请稍后重试");
		finish();
	}

	@Override
	public void onParseError(String tag) {
		super.onParseError(tag);
		hideLoadingDlg();
		finish();
	}
}
