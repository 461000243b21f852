// Stand-in for the customised Sina Weibo SDK v1 class com.weibo.net.WeiboException (Weibo sign-in and API
// client; never published to a registry): an error reported by the Weibo API or the sign-in page.
package com.weibo.net;

public class WeiboException extends Exception {

	private static final long serialVersionUID = 1L;

	private int mStatusCode = -1;

	public WeiboException(String message) {
		super(message);
	}

	/** statusCode为接口的error_code或HTTP状态码 */
	public WeiboException(String message, int statusCode) {
		super(message);
		mStatusCode = statusCode;
	}

	public WeiboException(String message, Throwable cause) {
		super(message, cause);
	}

	public int getStatusCode() {
		return mStatusCode;
	}
}
