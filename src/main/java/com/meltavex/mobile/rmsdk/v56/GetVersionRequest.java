/*
 * Parameterless request for "v56.getVersion", marked @NoSessionKey; the Builder creates one
 * instance when it is built and create() returns it on every call.
 */
package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@NoSessionKey
@RestMethodName("v56.getVersion")
public class GetVersionRequest extends RequestBase<GetVersionResponse> {

	protected GetVersionRequest() {
	}

	public static class Builder {

		private GetVersionRequest request = new GetVersionRequest();

		public GetVersionRequest create() {
			return request;
		}

	}

}
