// Stand-in for the customised Sina Weibo SDK v1 class com.weibo.net.AccessToken (Weibo sign-in and API
// client; never published to a registry), with this copy's uid.
package com.weibo.net;

public class AccessToken {

	private String mToken;
	private String mSecret;
	private String mUid;
	/** 过期时刻(毫秒)，0为未知 */
	private long mExpiresIn = 0;

	public AccessToken(String token, String secret) {
		mToken = token;
		mSecret = secret;
	}

	public AccessToken(String token) {
		this(token, "");
	}

	public String getToken() {
		return mToken;
	}

	public String getSecret() {
		return mSecret;
	}

	/** 把授权返回的有效秒数换算成过期时刻 */
	public void setExpiresIn(String expiresIn) {
		long seconds = 0;
		if (expiresIn != null) {
			try {
				seconds = Long.parseLong(expiresIn.trim());
			} catch (NumberFormatException e) {
			}
		}
		mExpiresIn = seconds > 0 ? System.currentTimeMillis() + seconds * 1000 : 0;
	}

	public void setExpiresIn(long expiresTime) {
		mExpiresIn = expiresTime;
	}

	public long getExpiresIn() {
		return mExpiresIn;
	}

	public void setUid(String uid) {
		mUid = uid;
	}

	public String getUid() {
		return mUid;
	}
}
