/*
 * Serializable description of a recommended app: package name, title, summary, icon URL,
 * screenshot URL, download URL, size and score. There is no explicit constructor, so instances
 * start with null Strings, a size of 0.0f and a score of 0, and are filled field by field through
 * setters.
 */
package com.calnelor.zuojia.entities;

import java.io.Serializable;

public class PushAppDetailInfo implements Serializable{
	/**
	 * A fixed id keeps serialized instances compatible across builds while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 3200616715661565481L;
	
	/**
	 * 推荐应用包名
	 */
	private String pushAppName;
	
	/**
	 * 推荐应用简介
	 */
	private String pushAppSummary;
	
	/**
	 * 推荐应用图标地址
	 */
	private String pushAppImageUrl;
	
	/**
	 * 推荐应用大小
	 */
	private float pushAppSize;
	
	/**
	 * 推荐应用名称
	 */
	private String pushAppTitle;
	
	/**
	 * 推荐应用截屏
	 */
	private String pushAppThumbUrl;
	
	/**
	 * 推荐应用下载地址
	 */
	private String pushAppDownloadUrl;
	
	/**
	 * 推荐程序评分
	 */
	private int pushAppScore;
	
	public String getPushAppName() {
		return pushAppName;
	}

	public void setPushAppName(String pushAppName) {
		this.pushAppName = pushAppName;
	}

	public String getPushAppSummary() {
		return pushAppSummary;
	}

	public void setPushAppSummary(String pushAppSummary) {
		this.pushAppSummary = pushAppSummary;
	}

	public String getPushAppImageUrl() {
		return pushAppImageUrl;
	}

	public void setPushAppImageUrl(String pushAppImageUrl) {
		this.pushAppImageUrl = pushAppImageUrl;
	}

	/**
	 * Size is a float with no unit recorded here; producer and consumer must agree on it.
	 */
	public float getPushAppSize() {
		return pushAppSize;
	}

	public void setPushAppSize(float pushAppSize) {
		this.pushAppSize = pushAppSize;
	}

	public String getPushAppTitle() {
		return pushAppTitle;
	}

	public void setPushAppTitle(String pushAppTitle) {
		this.pushAppTitle = pushAppTitle;
	}

	public String getPushAppThumbUrl() {
		return pushAppThumbUrl;
	}

	public void setPushAppThumbUrl(String pushAppThumbUrl) {
		this.pushAppThumbUrl = pushAppThumbUrl;
	}

	public String getPushAppDownloadUrl() {
		return pushAppDownloadUrl;
	}

	public void setPushAppDownloadUrl(String pushAppDownloadUrl) {
		this.pushAppDownloadUrl = pushAppDownloadUrl;
	}

	/**
	 * Score is an int with no range enforced by the setter.
	 */
	public int getPushAppScore() {
		return pushAppScore;
	}

	public void setPushAppScore(int pushAppScore) {
		this.pushAppScore = pushAppScore;
	}

}
