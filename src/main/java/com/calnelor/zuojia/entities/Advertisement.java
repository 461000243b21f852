/*
 * A plain data holder for one ad as received. Every field except advertiseID is kept as a raw
 * string, so callers parse positions, sizes and times themselves.
 */
package com.calnelor.zuojia.entities;

/**
 * 一条广告。位置和尺寸为十进制数字串，continueTime/delayTime 为秒数串；
 * operatorID 为广告平台（"1" 弹出网页广告，"3" inmobi）。
 */
public class Advertisement {

	/**
	 * 0 until setAdvertiseID is called.
	 */
	private int advertiseID;

	/**
	 * Decimal digits such as "120", parsed by the caller; null until set.
	 */
	private String positionX;

	private String positionY;

	private String width;

	private String height;

	/**
	 * A count of seconds as text, such as "5"; a non-numeric value would make Integer.parseInt
	 * throw.
	 */
	private String continueTime;

	private String delayTime;

	private String isControl;

	private String url;

	private String operatorID;

	public int getAdvertiseID() {
		return advertiseID;
	}

	public void setAdvertiseID(int advertiseID) {
		this.advertiseID = advertiseID;
	}

	public String getPositionX() {
		return positionX;
	}

	public void setPositionX(String positionX) {
		this.positionX = positionX;
	}

	public String getPositionY() {
		return positionY;
	}

	public void setPositionY(String positionY) {
		this.positionY = positionY;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getContinueTime() {
		return continueTime;
	}

	public void setContinueTime(String continueTime) {
		this.continueTime = continueTime;
	}

	public String getDelayTime() {
		return delayTime;
	}

	public void setDelayTime(String delayTime) {
		this.delayTime = delayTime;
	}

	public void setIsControl(String isControl) {
		this.isControl = isControl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setOperatorID(String operatorID) {
		this.operatorID = operatorID;
	}
}
