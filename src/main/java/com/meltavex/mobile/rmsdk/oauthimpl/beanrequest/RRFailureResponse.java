/*
 * Value object for the server's error pair: the annotated constructor receives error_code and
 * error_msg from the JSON layer. The getters and toString only read them back, and nothing changes
 * them after construction.
 */
package com.meltavex.mobile.rmsdk.oauthimpl.beanrequest;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 服务器返回的错误：{"error_code":..., "error_msg":"..."}
 * <br>
 * 每个返回都先按此类解析，没有这两个键时错误码为0、信息为null，表示没有错误
 */
public class RRFailureResponse extends ResponseBase {

	private int errorCode;

	private String errorMessage;

	@JsonCreator
	public RRFailureResponse(@JsonProperty("error_code") int errorCode,
			@JsonProperty("error_msg") String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	@Override
	public String toString() {
		return "RRFailureResponse [errorCode=" + errorCode + ", errorMessage=" + errorMessage + "]";
	}
}
