/*
 * Form that creates or edits a consignee address and submits it with addConsignee. When the intent
 * carries a contentBean, its fields fill the form and the region chosen in ac, and its
 * consignee_id is kept. Otherwise the id stays null, and the success toast reads as an add.
 * Regions are picked in ChooseCitysActivity. On return, onResume rebuilds the region label from ac
 * whenever ac.addresschage is set. A successful reply closes the screen; a failure only hides the
 * loading dialog.
 */
package com.dravilio.mall.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravilio.login.utils.ObjectAnimatorTools;
import com.dravilio.login.utils.ValidateTools;
import com.dravilio.mall.R;
import com.dravilio.mall.bean.ConsigneesBean;
import com.dravilio.mall.ui.personal.ChooseCitysActivity;
import com.dravilio.mall.utils.AppUtil;

import dravilio.baselib.app.CityData;
import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 收货地址
 */
public class EditAddressActivity extends BaseActivity {
	BaseLibTopbarView mBaseLibTopbarView;
	private String lat;
	private String lon;
	/**
	 * 收货人
	 */
	private TextView name_et;
	/**
	 * 手机
	 */
	private TextView phone_et;
	/**
	 * 邮政编码
	 */
	private TextView postCode_et;
	/**
	 * 地址
	 */
	private TextView address_et;
	/**
	 * 城市
	 */
	private TextView city_tv;
	/**
	 * 提交
	 */
	private Button save_btn;
	/**
	 * 地区
	 */
	private View area_ll;
	/**
	 * ID
	 */
	private String consignee_id;
	/**
	 * Address being edited, read as a Serializable extra; null when adding a new one.
	 */
	private ConsigneesBean.Content contentBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_edit);
		// Read before initView, which copies it into the form and into ac.
		contentBean = (ConsigneesBean.Content) getIntent().getSerializableExtra("contentBean");
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The label is rebuilt only when the flag is set, so the prefilled text survives other
		// returns; absent levels are skipped, e.g. province 广东 and city 深圳 with no area gives "广东
		// 深圳".
		if (ac.addresschage) {
			String name = "";
			if (ac.province != null) {
				name = ac.province.name;
			}
			if (ac.city != null) {
				name += " " + ac.city.name;
			}
			if (ac.area != null) {
				name += " " + ac.area.name;
			}
			city_tv.setText(name);
			System.out.println("选择的地址为=" + name);
		}
	}

	/**
	 * 初始化
	 */
	private void initView() {
		mBaseLibTopbarView = (BaseLibTopbarView) findViewById(R.id.topbar);
		mBaseLibTopbarView.setTitle("收货地址").setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity)).setLeftText("返回", null);
		name_et = (TextView) findView(R.id.name_et);
		phone_et = (TextView) findView(R.id.phone_et);
		postCode_et = (TextView) findView(R.id.postCode_et);
		address_et = (TextView) findView(R.id.address_et);
		city_tv = (TextView) findView(R.id.city_tv);
		findView(R.id.area_ll).setOnClickListener(this);
		findViewById(R.id.save).setOnClickListener(this);
		// 地区从本页的地址开始选 (新地址为空), 不沿用上次选的
		ac.addresschage = false;
		ac.province = contentBean == null ? null : new CityData(contentBean.getProvince_id(), contentBean.getProvince_name(), 0);
		ac.city = contentBean == null ? null : new CityData(contentBean.getCity_id(), contentBean.getCity_name(), 1);
		ac.area = contentBean == null ? null : new CityData(contentBean.getArea_id(), contentBean.getArea_name(), 2);
		if (contentBean != null) {
			name_et.setText(contentBean.getConsignee_name());
			phone_et.setText(contentBean.getConsignee_phone());
			// Label built straight from the bean's names, in the same province, city, area order
			// that onResume uses.
			city_tv.setText(contentBean.getProvince_name() + " " + contentBean.getCity_name() + " " + contentBean.getArea_name());
			address_et.setText(contentBean.getConsignee_address());
			consignee_id = contentBean.getConsignee_id();
			// The post code field is left untouched when the bean has none.
			if (contentBean.getPost_code() != null) {
				postCode_et.setText(contentBean.getPost_code());
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.area_ll:// 地区
			UIHelper.jump(_activity, ChooseCitysActivity.class);
			break;
		case R.id.save:// 提交
			String name = name_et.getText().toString().trim();
			String phone = phone_et.getText().toString().trim();
			// Region ids and names are read from the app-wide selection in ac (seeded from
			// contentBean in initView); 澳门 has no city, 北京 and the like no area.
			String province_id = ac.province == null ? null : ac.province.id;
			String province_name = ac.province == null ? null : ac.province.name;
			String city_id = ac.city == null ? null : ac.city.id;
			String city_name = ac.city == null ? null : ac.city.name;
			String area_id = ac.area == null ? null : ac.area.id;
			String area_name = ac.area == null ? null : ac.area.name;
			String address = address_et.getText().toString().trim();
			String post_code = postCode_et.getText().toString().trim();
			// Checks run in order (name, phone format, phone present, province and street), and
			// the first failure only shows a message; an empty phone skips the format check and
			// gets the 不能为空 message instead.
			if (name == null || name.equals("")) {
				UIHelper.t(_activity, "收货人不能为空");
			} else if (!TextUtils.isEmpty(phone) && !ValidateTools.isPhoneNumber(phone)) {
				// A malformed phone also shakes the phone field to point at it.
				ObjectAnimatorTools.onVibrationView(phone_et);
				UIHelper.t(this, R.string.hint_phone_error);
			} else if (TextUtils.isEmpty(phone)) {
				UIHelper.t(_activity, "收货人手机不能为空");
			} else if (province_name == null || address == null || address.equals("")) {
				UIHelper.t(_activity, "收货地址不能为空喔");
			} else {
				// consignee_id is sent as loaded in initView, and onApiSuccess uses the same null
				// check to word its message.
				AppUtil.getMallApiClient(ac).addConsignee(name, phone, province_id, province_name, city_id, city_name, area_id, area_name, address,
						post_code, consignee_id, this);
			}
			break;
		default:
			break;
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
		if (res.isOK()) {
			if (consignee_id == null) {
				UIHelper.t(_activity, "添加收货地址成功");
			} else {
				UIHelper.t(_activity, "修改收货地址成功");
			}
			// Closes only on success, so a refused save leaves the form open for correction.
			finish();
		}
	}

	@Override
	public void onApiFailure(Throwable t, int errorNo, String strMsg, String tag) {
		super.onApiFailure(t, errorNo, strMsg, tag);
		// Hides the dialog opened in onApiStart so a failed request does not leave it on screen.
		hideLoadingDlg();
	}

}
