/*
 * Collects a withdrawal request and passes it on to ConfirmWithdrawActivity. The balance string
 * arrives as the wallet extra from MyWalletActivity, is reformatted, and sets the upper limit for
 * the amount. The payout type is chosen in SelectSaveActivity and comes back through
 * onActivityResult, which also shows the account field. The submit button checks the fields in a
 * fixed order and stops at the first problem with a toast.
 */
package com.dravilio.mall.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.utils.StringUtil;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.utils.ValidateUtil;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 提现
 * 
 */

public class WithdrawActivity extends BaseActivity {
	BaseLibTopbarView mBaseLibTopbarView;
	EditText account;
	EditText phone;
	EditText name;
	TextView select;
	View line;
	String wallet;
	String type;
	EditText moneyEt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 wallet = getIntent().getStringExtra("wallet");
		 // Both the hint and the limit check use this formatted value.
		 wallet = StringUtil.string2String(wallet, 2);
		setContentView(R.layout.activity_withdraw);
		moneyEt = (EditText) findView(R.id.money);
		moneyEt.setHint("最多可提现" + wallet + "元");
		name = (EditText) findView(R.id.name);
		account = (EditText) findView(R.id.account);
		phone = (EditText) findView(R.id.phone);
		line = findView(R.id.line);
		select = (TextView) findView(R.id.select);
		mBaseLibTopbarView = (BaseLibTopbarView) findViewById(R.id.topbar);
		mBaseLibTopbarView
				.setTitle("提现")
				.setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity))
				.setLeftText("返回", null)
				.setRightText("余额账单", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						UIHelper.jump(_activity, MyWalletDetailActivity.class);					}
				});
		findViewById(R.id.select_ll).setOnClickListener(this);
		findViewById(R.id.btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn:
			String namestr = name.getText().toString().trim();
			String phonestr = phone.getText().toString().trim();
			String accountstr = account.getText().toString().trim();
			// An empty balance rejects the request before any field is checked.
			if (TextUtils.isEmpty(wallet)) {
				UIHelper.t(_activity, "没有余额提现");
				break;
			}
			if (TextUtils.isEmpty(namestr)) {
				UIHelper.t(_activity, "用户名不能为空");
				break;
			}
			if (TextUtils.isEmpty(phonestr)) {
				UIHelper.t(_activity, "手机号码不能为空");
				break;
			}
			if (!ValidateUtil.isPhoneNumber(phonestr)) {
				UIHelper.t(_activity, "手机号码格式不对");
				break;
			}
			// type is only set by a result from SelectSaveActivity, so a channel must be picked
			// before the account is checked.
			if (TextUtils.isEmpty(type)) {
				UIHelper.t(_activity, "请选择提现类别");
				break;
			}
			if (TextUtils.isEmpty(accountstr)) {
				UIHelper.t(_activity, "账号不能为空");
				break;
			}
			// an empty amount or a lone "." can't be parsed
			if (TextUtils.isEmpty(moneyEt.getText().toString()) || ".".equals(moneyEt.getText().toString())) {
				UIHelper.t(_activity, "请输入提现金额");
				break;
			}
			// The amounts are compared as doubles. With wallet "50.00", an amount of "60" is
			// rejected while "50" passes.
			if(Double.parseDouble(moneyEt.getText().toString())>Double.parseDouble(wallet)){
				UIHelper.t(_activity, "金额超出最大可提现金额！");
				break;
			}

			Bundle bundle = new Bundle();
			bundle.putString("name", namestr);
			bundle.putString("phone", phonestr);
			bundle.putString("account", accountstr);
			bundle.putString("type", type);
			// Under the wallet key the next screen gets the entered amount, not the balance.
			bundle.putString("wallet", moneyEt.getText().toString());
			UIHelper.jump(_activity, ConfirmWithdrawActivity.class, bundle);
			break;
		case R.id.select_ll:
			// Request code 1000 is the one onActivityResult checks for.
			UIHelper.jumpForResult(_activity, SelectSaveActivity.class, 1000);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("requestCode:::::"+requestCode);
		if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {

			// The type string is kept as returned and later sent on unchanged with the request.
			type = data.getStringExtra("type");
			line.setVisibility(View.VISIBLE);
			account.setVisibility(View.VISIBLE);
			// Switching the channel clears any account typed for the previous one.
			account.setText("");
			if ("1".equals(type)) {
				select.setText("支付宝");
				account.setHint("请输入您的支付宝账号");
			}else{
				account.setHint("请输入您的微信账号");
				select.setText("微信");
			}
		}
	}
}
