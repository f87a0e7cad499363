package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Baidu location SDK's LocationClient. There is no GPS: start() hands one fix to
 * the registered listener, posted on the main looper, made from the system properties
 * "mall.lon" and "mall.lat" (degrees), by default a point in 北京 (116.397428, 39.90923, the
 * same default as AppContext). stop() drops a fix that has not been handed over yet.
 */
public class LocationClient {
	private final static String DEFAULT_LON = "116.397428";
	private final static String DEFAULT_LAT = "39.90923";

	private BDLocationListener mListener;
	private boolean mStarted;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		// Keeps one listener, and a second call replaces the first; Baidu's LocationClient keeps
		// every registered listener.
		mListener = listener;
	}

	public void start() {
		mStarted = true;
		final BDLocation location = new BDLocation(Double.parseDouble(System.getProperty("mall.lat", DEFAULT_LAT)),
				Double.parseDouble(System.getProperty("mall.lon", DEFAULT_LON)));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (mStarted && mListener != null) {
					mListener.onReceiveLocation(location);
				}
			}
		});
	}

	public void stop() {
		mStarted = false;
	}
}
