/*
 * Collects feedback text and an optional phone number and posts them with the mall API client's
 * advice call. onClick rejects empty content, and it rejects a phone number only when one is
 * entered and fails ValidateUtil.isPhoneNumber. A loading dialog shows from onApiStart until
 * onApiSuccess, which closes the screen when the result is OK.
 */
package com.dravilio.mall.ui.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dravilio.login.utils.ObjectAnimatorTools;
import com.dravilio.mall.R;
import com.dravilio.mall.utils.AppUtil;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.utils.ValidateUtil;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 意见反馈
 * 
 */
public class AdviceBackActivity extends BaseActivity {
	private BaseLibTopbarView topbar;
	private EditText content_et;
	private EditText phone_et;
	private Button submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advice_back);
		topbar = (BaseLibTopbarView) findView(R.id.topbar);
		// The right-hand top bar text and the submit button both use this activity as listener, so
		// onClick never checks the view id and any such click validates and submits.
		topbar.setTitle("意见反馈").setLeftImageButton(R.drawable.icon_back, null)
				.setLeftText("返回", UIHelper.finish(_activity))
				.setRightText("提交", this);
        content_et = (EditText) findView(R.id.content);
        phone_et=(EditText)findView(R.id.phone_et);
        submit = (Button) findView(R.id.submit);
        submit.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		String contents = content_et.getText().toString().trim();
		String phone = phone_et.getText().toString().trim();

		if (TextUtils.isEmpty(contents)) {
			UIHelper.t(_activity, "请输入反馈内容！");
		} else if (!TextUtils.isEmpty(phone)&&!ValidateUtil.isPhoneNumber(phone)){
			// Shakes the phone field to point at the bad input before the toast.
			ObjectAnimatorTools.onVibrationView(phone_et);
			UIHelper.t(_activity, "手机号码格式不对");
		}else {
			AppUtil.getMallApiClient(ac).advice(phone,
					contents, this);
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
		// The dialog is hidden before the result check, so it also closes when the result is not
		// OK; only an OK result closes the screen.
		hideLoadingDlg();
		if (res.isOK()) {
			UIHelper.t(_activity, "反馈成功！感谢您的关注，我们会做的更优秀");
			finish();
		}
	}
}
