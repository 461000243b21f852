/*
 * Describes a place.getNearbyActivityNoticeCount call, with an optional session key, that asks how
 * many activities lie near a position. Which Builder constructor is used decides how the position
 * is given: as GPS longitude and latitude, or as a latlon string. Radius and deflection are
 * optional and start at 1 and 0. The builder setters forward to the request's own setters, and
 * create returns the request built so far.
 */
package com.meltavex.mobile.rmsdk.placeprivate;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取附近的活动数
 * 
 *
 */
@OptionalSessionKey
@RestMethodName(value = "place.getNearbyActivityNoticeCount")
public class GetNearbyActivityNoticeCountRequest extends RequestBase<GetNearbyActivityNoticeCountResponse>{
    
    /**
     * Stays 0 when the Builder was given a latlon string instead.
     */
    @OptionalParam(value = "lat_gps")
    private long latitude;
    @OptionalParam(value = "lon_gps")
    private long longitude;
    /** 可选参数，LBS定位的经纬度   例:31230416,121473701 */
    @OptionalParam(value = "latlon")
    private String latlon;
    
    @OptionalParam(value = "radius")
    private int radius = 1;
    
    @OptionalParam(value = "d")
    private int deflection = 0;
    
    protected GetNearbyActivityNoticeCountRequest(){}

    public long getLatitude() {
        return latitude;
    }

    public long getLongitude() {
        return longitude;
    }
    /** 指定的半径范围 */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Widens the int radius to long; with no setRadius call it returns 1.
     */
    public long getRadius() {
        return radius;
    }

    public void setDeflection(int deflection) {
        this.deflection = deflection;
    }

    public int getDeflection() {
        return deflection;
    }

    public String getLatlon() {
        return latlon;
    }
    
    public static class Builder{
        private GetNearbyActivityNoticeCountRequest request = null;
        /**
         * @param longitude 经度坐标
         * @param latitude 纬度坐标
         */
        public Builder(long longitude, long latitude){
            // Each builder constructor makes its own new request and sets only its own form of
            // position, so one object never gets both forms from the builder.
            request = new GetNearbyActivityNoticeCountRequest();
            request.longitude = longitude;
            request.latitude = latitude;
        }
        
        public Builder(String latlon){
            request = new GetNearbyActivityNoticeCountRequest();
            request.latlon = latlon;
        }
        
        public Builder setRadius(int radius){
            request.setRadius(radius);
            return this;
        }
        
        /**
         * The d argument fills the deflection field, which is sent under the key d.
         */
        public Builder setDeflection(int d){
            request.setDeflection(d);
            return this;
        }
        
        public GetNearbyActivityNoticeCountRequest create(){
            return request;
        }
    }
    
    
}
