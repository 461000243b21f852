/*
 * Builds a page.getFansList request for one page id, with optional page and pageSize values. Only
 * page_id is marked required, and because the constructor is private the Builder is the only way
 * to make one.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("page.getFansList")
public class GetFansListRequest extends RequestBase<GetFansListResponse>{    
    @RequiredParam("page_id")
    private long pageId;
    /**
     * page and pageSize stay 0 when the builder setters are never called.
     */
    private long page;
    private long pageSize;
    
    private GetFansListRequest() {
        
    }

    public long getPage() {
        return page;
    }

    public void setPage(long page) {
        this.page = page;
    }

    public long getPageSize() {
        return pageSize;
    }

    public void setPageSize(long pageSize) {
        this.pageSize = pageSize;
    }

    public static class Builder {
        private GetFansListRequest request = new GetFansListRequest();
        
        /**
         * The page id is set only here; the class has no getter or setter for it.
         */
        public Builder(long pageId) {
            request.pageId = pageId;
        }
        
        public Builder setPage(long page) {
            request.page = page;
            return this;
        }
        
        public Builder setPageSize(long pageSize) {
            request.pageSize = pageSize;
            return this;
        }
        
        public GetFansListRequest create() {
            return request;
        }
    }
}
