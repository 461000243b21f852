/*
 * Describes an app.getInfo call that is sent without a session key and carries no parameters. The
 * constructor is private, so the nested Builder is the only way to get an instance.
 */
package com.meltavex.mobile.rmsdk.oauthimpl.auth.internal;

import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@NoSessionKey
@RestMethodName("app.getInfo")
public class GetAppInfoRequest extends RequestBase<GetAppInfoResponse> {

	private GetAppInfoRequest() {
	}


	public static class Builder {

		private GetAppInfoRequest request;

		public Builder() {
			request = new GetAppInfoRequest();

		}
		

		public GetAppInfoRequest create() {
			return request;
		}

	}

}
