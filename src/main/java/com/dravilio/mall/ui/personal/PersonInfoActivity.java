package com.dravilio.mall.ui.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.ui.order.PersonalRecieveAddressActivity;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 个人信息: 登录用户的头像、姓名、昵称、会员身份, 以及收货地址入口
 */
public class PersonInfoActivity extends BaseActivity {
	private BaseLibTopbarView topbar;
	private ImageView head;
	private TextView name_tv;
	private TextView nickname_tv;
	private TextView identity_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_info);
		topbar = (BaseLibTopbarView) findView(R.id.topbar);
		topbar.setTitle("个人信息").setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity))
				.setLeftText("返回", null);
		head = (ImageView) findView(R.id.head);
		name_tv = (TextView) findView(R.id.name);
		nickname_tv = (TextView) findView(R.id.nickname);
		identity_tv = (TextView) findView(R.id.identity);
		findView(R.id.address_ll).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (TextUtils.isEmpty(ac.head_pic)) {
			ac.setImage(head, R.drawable.head1);
		} else {
			ac.setImage(head, ac.head_pic);
		}
		name_tv.setText(ac.name);
		nickname_tv.setText(ac.nickname);
		identity_tv.setText(getIdentity(ac.identity));
	}

	/** "4" 金牌会员, "5" 商家/金牌会员, 其他为普通会员 (同 PersonalFragment) */
	private String getIdentity(String identity) {
		return "4".equals(identity) ? "金牌会员" : "5".equals(identity) ? "商家/金牌会员" : "普通会员";
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.address_ll:
			UIHelper.jump(_activity, PersonalRecieveAddressActivity.class);
			break;
		default:
			break;
		}
	}
}
