/*
 * A plain data holder for one hot-application entry: id, title, description, store download
 * address and icon address, plus a hot flag.
 */
package com.calnelor.zuojia.entities;

/**
 * 热门应用列表中的一项。
 */
public class ApplicationInfo {

	/**
	 * A string id, so compare it with equals rather than ==.
	 */
	private String id;

	/** 下载地址 */
	private String storeUrl;

	private int isHot;

	private String title;

	private String details;

	/** 图标地址 */
	private String iconImg;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStoreUrl() {
		return storeUrl;
	}

	public void setStoreUrl(String storeUrl) {
		this.storeUrl = storeUrl;
	}

	public void setIsHot(int isHot) {
		this.isHot = isHot;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public String getIconImg() {
		return iconImg;
	}

	public void setIconImg(String iconImg) {
		this.iconImg = iconImg;
	}
}
