/*
 * Models a page.quitFans request with a required page_id, built through the nested Builder. Unlike
 * the other page requests here, the id is an int, so a caller holding a long id must narrow it
 * first.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("page.quitFans")
public class QuitFansRequest extends RequestBase<QuitFansResponse> {

    @RequiredParam("page_id")
    private int pageId;
    private QuitFansRequest() {
        
    }
   
    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public static class Builder {
        private QuitFansRequest request = new QuitFansRequest();
        
        public Builder(int pageId) {
            request.pageId = pageId;
        }
        
       
        public QuitFansRequest create() {
            return request;
        }
    }
}
