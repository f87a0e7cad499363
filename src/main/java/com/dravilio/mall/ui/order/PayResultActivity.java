/*
 * Shows the outcome of a payment, chosen by the type extra, which is either successful or fail.
 * gotoActivity builds that extra together with isUpgrade. For a successful payment with a
 * non-empty isUpgrade, onCreate sets ischange and requests the user center. onApiSuccess then
 * saves the returned cart count and identity. The single button acts on its own label and always
 * closes the screen.
 */
package com.dravilio.mall.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilio.login.api.LoginApiClient;
import com.dravilio.login.bean.UserCenterBean;
import com.dravilio.mall.R;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

public class PayResultActivity extends BaseActivity{
	BaseLibTopbarView mBaseLibTopbarView;
	public static final String successful="successful";
	public static final String fail="fail";
	
	private TextView hint_tv,hint_content,phone_tv,wait_tv;
	private ImageView pay_img;
	private Button btn;
	private String type,isUpgrade,order_id;
	/**
	 * An empty or null isUpgrade means an ordinary order payment; any non-empty value selects the
	 * membership texts and triggers the user-center refresh.
	 */
	public static void gotoActivity(Activity context, String type,String isUpgrade ) {
		Bundle bundle = new Bundle();
		
		bundle.putString("type", type);
		bundle.putString("isUpgrade", isUpgrade);
		
		UIHelper.jump(context, PayResultActivity.class, bundle);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tip_result);
		
	
		mBaseLibTopbarView = (BaseLibTopbarView) findViewById(R.id.topbar);
		type = getIntent().getStringExtra("type");
		isUpgrade = getIntent().getStringExtra("isUpgrade");
		// type must be non-null here because equals is called on it; only the exact value of
		// successful counts as success, and anything else is shown as a failure.
		if(type.equals(successful)){
			mBaseLibTopbarView.setTitle("支付成功");
			
			if(!TextUtils.isEmpty(isUpgrade)){
				ac.ischange=true;
				// The response arrives in onApiSuccess under the tag "getUserCenter".
				ac.api.getApiClient(LoginApiClient.class).getUserCenter(this);
			}
			
			
		}else{
			mBaseLibTopbarView.setTitle("支付失败");
		}
		
		
		mBaseLibTopbarView.setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity))
		.setLeftText("返回", null);

		findViewById(R.id.btn).setOnClickListener(this);
		hint_tv = (TextView) findView(R.id.hint_tv);
		hint_content = (TextView) findView(R.id.hint_content);
		phone_tv = (TextView) findView(R.id.phone_tv);
		wait_tv = (TextView) findView(R.id.wait_tv);
		pay_img   = (ImageView) findView(R.id.pay_img);
		btn   = (Button) findView(R.id.btn);
		// The titles set above are replaced here on both branches, so the top bar finally reads
		// the same for success and failure.
		if(type.equals(successful)){
			mBaseLibTopbarView.setTitle("支付结果");
			ac.setImage(pay_img, R.drawable.icon_success);
			hint_tv.setText("支付完成");
			phone_tv.setVisibility(View.GONE);
			if(TextUtils.isEmpty(isUpgrade)){
				hint_content.setText("已经成功支付，您可以进入待收货查看商品");
				btn.setText("去待发货查看商品");
			
			}else{
				hint_content.setText("已经成功支付，恭喜您成为金牌会员");
				btn.setText("确定");
			}
			wait_tv.setVisibility(View.GONE);
		}else{
			mBaseLibTopbarView.setTitle("支付结果");
			ac.setImage(pay_img, R.drawable.icon_fail);
			hint_tv.setText("支付失败");
			phone_tv.setVisibility(View.GONE);
			hint_content.setText("支付失败了，请检查后重新尝试再支付");
			btn.setText("重新支付");
			wait_tv.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	public void onApiSuccess(NetResult res, String tag) {
		super.onApiSuccess(res, tag);
		if ("getUserCenter"
				.equals(tag)) {

			// On success the cart count and identity are stored through ac; otherwise the error
			// code is handed to ac.handleErrorCode.
			if (res.isOK()) {
				ac.savecartCount(((UserCenterBean) res).getContent().getCart_count());
               ac.saveIdentity(((UserCenterBean) res).getContent().getIdentity());
			
			} else {
				 ac.handleErrorCode(_activity, res.error_code);
			}
		} 
	}
	
	String tip; 	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn:
			// Only the ordinary-success label opens MyOrderActivity, with position 2; the other
			// labels just fall through to finish.
			if("去待发货查看商品".equals(btn.getText().toString())){
				Bundle mBundle = new Bundle();
				mBundle.putInt("position", 2);
				UIHelper.jump(_activity, MyOrderActivity.class,mBundle);
			}else if("确定".equals(btn.getText().toString())){
			
			}
			finish();
			break;

		default:
			break;
		}
	}
	
}
