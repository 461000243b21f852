/*
 * Describes a share.getLink call for a required url with an optional content_size that starts at
 * 20. The Builder sets url in its constructor. setContentSize replaces values below 1 with 20, so
 * a size of 0 or less is never stored. create() returns the same instance.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("share.getLink")
public class GetLinkRequest extends RequestBase<GetLinkResponse> {

    @RequiredParam("url")
    private String url;

    @OptionalParam("content_size")
    private int contentSize;

    protected GetLinkRequest() {
        this.contentSize = 20;
    }

    public String getUrl() {
        return url;
    }

    public int getContentSize() {
        return contentSize;
    }

    public static class Builder {

        GetLinkRequest request = new GetLinkRequest();

        public Builder(String url) {
            request.url = url;
        }

        public Builder setContentSize(int contentSize) {
            // The fallback is 20, the same as the constructor's default, so setContentSize(-5)
            // stores 20.
            contentSize = (contentSize < 1) ? 20 : contentSize;
            request.contentSize = contentSize;
            return this;
        }

        public GetLinkRequest create() {
            return request;
        }

    }
}
