/*
 * Describes a place.addEvaluationComment call. Builder's constructor takes the three required
 * values, and rid and privacy are optional extras settable on either the builder or the request.
 * Left unset, rid and privacy keep the int default 0.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("place.addEvaluationComment")
public class AddEvaluationCommentRequest extends RequestBase<AddEvaluationCommentResponse>{

    @RequiredParam("owner_id")
    private int ownerId;
    
    @RequiredParam("id")
    private long id;
    
    @RequiredParam("content")
    private String content;
    
    @OptionalParam("rid")
    private int rid;
    
    @OptionalParam("privacy")
    private int privacy;

    /**
     * Protected; outside the package, requests come from Builder.
     */
    protected AddEvaluationCommentRequest() {
        
    }
    
    public int getOwnerId() {
        return ownerId;
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getRid() {
        return rid;
    }

    /**
     * Lets an already created request change its rid, since create returns the live instance
     * rather than a copy.
     */
    public void setRid(int rid) {
        this.rid = rid;
    }

    public int getPrivacy() {
        return privacy;
    }

    public void setPrivacy(int privacy) {
        this.privacy = privacy;
    }

    public static class Builder{
        
        AddEvaluationCommentRequest request;

        public Builder(int ownerId, long id, String content) {
            request = new AddEvaluationCommentRequest();
            request.ownerId = ownerId;
            request.id = id;
            request.content = content;
        }
        
        /**
         * Returns the same builder so calls chain, for example new Builder(owner, id,
         * text).setRid(r).setPrivacy(p).create().
         */
        public Builder setRid(int rid){
            request.rid = rid;
            return Builder.this;
        }
        
        public Builder setPrivacy(int privacy){
            request.privacy = privacy;
            return Builder.this;
        }
        
        public AddEvaluationCommentRequest create(){
            return request;
        }
        
    }
    
}
