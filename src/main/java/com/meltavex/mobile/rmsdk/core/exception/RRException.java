/*
 * Checked exception for SDK failures; the one-argument constructor leaves errorCode at 0 and
 * devMessage null.
 */
package com.meltavex.mobile.rmsdk.core.exception;

/**
 * SDK请求过程中的异常
 * <br>
 * 错误码：-1 网络不可用，-2 服务器无返回，-4 用户没有登陆，大于0为服务器返回的error_code
 */
public class RRException extends Exception {

	private static final long serialVersionUID = 1L;

	private int errorCode;

	/** 给开发者看的错误说明，可能为null */
	private String devMessage;

	public RRException(String message) {
		super(message);
	}

	public RRException(int errorCode, String message, String devMessage) {
		super(message);
		this.errorCode = errorCode;
		this.devMessage = devMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getDevMessage() {
		return devMessage;
	}

	@Override
	public String toString() {
		// For example, code -1 with message "x" and no devMessage gives "RRException
		// [errorCode=-1, message=x, devMessage=null]".
		return "RRException [errorCode=" + errorCode + ", message=" + getMessage()
				+ ", devMessage=" + devMessage + "]";
	}
}
