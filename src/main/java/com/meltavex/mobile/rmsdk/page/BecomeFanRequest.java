/*
 * Describes a request tagged with the method name page.becomeFan. It carries one page id, marked
 * as the required page_id parameter, and callers make it through the nested Builder because the
 * constructor is private.
 */
package com.meltavex.mobile.rmsdk.page;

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

    /**
     * The builder holds a single request instance, so every call to create returns that same
     * object.
     */
    public static class Builder {
        private BecomeFanRequest request = new BecomeFanRequest();
        
        public Builder(long pageId) {
            request.pageId = pageId;
        }
        
       
        public BecomeFanRequest create() {
            return request;
        }
    }
}
