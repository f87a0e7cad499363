package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Baidu map SDK's MapView: a plain View with no map tiles. It draws a grid and,
 * when its BaiduMap holds a marker, a red pin in its centre.
 */
public class MapView extends View {
	private BaiduMap mBaiduMap = new BaiduMap(this);
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Path mPath = new Path();

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return mBaiduMap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float density = getResources().getDisplayMetrics().density;
		int w = getWidth(), h = getHeight();
		canvas.drawColor(Color.rgb(0xEE, 0xF2, 0xE6));
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(density);
		mPaint.setColor(Color.rgb(0xD0, 0xD6, 0xC8));
		float step = 40 * density;
		for (float x = 0; x < w; x += step) {
			canvas.drawLine(x, 0, x, h, mPaint);
		}
		for (float y = 0; y < h; y += step) {
			canvas.drawLine(0, y, w, y, mPaint);
		}
		if (mBaiduMap.mMarker != null && mBaiduMap.mMarker.mPosition != null) {
			// The pin always sits at the centre of the view, whatever LatLng the marker holds,
			// whereas the Baidu SDK draws a marker at its own coordinates on the map.
			float cx = w / 2f, cy = h / 2f, r = 10 * density;
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
			mPath.reset();
			mPath.moveTo(cx - r * 0.7f, cy - r * 1.6f);
			mPath.lineTo(cx + r * 0.7f, cy - r * 1.6f);
			mPath.lineTo(cx, cy);
			mPath.close();
			canvas.drawPath(mPath, mPaint);
			canvas.drawCircle(cx, cy - r * 2, r, mPaint);
			mPaint.setColor(Color.WHITE);
			canvas.drawCircle(cx, cy - r * 2, r * 0.4f, mPaint);
		}
	}
}
