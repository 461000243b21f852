/*
 * Describes a page.becomeFan call whose only required parameter is page_id. The constructor is
 * private, so instances come only from the nested Builder. getGenericType tells the caller to
 * parse the reply as BecomeFanResponse.
 */
package com.meltavex.mobile.rmsdk.oauthimpl.auth.internal;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("page.becomeFan")
public class BecomeFanRequest extends RequestBase<BecomeFanResponse> {

    @RequiredParam("page_id")
    private long pageId;

    private BecomeFanRequest() {
    }

    public long getPageId() {
        return pageId;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    @Override
    public Class<BecomeFanResponse> getGenericType() {
        return BecomeFanResponse.class;
    }

    public static class Builder {

        private BecomeFanRequest request;

        public Builder(long pageId) {
            // Builder writes the field directly; LoginLogic.becomeFan only builds one for a
            // nonzero id.
            request = new BecomeFanRequest();
            request.pageId = pageId;
        }

        public BecomeFanRequest create() {
            return request;
        }

    }

}
