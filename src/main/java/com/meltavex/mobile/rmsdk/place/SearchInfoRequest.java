/*
 * Describes a place.searchInfo call that is sent without a session key and carries one optional
 * type parameter; the answer is a SearchInfoResponse. The nested Builder fills in a single request
 * object and hands it back from create.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 指定类型的地点信息检索请求
 * 
 *
 */
@RestMethodName("place.searchInfo")
@NoSessionKey
public class SearchInfoRequest extends RequestBase<SearchInfoResponse> {
    
    /**
     * Stays 0 unless Builder.setType or setType is called.
     */
    @OptionalParam("type")
    private int type ;
    
    protected SearchInfoRequest(){}
    
    public static class Builder {
        /**
         * create returns this same object on every call, so a later setType on the builder also
         * changes requests already handed out.
         */
        private SearchInfoRequest request = new SearchInfoRequest();
        
        public Builder setType(int type){
            request.type = type;
            return this;
        }
        
        public SearchInfoRequest create(){
            return request;
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
