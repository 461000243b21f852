/*
 * Holds the three app credentials and has no setters, so RMConnectCenter.setClientInfo builds a
 * new object to change any of them.
 */
package com.meltavex.mobile.rmsdk.core.base;

/**
 * 第三方应用的信息：api key、secret和app id
 */
public class AppInfo {

	private String apiKey;

	private String appSecret;

	private String appId;

	public AppInfo(String apiKey, String appSecret, String appId) {
		this.apiKey = apiKey;
		this.appSecret = appSecret;
		this.appId = appId;
	}

	public String getApiKey() {
		return apiKey;
	}

	public String getAppSecret() {
		return appSecret;
	}

	public String getAppId() {
		return appId;
	}
}
