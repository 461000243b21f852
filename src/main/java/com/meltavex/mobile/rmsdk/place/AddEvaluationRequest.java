/*
 * Describes a place.addEvaluation call. Builder's constructor takes the required place id, request
 * time and text. Chained setters add an optional position, either as the long lat_gps and lon_gps
 * pair or as a latlon string, plus privacy and the place's name, address and type. create returns
 * the builder's live instance, so the request keeps reflecting later builder calls.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("place.addEvaluation")
public class AddEvaluationRequest extends RequestBase<AddEvaluationResponse>{
    
    @RequiredParam("pid")
    private String pid;
    
    @RequiredParam("request_time")
    private long requestTime;
    
    @RequiredParam("content")
    private String content;
    
    /**
     * Both GPS fields are longs, so a fractional coordinate has to be converted to an integer form
     * before it is set here.
     */
    @OptionalParam("lat_gps")
    private long gpsLat;
    
    @OptionalParam("lon_gps")
    private long gpsLon;
    
    @OptionalParam("latlon")
    private String latlon;
    
    @OptionalParam("privacy")
    private int privacy;
    
    /**
     * The three poi fields have no getters or setters on the request and can only be filled
     * through Builder.
     */
    @OptionalParam("poi_name")
    private String poiName;
    
    @OptionalParam("poi_address")
    private String poiAddress;
    
    @OptionalParam("poi_type")
    private String poiType;

    public String getPid() {
        return pid;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public String getContent() {
        return content;
    }

    public long getGpsLat() {
        return gpsLat;
    }

    public void setGpsLat(long gpsLat) {
        this.gpsLat = gpsLat;
    }

    public long getGpsLon() {
        return gpsLon;
    }

    public void setGpsLon(long gpsLon) {
        this.gpsLon = gpsLon;
    }

    public String getLatlon() {
        return latlon;
    }

    public void setLatlon(String latlon) {
        this.latlon = latlon;
    }

    public int getPrivacy() {
        return privacy;
    }

    public void setPrivacy(int privacy) {
        this.privacy = privacy;
    }

    /**
     * Protected, so code outside the package obtains instances through Builder.
     */
    protected AddEvaluationRequest() {
        
    }
    
    public static class Builder{
        
        AddEvaluationRequest request;

        public Builder(String pid, long requestTime, String content) {
            request = new AddEvaluationRequest();
            request.pid = pid;
            request.requestTime = requestTime;
            request.content = content;
        }
        
        /**
         * Longitude comes first here but is stored in gpsLon: setLongitudeLatitude(a, b) sends
         * lon_gps=a and lat_gps=b, so swapping the arguments swaps the coordinates without any
         * error.
         */
        public Builder setLongitudeLatitude(long longitude, long latitude){
            request.gpsLon = longitude;
            request.gpsLat = latitude;
            return Builder.this;
        }
        
        /**
         * Independent of setLongitudeLatitude; the builder neither checks nor combines the two, so
         * a caller may set both.
         */
        public Builder setLatLon(String latlon){
            request.latlon = latlon;
            return Builder.this;
        }
        
        public Builder setPrivacy(int privacy){
            request.privacy = privacy;
            return Builder.this;
        }
        
        /**
         * @param poiName 地理位置名称
         */
        public Builder setPoiName(String poiName){
            request.poiName = poiName;
            return Builder.this;
        }
        
        /**
         * @param poiAddress 地理位置地址
         */
        public Builder setPoiAddress(String poiAddress){
            request.poiAddress = poiAddress;
            return Builder.this;
        }
        
        /**
         * @param poiType 地理位置类型
         */
        public Builder setPoiType(String poiType){
            request.poiType = poiType;
            return Builder.this;
        }
        
        public AddEvaluationRequest create(){
            return request;
        }
        
    }
    
    
}
