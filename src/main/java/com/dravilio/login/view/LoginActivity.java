/*
 * Validates phone and password, sends the login through the registered LoginApiClient with this
 * activity as callback, and on a successful reply stores the user via ac.saveLogin. A failed check
 * shakes the offending field and shows a toast without sending any request. The loading dialog
 * opens in onApiStart and is hidden in every outcome callback, so any new callback path must hide
 * it too.
 */
package com.dravilio.login.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dravilio.login.R;
import com.dravilio.login.api.LoginApiClient;
import com.dravilio.login.bean.LoginBean;
import com.dravilio.login.utils.ObjectAnimatorTools;
import com.dravilio.login.utils.ValidateTools;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 登录. 登录成功后保存用户, 以 RESULT_OK 关闭, 回到要求登录的页面.
 */
public class LoginActivity extends BaseActivity {
	private BaseLibTopbarView topbar;
	private EditText phone_no_et;
	private EditText password_et;
	private Button login_btn;
	// 登录时输入的密码 (明文), 成功后随用户一起保存
	private String mPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		topbar = (BaseLibTopbarView) findView(R.id.topbar);
		topbar.setTitle("登录")
				.setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity))
				.setLeftText("返回", null);
		phone_no_et = (EditText) findView(R.id.phone_no_et);
		password_et = (EditText) findView(R.id.password_et);
		login_btn = (Button) findView(R.id.login_btn);
		login_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.login_btn) {
			// The phone is trimmed but the password is kept as typed, so spaces count as password
			// characters.
			String phone = phone_no_et.getText().toString().trim();
			String password = password_et.getText().toString();
			// The phone is checked first, so if both inputs are wrong only the phone field shakes.
			if (!ValidateTools.isPhoneNumber(phone)) {
				ObjectAnimatorTools.onVibrationView(phone_no_et);
				UIHelper.t(_activity, "请输入正确的手机号码");
			} else if (TextUtils.isEmpty(password)) {
				ObjectAnimatorTools.onVibrationView(password_et);
				UIHelper.t(_activity, "请输入密码");
			} else {
				// Kept because the reply carries no password, while saveLogin needs one.
				mPassword = password;
				ac.api.getApiClient(LoginApiClient.class).login(phone, password, this);
			}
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
		// The tag is the API method name, so "login" matches LoginApiClient.login.
		if ("login".equals(tag)) {
			if (res.isOK()) {
				LoginBean.Content user = ((LoginBean) res).getContent();
				ac.saveLogin(user.getUser_id(), mPassword, user.getName(),
						user.getNickname(), user.getHead_pic(), user.getIdentity());
				// RESULT_OK tells the opener the login happened; leaving through the topbar or
				// back button finishes without it.
				setResult(RESULT_OK);
				finish();
			} else {
				// The screen stays open with the inputs intact for another try.
				UIHelper.t(_activity, res.error_msg);
			}
		}
	}

	@Override
	public void onApiFailure(Throwable t, int errorNo, String strMsg, String tag) {
		super.onApiFailure(t, errorNo, strMsg, tag);
		// 留在本页, 可再次登录
		hideLoadingDlg();
	}

	@Override
	public void onParseError(String tag) {
		super.onParseError(tag);
		// A parse error also ends the request, so the dialog is hidden here as well.
		hideLoadingDlg();
	}
}
