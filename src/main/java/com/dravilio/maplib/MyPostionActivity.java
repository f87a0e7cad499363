package com.dravilio.maplib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 位置
 * Shows one place: a marker on the map, the address and the coordinates.
 */
public class MyPostionActivity extends BaseActivity {

	BaseLibTopbarView mBaseLibTopbarView;
	MapView mMapView;
	TextView mAddressTv, mLonLatTv;

	/**
	 * @param address 地址
	 * @param lon 经度
	 * @param lat 纬度
	 */
	public static void gotoMyPostion(Activity activity, String address, String lon, String lat) {
		Intent intent = new Intent(activity, MyPostionActivity.class);
		intent.putExtra("address", address);
		intent.putExtra("lon", lon);
		intent.putExtra("lat", lat);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_postion);

		mBaseLibTopbarView = (BaseLibTopbarView) findViewById(R.id.topbar);
		mBaseLibTopbarView.setTitle("位置").setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity))
				.setLeftText("返回", null);

		mMapView = (MapView) findViewById(R.id.map_view);
		mAddressTv = (TextView) findViewById(R.id.name_tv);
		mLonLatTv = (TextView) findViewById(R.id.tip_tv);

		String lon = getIntent().getStringExtra("lon");
		String lat = getIntent().getStringExtra("lat");
		mAddressTv.setText(getIntent().getStringExtra("address"));

		LatLng point = toLatLng(lon, lat);
		if (point != null) {
			mMapView.getMap().addOverlay(new MarkerOptions().position(point));
			mLonLatTv.setText("经度：" + lon + "  纬度：" + lat);
		} else {
			mLonLatTv.setText("暂无坐标");
		}
	}

	/** null when a coordinate is missing or not a number */
	private static LatLng toLatLng(String lon, String lat) {
		if (TextUtils.isEmpty(lon) || TextUtils.isEmpty(lat)) {
			return null;
		}
		try {
			return new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
