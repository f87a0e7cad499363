/*
 * Confirms receipt of an order once the user types their payment password. On a click, the trimmed
 * input is compared with ac.password, and only a match calls confirmReceiving with order_sn. A
 * successful "confirmReceiving" reply opens TipResultActivity with the launch bundle plus type and
 * order_id, then closes this screen. A refused reply goes to ac.handleErrorCode.
 */
package com.dravilio.mall.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dravilio.mall.R;
import com.dravilio.mall.ui.personal.TipResultActivity;
import com.dravilio.mall.utils.AppUtil;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 确认收货
 * 
 */
public class ConfirmReceiveActivity extends BaseActivity {
	BaseLibTopbarView mBaseLibTopbarView;
	private EditText pwd_et;// 支付密码
	private String order_id;
	private String order_sn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_receive);
		mBaseLibTopbarView = (BaseLibTopbarView) findViewById(R.id.topbar);
		pwd_et = ((EditText) findViewById(R.id.pwd_et));
		mBaseLibTopbarView.setTitle("确认收货").setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity)).setLeftText("返回", null);
		// Only the save view is registered with this activity, so onClick treats every click it
		// receives as a submit.
		findViewById(R.id.save).setOnClickListener(this);
		order_sn = mBundle.getString("order_sn");
		order_id = mBundle.getString("order_id");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Trimming means " 1234 " matches a stored "1234".
		String pwd = pwd_et.getText().toString().trim();
		// 判断密码是否正确
		if (ac.password.equals(pwd)) {
			System.out.println("order_sn:::" + order_sn);
			System.out.println("order_id:::" + order_id);
			AppUtil.getMallApiClient(ac).confirmReceiving(order_sn, pwd, this);
		} else {
			UIHelper.t(_activity, "请输入正确的密码");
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
		System.out.println("tag:::" + tag);
		System.out.println("isOk:::" + res.isOK());
		if (res.isOK()) {

			if ("confirmReceiving".equals(tag)) {
				// The launch bundle is reused, so order_sn and any other launch extras travel on
				// to the result screen.
				mBundle.putString("type", "确认收货");
				mBundle.putString("order_id", order_id);
				UIHelper.jump(_activity, TipResultActivity.class,mBundle);
				finish();
			}
		} else {
			// Error codes are handled centrally by ac instead of with a local message.
			ac.handleErrorCode(_activity, res.error_code);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
