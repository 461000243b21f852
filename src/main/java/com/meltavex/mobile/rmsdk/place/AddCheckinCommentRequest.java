/*
 * Describes a place.addCheckinComment call whose four fields are all marked required and can only
 * be set through Builder's constructor, since the request has getters but no setters.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("place.addCheckinComment")
public class AddCheckinCommentRequest extends RequestBase<AddCheckinCommentResponse>{

    @RequiredParam("cid")
    private long cid;
    
    @RequiredParam("uid")
    private int uid;
    
    @RequiredParam("rid")
    private int rid;
    
    @RequiredParam("content")
    private String content;

    /**
     * Protected, leaving Builder as the way in from outside the package.
     */
    protected AddCheckinCommentRequest() {
        
    }
    
    public long getCid() {
        return cid;
    }

    public int getUid() {
        return uid;
    }

    public int getRid() {
        return rid;
    }

    public String getContent() {
        return content;
    }

    public static class Builder{
        
        AddCheckinCommentRequest request;

        public Builder(long cid, int uid, int rid, String content) {
            request = new AddCheckinCommentRequest();
            request.cid = cid;
            request.uid = uid;
            request.rid = rid;
            request.content = content;
        }
        
        /**
         * Returns the builder's single instance; calling create twice hands back the same object.
         */
        public AddCheckinCommentRequest create(){
            return request;
        }
        
    }
    
}
