/*
 * One entry in a pushed list of recommended apps: display text plus the icon and store addresses,
 * all kept as strings.
 */
package com.calnelor.zuojia.entities;

/**
 * 推送推荐应用列表中的一项。
 */
public class RecommendInfo {

	private String id;

	private String name;

	/**
	 * The size is stored as text and shown as given; it is never parsed into a number.
	 */
	private String size;

	private String description;

	/** 图标地址 */
	private String iconImg;

	/** 下载地址 */
	private String storeUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIconImg() {
		return iconImg;
	}

	public void setIconImg(String iconImg) {
		this.iconImg = iconImg;
	}

	public String getStoreUrl() {
		return storeUrl;
	}

	public void setStoreUrl(String storeUrl) {
		this.storeUrl = storeUrl;
	}
}
