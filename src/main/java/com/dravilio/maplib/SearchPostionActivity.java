package com.dravilio.maplib;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 选择位置
 * The position comes from the location client; the user types the address. "确定" returns
 * RESULT_OK with the String extras "lon", "lat" and "address".
 */
public class SearchPostionActivity extends BaseActivity {

	BaseLibTopbarView mBaseLibTopbarView;
	MapView mMapView;
	EditText mAddressEt;
	TextView mLonLatTv;
	LocationClient mLocationClient;
	LatLng mPoint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_postion);

		mBaseLibTopbarView = (BaseLibTopbarView) findViewById(R.id.topbar);
		mBaseLibTopbarView.setTitle("选择位置").setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity))
				.setLeftText("返回", null).setRightText("确定", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						confirm();
					}
				});

		mMapView = (MapView) findViewById(R.id.map_view);
		mAddressEt = (EditText) findViewById(R.id.search_et);
		mLonLatTv = (TextView) findViewById(R.id.tip_tv);
		mLonLatTv.setText("正在定位...");

		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(new BDLocationListener() {

			@Override
			public void onReceiveLocation(BDLocation location) {
				// One fix is enough.
				mLocationClient.stop();
				mPoint = new LatLng(location.getLatitude(), location.getLongitude());
				mMapView.getMap().clear();
				mMapView.getMap().addOverlay(new MarkerOptions().position(mPoint));
				mLonLatTv.setText("经度：" + mPoint.longitude + "  纬度：" + mPoint.latitude);
			}
		});
		mLocationClient.start();
	}

	/**
	 * Returns the position and the typed address once both are there.
	 */
	private void confirm() {
		String address = mAddressEt.getText().toString().trim();
		if (mPoint == null) {
			UIHelper.t(_activity, "正在定位，请稍候");
		} else if (TextUtils.isEmpty(address)) {
			UIHelper.t(_activity, "请输入地址");
		} else {
			Intent data = new Intent();
			data.putExtra("lon", String.valueOf(mPoint.longitude));
			data.putExtra("lat", String.valueOf(mPoint.latitude));
			data.putExtra("address", address);
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		mLocationClient.stop();
		super.onDestroy();
	}
}
