/*
 * Builds the parameters for the v56.getVideo call, which asks for one video by its flvid and
 * carries no session key; outside code gets instances through the nested Builder because the
 * constructor is protected.
 */
package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@NoSessionKey
@RestMethodName("v56.getVideo")
public class GetVideoRequest extends RequestBase<GetVideoResponse> {

    
    /**
     * Tagged with the key flvid; null or empty text is stored as given.
     */
    @RequiredParam("flvid")
    private String flvId;

    protected GetVideoRequest(String flvId){
        this.flvId = flvId;
    }

    public String getFlvId() {
        return flvId;
    }

    public void setFlvId(String flvId) {
        this.flvId = flvId;
    }
    
    /**
     * Builder help class to create GetVideoRequest 
     *
     */
    public static class Builder {

        private GetVideoRequest request;

        public Builder(String flvId) {
            request = new GetVideoRequest(flvId);
        }

        /**
         * Returns the same object on every call.
         */
        public GetVideoRequest create() {
            return request;
        }

    }
}
