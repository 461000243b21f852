/*
 * Models a page.isPage request that carries only the required page_id. The id can be set only
 * through the Builder, and neither the request nor the builder exposes it afterward.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("page.isPage")
public class IsPageRequest extends RequestBase<IsPageResponse> {
    @RequiredParam("page_id")
    private long pageId;
    
    private IsPageRequest() {

    }

    public static class Builder {
        private IsPageRequest request = new IsPageRequest();
        
        public Builder(long pageId) {
            request.pageId = pageId;
        }
        
        public IsPageRequest create() {
            return request;
        }
    }
}
