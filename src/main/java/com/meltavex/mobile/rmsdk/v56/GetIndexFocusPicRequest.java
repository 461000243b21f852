/*
 * Request for "v56.getIndexFocusPic", marked @NoSessionKey, whose only value is an optional
 * "platform" String. The Builder fills one pre-made request through chained setPlatform calls, and
 * create() returns it.
 */
package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@NoSessionKey
@RestMethodName("v56.getIndexFocusPic")
public class GetIndexFocusPicRequest extends RequestBase<GetIndexFocusPicResponse> {

    /**
     * 平台标识
     */
    @OptionalParam("platform")
    private String platform;

    protected GetIndexFocusPicRequest() {
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public static class Builder {

        private GetIndexFocusPicRequest request = new GetIndexFocusPicRequest();

        /**
         * Returns this Builder so calls chain; calling it twice keeps only the last platform
         * given.
         */
        public Builder setPlatform(String platform) {
            request.platform = platform;
            return this;
        }

        public GetIndexFocusPicRequest create() {
            return request;
        }

    }

}
