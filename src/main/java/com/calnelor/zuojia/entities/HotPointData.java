/*
 * One tappable spot on a magazine page, as built by ParseHotPointDataUtil. Only the fields for its
 * type are set: url for web spots, the dial pair for phone spots, and the map pair for map spots.
 * The others stay null.
 */
package com.calnelor.zuojia.entities;

/**
 * 杂志页上的一个热点。type 13 网页（url），14 电话（dialName、dialNumber），
 * 15 地图（mapTitle、mapLocation "lat,lon&lat,lon&"）。x1/y1 为热点在页面上的位置。
 */
public class HotPointData {

	private int type;

	/**
	 * Only the top-left corner is stored; for web spots the parser drops the width and height part
	 * of the frame.
	 */
	private float x1;

	private float y1;

	private String url;

	private String dialName;

	private String dialNumber;

	private String mapTitle;

	/**
	 * Holds the raw "lat,lon&lat,lon&" text untouched; splitting it into coordinates is left to
	 * the reader.
	 */
	private String mapLocation;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public float getX1() {
		return x1;
	}

	public void setX1(float x1) {
		this.x1 = x1;
	}

	public float getY1() {
		return y1;
	}

	public void setY1(float y1) {
		this.y1 = y1;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDialName() {
		return dialName;
	}

	public void setDialName(String dialName) {
		this.dialName = dialName;
	}

	public String getDialNumber() {
		return dialNumber;
	}

	public void setDialNumber(String dialNumber) {
		this.dialNumber = dialNumber;
	}

	public String getMapTitle() {
		return mapTitle;
	}

	public void setMapTitle(String mapTitle) {
		this.mapTitle = mapTitle;
	}

	public String getMapLocation() {
		return mapLocation;
	}

	public void setMapLocation(String mapLocation) {
		this.mapLocation = mapLocation;
	}
}
