/*
 * A plain bean holding the two tracking addresses of one entrance ad.
 */
package com.calnelor.zuojia.entities;

import java.io.Serializable;

/**
 * 开机广告的统计地址：展示时请求 showUrl，点击时请求 clickUrl。
 */
public class Adurl implements Serializable {

	/**
	 * Fixed explicitly so the serialized form does not depend on an ID computed from the class
	 * shape.
	 */
	private static final long serialVersionUID = 1L;

	private String showUrl;

	private String clickUrl;

	public String getShowUrl() {
		return showUrl;
	}

	public void setShowUrl(String showUrl) {
		this.showUrl = showUrl;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}
}
