/*
 * Holds the result of adding a POI: the point's base details, its distance from the reference
 * point, GPS latitude and longitude, a deflection flag and the located place type. All values
 * arrive through the @JsonCreator constructor, which maps each JSON key onto a field. After that
 * they can only be read through getters, and toString lists every field for logging.
 */
package com.meltavex.mobile.rmsdk.placeprivate;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;
import com.meltavex.mobile.rmsdk.place.PlacePoiBaseInfoResponse;

/**
 * 添加POI点响应
 * 
 *
 */
public class AddPoiResponse extends ResponseBase {
    
    /**
     * POI点详细资料
     */
    private PlacePoiBaseInfoResponse baseInfo;
    
    /**
     * POI点距离参考坐标点的距离
     */
    private int distance;
    
    /**
     * POI点GPS纬度坐标
     */
    private long gpsLatitude;
    
    /**
     * POI点GPS经度坐标
     */
    private long gpsLongitude;
    
    /**
     * 是否需要纠偏
     */
    private int need2Deflect;
    
    /**
     * 定位到的地点类型
     */
    private int locateType;

    public PlacePoiBaseInfoResponse getBaseInfo() {
        return baseInfo;
    }

    public int getDistance() {
        return distance;
    }

    public long getGpsLatitude() {
        return gpsLatitude;
    }

    public long getGpsLongitude() {
        return gpsLongitude;
    }

    public int getNeed2Deflect() {
        return need2Deflect;
    }

    public int getLocateType() {
        return locateType;
    }
    
    /**
     * Keys lat_gps and lon_gps fill gpsLatitude and gpsLongitude, and need2deflect fills
     * need2Deflect, so field names differ from keys; a renamed parameter must keep its annotation
     * key.
     */
    @JsonCreator
    public AddPoiResponse(@JsonProperty("base_info")PlacePoiBaseInfoResponse baseInfo, 
                          @JsonProperty("distance")int distance, 
                          @JsonProperty("lat_gps")long gpsLatitude, 
                          @JsonProperty("lon_gps")long gpsLongitude, 
                          @JsonProperty("need2deflect")int need2Deflect,
                          @JsonProperty("locate_type")int locateType){
        this.baseInfo = baseInfo;
        this.distance = distance;
        this.gpsLatitude = gpsLatitude;
        this.gpsLongitude = gpsLongitude;
        this.need2Deflect = need2Deflect;
        this.locateType = locateType; 
    }

    @Override
    public String toString() {
        // Uses PlacePoiBaseInfoResponse.toString for the nested details and prints null when
        // baseInfo is null.
        return "AddPoiResponse [baseInfo=" + baseInfo + ", distance="
                + distance + ", gpsLatitude=" + gpsLatitude + ", gpsLongitude="
                + gpsLongitude + ", need2Deflect=" + need2Deflect
                + ", locateType=" + locateType + "]";
    }
}
