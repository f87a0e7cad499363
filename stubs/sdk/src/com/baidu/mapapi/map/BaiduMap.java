package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's BaiduMap (the map of a MapView): holds the marker that the
 * MapView draws. The stand-in map always centres on its marker; there are no tiles.
 */
public class BaiduMap {
	private MapView mMapView;
	MarkerOptions mMarker;

	BaiduMap(MapView mapView) {
		mMapView = mapView;
	}

	public void addOverlay(MarkerOptions marker) {
		// Replaces the one marker; Baidu's BaiduMap keeps every overlay added until it is removed
		// or cleared.
		mMarker = marker;
		mMapView.invalidate();
	}

	public void clear() {
		mMarker = null;
		mMapView.invalidate();
	}
}
