// Stand-in for the old Baidu Map SDK (1.x/2.x) class com.baidu.mapapi.GeoPoint (map renderer; not in any
// registry). No map tiles, no key check, no Baidu service: a point in microdegrees.
package com.baidu.mapapi;

public class GeoPoint {

	private final int mLatitudeE6;
	private final int mLongitudeE6;

	/** 纬度、经度，单位为百万分之一度 */
	public GeoPoint(int latitudeE6, int longitudeE6) {
		mLatitudeE6 = latitudeE6;
		mLongitudeE6 = longitudeE6;
	}

	public int getLatitudeE6() {
		return mLatitudeE6;
	}

	public int getLongitudeE6() {
		return mLongitudeE6;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof GeoPoint)) {
			return false;
		}
		GeoPoint p = (GeoPoint) o;
		return p.mLatitudeE6 == mLatitudeE6 && p.mLongitudeE6 == mLongitudeE6;
	}

	@Override
	public int hashCode() {
		return mLatitudeE6 * 31 + mLongitudeE6;
	}

	@Override
	public String toString() {
		return mLatitudeE6 + "," + mLongitudeE6;
	}
}
