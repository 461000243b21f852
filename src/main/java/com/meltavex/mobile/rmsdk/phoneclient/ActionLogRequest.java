/*
 * Request for phoneclient.actionLog carrying four required parameters: content, from, platform and
 * version. The private constructor leaves Builder as the only way to obtain one, and the Builder's
 * constructor sets all four fields at once.
 */
package com.meltavex.mobile.rmsdk.phoneclient;

import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 发送统计日志，登录前也会发送，所以不需要session key
 */
@NoSessionKey
@RestMethodName("phoneclient.actionLog")
public class ActionLogRequest extends RequestBase<ActionLogResponse> {

	/** 日志内容，JSON */
	@RequiredParam("content")
	private String content;

	/** 接入方 */
	@RequiredParam("from")
	private String from;

	/** 平台 */
	@RequiredParam("platform")
	private String platform;

	/** 版本号 */
	@RequiredParam("version")
	private String version;

	private ActionLogRequest() {
	}

	public static class Builder {

		/**
		 * Each Builder holds one request, and create hands out that same object every time it is
		 * called.
		 */
		private ActionLogRequest request = new ActionLogRequest();

		public Builder(String content, String from, String platform, String version) {
			request.content = content;
			request.from = from;
			request.platform = platform;
			request.version = version;
		}

		public ActionLogRequest create() {
			return request;
		}
	}
}
