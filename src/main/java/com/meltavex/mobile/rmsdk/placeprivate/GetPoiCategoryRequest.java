/*
 * Describes a place.getPoiCategory call that takes no parameters and has an optional session key;
 * the answer is a GetPoiCategoryResponse. The constructor is protected, so code outside the
 * package and its subclasses gets an instance through the nested Builder, whose create returns the
 * one request it holds.
 */
package com.meltavex.mobile.rmsdk.placeprivate;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取POI点分类信息
 * 
 *
 */
@RestMethodName("place.getPoiCategory")
@OptionalSessionKey
public class GetPoiCategoryRequest extends RequestBase<GetPoiCategoryResponse> {
    
    protected GetPoiCategoryRequest(){}
    
    public static class Builder {
        GetPoiCategoryRequest request = new GetPoiCategoryRequest();
        
        public GetPoiCategoryRequest create(){
            return request;
        }
    }
}
