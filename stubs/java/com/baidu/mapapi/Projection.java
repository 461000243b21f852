// Stand-in for the old Baidu Map SDK (1.x/2.x) class com.baidu.mapapi.Projection (map renderer; not in any
// registry). No map tiles, no Baidu service: a flat
// projection that MapView fits around the points it shows.
package com.baidu.mapapi;

import android.graphics.Point;

public class Projection {

	private final int mCenterLatE6;
	private final int mCenterLonE6;
	/** 每像素的百万分之一度数 */
	private final int mScale;
	private final int mWidth;
	private final int mHeight;

	Projection(int centerLatE6, int centerLonE6, int scale, int width, int height) {
		mCenterLatE6 = centerLatE6;
		mCenterLonE6 = centerLonE6;
		mScale = scale > 0 ? scale : 1;
		mWidth = width;
		mHeight = height;
	}

	public Point toPixels(GeoPoint in, Point out) {
		if (out == null) {
			out = new Point();
		}
		out.x = mWidth / 2 + (in.getLongitudeE6() - mCenterLonE6) / mScale;
		out.y = mHeight / 2 - (in.getLatitudeE6() - mCenterLatE6) / mScale;
		return out;
	}

	public GeoPoint fromPixels(int x, int y) {
		return new GeoPoint(mCenterLatE6 - (y - mHeight / 2) * mScale,
				mCenterLonE6 + (x - mWidth / 2) * mScale);
	}
}
