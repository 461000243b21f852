/*
 * Describes a client.getLoginInfo call that sends the device's unique id as uniq_id together with
 * a call_id. The private constructor fills call_id, so every instance the Builder returns already
 * carries one.
 */
package com.meltavex.mobile.rmsdk.oauthimpl.auth.internal;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("client.getLoginInfo")
public class GetLoginInfoRequest extends RequestBase<GetLoginInfoResponse> {

	@RequiredParam("uniq_id")// 唯一识别码
	private String uniqId;
	@RequiredParam("call_id")// 逻辑实体id
	private String id;

	private GetLoginInfoRequest() {
		// call_id is the decimal string of the current millisecond clock, so two requests built in
		// the same millisecond share it.
		id = String.valueOf(System.currentTimeMillis());
	}

	public void setUniqId(String uniqId) {
		this.uniqId = uniqId;
	}

	public String getUniqId() {
		return uniqId;
	}

	@Override
	public Class<GetLoginInfoResponse> getGenericType() {
		return GetLoginInfoResponse.class;
	}

	public static class Builder {

		private GetLoginInfoRequest request;

		public Builder(String uniqId) {
			request = new GetLoginInfoRequest();
			request.uniqId = uniqId;

		}

		public GetLoginInfoRequest create() {
			return request;
		}

	}


}
