/*
 * Holds the device details that DeviceInfoUtil.getDeviceInfo fills in one pass: identifier, model,
 * OS release, app version name, and screen size in pixels taken from the current display metrics.
 */
package com.calnelor.zuojia.entities;

/**
 * 设备信息，由 DeviceInfoUtil.getDeviceInfo 填写。
 */
public class DeviceInfo {

	/** 设备串号 */
	private String deviceID;

	/** 手机型号 */
	private String deviceModel;

	/** 系统版本 */
	private String systemVersion;

	/** 软件版本 */
	private String softVersion;

	/** 屏幕宽（像素） */
	private int screenWidth;

	/** 屏幕高（像素） */
	private int screenHeight;

	/**
	 * When filled by DeviceInfoUtil this is never null: it falls back from the telephony
	 * identifier to ANDROID_ID and then to an empty string.
	 */
	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public String getSystemVersion() {
		return systemVersion;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}

	public String getSoftVersion() {
		return softVersion;
	}

	public void setSoftVersion(String softVersion) {
		this.softVersion = softVersion;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}
}
