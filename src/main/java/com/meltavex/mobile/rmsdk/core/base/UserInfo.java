/*
 * Plain mutable holder for the current user's identity, session and token data; RMConnectCenter
 * copies it to and from AccessTokenManager.
 */
package com.meltavex.mobile.rmsdk.core.base;

/**
 * 当前登录用户的信息，由RMConnectCenter保存到本地
 */
public class UserInfo {

	/**
	 * 0 means no user: a new object starts at 0, and RMConnectCenter.setUserInfo does not store a
	 * zero id.
	 */
	private long userId;

	private String userName;

	private String headUrl;

	/**
	 * This and the other String fields are null on a new object until set.
	 */
	private String sessionKey;

	private String secretKey;

	private String ticket;

	private String accessToken;

	private String scope;

	/** token的到期时间（毫秒时间戳） */
	private long expiredTime;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public long getExpiredTime() {
		return expiredTime;
	}

	public void setExpiredTime(long expiredTime) {
		this.expiredTime = expiredTime;
	}
}
