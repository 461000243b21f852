// Stand-in for the old Baidu Map SDK (1.x/2.x) class com.baidu.mapapi.MyLocationOverlay (map renderer; not in any
// registry). No map tiles, no Baidu service: draws a dot at
// the device's last known position.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;

public class MyLocationOverlay extends Overlay {

	private MKLocationManager mLocationManager;
	private boolean mEnabled = false;
	private GeoPoint mMyLocation;

	public MyLocationOverlay(Context context, MapView mapView) {
		mLocationManager = new MKLocationManager(context);
	}

	/** 有定位来源或已知位置时返回true */
	public boolean enableMyLocation() {
		mEnabled = true;
		// The position is read once here; the SDK's overlay keeps following location updates.
		Location l = mLocationManager.getLocationInfo();
		if (l != null) {
			mMyLocation = new GeoPoint((int) (l.getLatitude() * 1E6), (int) (l.getLongitude() * 1E6));
		}
		return mMyLocation != null || mLocationManager.hasEnabledProvider();
	}

	public void disableMyLocation() {
		mEnabled = false;
	}

	public boolean isMyLocationEnabled() {
		return mEnabled;
	}

	public GeoPoint getMyLocation() {
		return mEnabled ? mMyLocation : null;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		GeoPoint p = getMyLocation();
		if (shadow || p == null) {
			return;
		}
		Point pt = mapView.getProjection().toPixels(p, null);
		float r = 6 * mapView.getResources().getDisplayMetrics().density;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xFF2A7FFF);
		canvas.drawCircle(pt.x, pt.y, r, paint);
	}
}
