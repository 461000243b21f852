/*
 * Request for "v56.getChannelList", marked @NoSessionKey, with one optional "platform" String. The
 * Builder starts from an empty request, setPlatform writes the field and returns the Builder for
 * chaining, and create() returns the request; if setPlatform is never called, platform stays null.
 */
package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@NoSessionKey
@RestMethodName("v56.getChannelList")
public class GetChannelListRequest extends RequestBase<GetChannelListResponse> {

    /**
     * 平台标识
     */
    @OptionalParam("platform")
    private String platform;

    protected GetChannelListRequest() {
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public static class Builder {

        private GetChannelListRequest request = new GetChannelListRequest();

        /**
         * Writes the private field directly, which Java allows because Builder is nested in this
         * class.
         */
        public Builder setPlatform(String platform) {
            request.platform = platform;
            return this;
        }

        public GetChannelListRequest create() {
            return request;
        }

    }

}
