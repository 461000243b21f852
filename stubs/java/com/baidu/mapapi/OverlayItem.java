// Stand-in for the old Baidu Map SDK (1.x/2.x) class com.baidu.mapapi.OverlayItem (map renderer; not in any
// registry). No map tiles, no key check, no Baidu service: one marker.
package com.baidu.mapapi;

public class OverlayItem {

	private GeoPoint mPoint;
	private String mTitle;
	private String mSnippet;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		mPoint = point;
		mTitle = title;
		mSnippet = snippet;
	}

	public GeoPoint getPoint() {
		return mPoint;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getSnippet() {
		return mSnippet;
	}
}
