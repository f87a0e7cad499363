/*
 * Final step of a withdrawal. The intent supplies name, phone, account, type and wallet, and the
 * user types a password. The password is compared with ac.password before the withdrawal request
 * is sent. The reply opens TipResultActivity with type and a tip of "successful" or "fail", and
 * this screen closes in both cases.
 */
package com.dravilio.mall.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dravilio.mall.R;
import com.dravilio.mall.utils.AppUtil;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 确认提现
 * 
 */
public class ConfirmWithdrawActivity extends BaseActivity {
    BaseLibTopbarView mBaseLibTopbarView;
    private EditText pwd_et;
    private String name, phone, account, type, wallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_receive);
        mBaseLibTopbarView = (BaseLibTopbarView) findViewById(R.id.topbar);
        mBaseLibTopbarView
                .setTitle("输入密码确认")
                .setLeftImageButton(R.drawable.icon_back,
                        UIHelper.finish(_activity)).setLeftText("返回", null);

        // Only the save button is bound, so onClick does not check the view id.
        findViewById(R.id.save).setOnClickListener(this);

        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        account = getIntent().getStringExtra("account");
        type = getIntent().getStringExtra("type");
        wallet = getIntent().getStringExtra("wallet");

        pwd_et = (EditText) findViewById(R.id.pwd_et);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        String pwd = pwd_et.getText().toString().trim();

        // The check happens on the device before any request and calls equals on ac.password,
        // which must not be null. A mismatch only shows a toast.
        if (!ac.password.equals(pwd)) {
            UIHelper.t(_activity,"请输入正确的密码");
        } else {

            // The typed password is sent along with the intent values.
            AppUtil.getMallApiClient(ac).withdrawal(name, phone, type, account,
                    pwd, wallet,this);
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
        // An OK result opens the success screen only for the "withdrawal" tag, while any result
        // that is not OK opens the failure screen whatever its tag.
        if (res.isOK()) {

            if ("withdrawal".equals(tag)) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "提现");
                bundle.putString("tip", "successful");
                UIHelper.jump(_activity, TipResultActivity.class, bundle);
                finish();

            }

        }else{
            Bundle bundle = new Bundle();
            bundle.putString("type", "提现");
            bundle.putString("tip", "fail");
            UIHelper.jump(_activity, TipResultActivity.class, bundle);
            finish();
        }

    }

}
