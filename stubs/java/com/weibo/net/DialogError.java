// Stand-in for the customised Sina Weibo SDK v1 class com.weibo.net.DialogError (Weibo sign-in and API
// client; never published to a registry): the sign-in page could not be loaded.
package com.weibo.net;

public class DialogError extends Throwable {

	private static final long serialVersionUID = 1L;

	private int mErrorCode;
	private String mFailingUrl;

	public DialogError(String message, int errorCode, String failingUrl) {
		super(message);
		mErrorCode = errorCode;
		mFailingUrl = failingUrl;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public String getFailingUrl() {
		return mFailingUrl;
	}
}
