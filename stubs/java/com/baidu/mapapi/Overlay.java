// Stand-in for the old Baidu Map SDK (1.x/2.x) class com.baidu.mapapi.Overlay (map renderer; not in any
// registry). No map tiles, no key check, no Baidu service: something a MapView
// draws over its plain background and offers taps to.
package com.baidu.mapapi;

import android.graphics.Canvas;

public class Overlay {

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	/** 点击地图时调用，处理了则返回true */
	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}
}
