/*
 * Describes a place.getPoiBaseInfoByLbsId call, with an optional session key, that fetches POI
 * data for an LBS point ID. The Builder constructor requires the two required values, the LBS ID
 * and the ubb flag. An optional radius can be chained on before create, and radius is the only
 * value with a setter on the request itself.
 */
package com.meltavex.mobile.rmsdk.placeprivate;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 通过LBS点ID获取POI点信息的请求
 * 
 *
 */
@RestMethodName("place.getPoiBaseInfoByLbsId")
@OptionalSessionKey
public class GetPoiBaseInfoByLbsIdRequest  extends RequestBase<GetPoiBaseInfoByLbsIdResponse>{
    
    /**
     * Stays 0 unless setRadius is called on the builder or the request.
     */
    @OptionalParam("radius")
    private int radius;

    /**
     * LBS点ID
     */
    @RequiredParam("lbs_id")
    private long lbsId;
    
    /**
     * 新鲜事列表是否以UBB格式展示
     */
    @RequiredParam("ubb")
    private int ubb;

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public long getLbsId() {
        return lbsId;
    }

    public int getUbb() {
        return ubb;
    }

    protected GetPoiBaseInfoByLbsIdRequest(){}
    
    public static class Builder {
        GetPoiBaseInfoByLbsIdRequest request = new GetPoiBaseInfoByLbsIdRequest();
        
        /**
         * @param lbsId LBS点ID
         * @param ubb 新鲜事列表是否以UBB格式展示
         */
        public Builder(long lbsId, int ubb){
            request.lbsId = lbsId;
            request.ubb = ubb; 
        }
        
        public Builder setRadius(int radius){
            request.radius = radius;
            return this;
        }
        
        /**
         * Returns the builder's single request object each time.
         */
        public GetPoiBaseInfoByLbsIdRequest create(){
            return request;
        }
    }
}
