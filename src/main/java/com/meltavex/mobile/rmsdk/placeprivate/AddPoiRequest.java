/*
 * Describes a place.addPoi call that submits a new POI point with a required request time and
 * name. Which Builder constructor is used decides how the position is given: as separate GPS
 * latitude and longitude, or as one latlon string. Address, type and d are optional and are
 * chained on before create returns the request.
 */
package com.meltavex.mobile.rmsdk.placeprivate;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 提交新的POI点请求
 * 
 *
 */
@RestMethodName("place.addPoi")
public class AddPoiRequest extends RequestBase<AddPoiResponse> {
    
    /**
     * POI点新建请求时间
     */
    @RequiredParam("request_time")
    private long requestTime;
    /**
     * POI点名称
     */
    @RequiredParam("name")
    private String name;
    
    /**
     * POI点地址
     */
    @OptionalParam("address")
    private String address;
    
    /**
     * POI点分类
     */
    @OptionalParam("type")
    private String type ;
    
    /**
     * POI点经纬度坐标. 例：31230416,121473701
     */
    @OptionalParam("latlon")
    private String latlon;
    
    /**
     * Left at 0 when the latlon-string builder constructor is used, just as latlon stays null with
     * the GPS constructor.
     */
    @OptionalParam("lat_gps")
    private long gpsLatitude;
    
    @OptionalParam("lon_gps")
    private long gpsLongitude;
    
    @OptionalParam("d")
    private int d ;
    
    protected AddPoiRequest(){}
    
    public static class Builder {
        AddPoiRequest request = new AddPoiRequest();
        /**
         * Takes longitude before latitude, the reverse of the field order, so arguments must be
         * passed in that order.
         */
        public Builder(long requestTime, String name, long gpsLongitude, long gpsLatitude){
            request.requestTime = requestTime;
            request.name = name;
            request.gpsLongitude = gpsLongitude;
            request.gpsLatitude = gpsLatitude;
        }
        
        /**
         * Leaves gpsLatitude and gpsLongitude at 0; only latlon carries the position on this path.
         */
        public Builder(long requestTime, String name, String latlon){
            request.requestTime = requestTime;
            request.name = name;
            request.latlon = latlon;
        }
        
        public Builder setAddress(String address){
            request.address = address;
            return this;
        }
        
        public Builder setType(String type){
            request.type = type;
            return this;
        }
        
        public Builder setD(int d){
            request.d = d;
            return this;
        }
        
        /**
         * Hands back the builder's single instance, so calling create twice yields the same
         * object, and later setter calls change it.
         */
        public AddPoiRequest create(){
            return request; 
        }
    }
}
