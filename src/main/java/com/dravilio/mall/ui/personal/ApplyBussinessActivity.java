/*
 * Form for applying as a merchant. Three values come from other screens rather than typing: the
 * industry from IndustryActivity (request 1000), the map location from SearchPostionActivity
 * (request 1001), and the licence photo from BasePicActivity's takePhoto, which arrives through
 * outputBitmap. submit checks the fields in a fixed order and toasts the first one missing. After
 * a login check it sends applyShop with the typed text plus industry_id, lon, lat, address and
 * path. The loading dialog shown before the request is hidden in both the success and failure
 * callbacks.
 */
package com.dravilio.mall.ui.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.utils.AppUtil;
import com.dravilio.maplib.SearchPostionActivity;

import dravilio.baselib.base.BasePicActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.utils.ViewUtil;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 申请成为商家
 * 
 * 
 */
public class ApplyBussinessActivity extends BasePicActivity {

	BaseLibTopbarView mBaseLibTopbarView;
	EditText name, year, weixin, qq, email, address_detail;
	ImageView pic;
	TextView type, area;
	/**
	 * These are filled only by onActivityResult and outputBitmap and stay null until the user
	 * completes those steps.
	 */
	String industry_id, industry_name, lat, lon, address, path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_business);

		mBaseLibTopbarView = (BaseLibTopbarView) findViewById(R.id.topbar);
		// The right-hand "submit" text calls submit directly rather than going through onClick.
		mBaseLibTopbarView.setTitle("申请成为商家").setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity)).setLeftText("返回", null)
				.setRightText("提交", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						submit();
					}
				});
		name = (EditText) findView(R.id.name);

		type = (TextView) findView(R.id.type);

		year = (EditText) findView(R.id.year);

		weixin = (EditText) findView(R.id.weixin);

		qq = (EditText) findView(R.id.qq);

		area = (TextView) findView(R.id.area);

		email = (EditText) findView(R.id.email);

		address_detail = (EditText) findView(R.id.address_detail);

		type.setOnClickListener(this);
		// Tapping the content area only hides the keyboard.
		findViewById(R.id.content).setOnClickListener(this);

		pic = (ImageView) findView(R.id.pic);

		pic.setOnClickListener(this);
		findViewById(R.id.area_ll).setOnClickListener(this);

	}

	public void submit() {
		String namestr = name.getText().toString().trim();
		String typestr = type.getText().toString().trim();
		String yearstr = year.getText().toString().trim();
		String weixinstr = weixin.getText().toString().trim();
		String qqstr = qq.getText().toString().trim();
		String emailstr = email.getText().toString().trim();
		String simple_addressstr = address_detail.getText().toString().trim();

		// Checks run top to bottom and stop at the first failure, so the user sees one message at
		// a time. The industry is checked through the text shown in type, which is set together
		// with industry_id.
		if (TextUtils.isEmpty(namestr)) {
			UIHelper.t(_activity, "请输入商店名称");
		} else if (TextUtils.isEmpty(typestr)) {
			UIHelper.t(_activity, "请选择经营行业");
		} else if (TextUtils.isEmpty(yearstr)) {
			UIHelper.t(_activity, "请输入经验年限");
		} else if (TextUtils.isEmpty(weixinstr)) {
			UIHelper.t(_activity, "请输入微信账号");
		} else if (TextUtils.isEmpty(qqstr)) {
			UIHelper.t(_activity, "请输入qq账号");
		} else if (TextUtils.isEmpty(emailstr)) {
			UIHelper.t(_activity, "请输入邮件账号");
		} else if (TextUtils.isEmpty(address)) {
			UIHelper.t(_activity, "请在地图上定位您的位置");
		} else if (TextUtils.isEmpty(simple_addressstr)) {
			UIHelper.t(_activity, "请填写详细地址");
		} else if (TextUtils.isEmpty(path)) {
			UIHelper.t(_activity, "请上传营业执照");
		} else {
			// The loading dialog is shown only when the login check passes, so no dialog is left
			// open when no request is made.
			if (ac.isRequireLogin(_activity)) {
				showLoadingDlg();
				AppUtil.getMallApiClient(ac).applyShop(namestr, industry_id,
						yearstr, weixinstr, qqstr, emailstr, lon, lat, address,
						simple_addressstr, path, this);
			}
		}

	}

	@Override
	public void onApiSuccess(NetResult res, String tag) {
		super.onApiSuccess(res, tag);
		hideLoadingDlg();
		// Success only shows a toast; the form stays open.
		if (res.isOK() && "applyShop".equals(tag)) {
			UIHelper.t(_activity, "提交成功");
		}

	}

	@Override
	public void onApiFailure(Throwable t, int errorNo, String strMsg, String tag) {
		super.onApiFailure(t, errorNo, strMsg, tag);
		hideLoadingDlg();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// RESULT_OK plus a non-null data guards against a cancelled picker, which leaves the
		// previous values in place.
		if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
			industry_id = data.getStringExtra("industry_id");

			industry_name = data.getStringExtra("industry_name");

			type.setText(industry_name);
		} else if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
			lon = data.getStringExtra("lon");
			lat = data.getStringExtra("lat");
			address = data.getStringExtra("address");
			area.setText(address);
		}

	}

	@Override
	public void outputBitmap(Bitmap bitmap, String path) {
		super.outputBitmap(bitmap, path);
		// Each new photo replaces the stored path, so only the latest one is uploaded.
		this.path = path;
		pic.setImageBitmap(bitmap);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.area_ll:
			UIHelper.jumpForResult(_activity, SearchPostionActivity.class, 1001);
			break;
		case R.id.content:
			ViewUtil.hideInputMethod(name);
			break;
		case R.id.type:
			UIHelper.jumpForResult(_activity, IndustryActivity.class, 1000);
			break;
		case R.id.pic:
			takePhoto(false);
			break;
		}
	}

}
