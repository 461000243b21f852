/*
 * Request for "v56.getHotWordList", marked @NoSessionKey, with an optional "platform" String. The
 * Builder creates the request up front, setPlatform writes the field and returns the Builder, and
 * create() returns the same request, with platform null unless it was set.
 */
package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@NoSessionKey
@RestMethodName("v56.getHotWordList")
public class GetHotWordListRequest extends RequestBase<GetHotWordListResponse> {

	/**
     * 平台标识
     */
    @OptionalParam("platform")
    private String platform;

	protected GetHotWordListRequest() {
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public static class Builder {

		private GetHotWordListRequest request = new GetHotWordListRequest(); 

		/**
		 * Returns this Builder so calls chain, as in new Builder().setPlatform(p).create(); a
		 * second call keeps only the last value.
		 */
		public Builder setPlatform(String platform) {
            request.platform = platform;
            return this;
        }

		public GetHotWordListRequest create() {
			return request;
		}

	}

}
