/*
 * Shows the user's balance and leads to the balance statement and to withdrawal. The balance is
 * requested in onResume, so it is fetched again each time the screen comes back to the front, for
 * example after a withdrawal. onApiSuccess stores the raw string in wallet and shows it formatted.
 * The withdraw button forwards that stored string to WithdrawActivity as the upper limit.
 */
package com.dravilio.mall.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.MyBalanceBean;
import com.dravilio.mall.utils.AppUtil;
import com.dravilio.mall.utils.StringUtil;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 我的钱包
 * 
 */

public class MyWalletActivity extends BaseActivity {
	BaseLibTopbarView mBaseLibTopbarView;
	TextView my_wallet;
	String wallet;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_wallet);
		mBaseLibTopbarView = (BaseLibTopbarView) findViewById(R.id.topbar);
		mBaseLibTopbarView
				.setTitle("我的钱包")
				.setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity))
				.setLeftText("返回", null)
				.setRightText("余额账单", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						UIHelper.jump(_activity, MyWalletDetailActivity.class);					}
				});
		findViewById(R.id.btn).setOnClickListener(this);
		my_wallet=(TextView) findViewById(R.id.my_wallet);
	}

	@Override
	public void onApiSuccess(NetResult res, String tag) {
		super.onApiSuccess(res, tag);
		// Only a successful getMyBalance reply is handled, so the cast to MyBalanceBean applies to
		// that response alone.
		if(res.isOK()&&"getMyBalance".equals(tag)){
			MyBalanceBean item=(MyBalanceBean) res;
			wallet=item.getContent().getBalance();
			my_wallet.setText(StringUtil.getPrice(wallet));
		}
	
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
        switch (v.getId()) {
		case R.id.btn:
			Bundle bundle = new Bundle();
			// wallet holds the unformatted balance and stays null until the first balance reply
			// arrives.
			bundle.putString("wallet", wallet);
			UIHelper.jump(_activity, WithdrawActivity.class, bundle);
			break;

		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		AppUtil.getMallApiClient(ac).getMyBalance(this);
	}
}
