/*
 * Carries a single poi id for lbs.getPoiByPid, sent without a session key and set only through the
 * Builder constructor.
 */
package com.meltavex.mobile.rmsdk.lbs;

import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 通过PoiId获取该地址详细信息
 */
@RestMethodName("lbs.getPoiByPid")
@NoSessionKey
public class GetPoiByPidRequest extends RequestBase<GetPoiByPidResponse> {

	@RequiredParam("pid")
	private String pid;

	private GetPoiByPidRequest() {
	}

	public static final class Builder {

		GetPoiByPidRequest request = new GetPoiByPidRequest();

		/**
		 * @param pid poi id
		 */
		public Builder(String pid) {
			// The id is stored as passed, including null.
			request.pid = pid;
		}

		/**
		 * Returns the same instance on each call.
		 */
		public GetPoiByPidRequest create() {
			return request;
		}
	}
}
