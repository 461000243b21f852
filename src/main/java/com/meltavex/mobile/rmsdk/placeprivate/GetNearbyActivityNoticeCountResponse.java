/*
 * Holds the nearby-activity count returned for a position, with the locate type, a deflection
 * flag, GPS latitude and longitude, and the deflected latitude and longitude. The @JsonCreator
 * constructor maps each JSON key to a field once. The class offers only getters, so values stay
 * fixed after parsing.
 */
package com.meltavex.mobile.rmsdk.placeprivate;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 获取附近的活动数
 * 
 *
 */
public class GetNearbyActivityNoticeCountResponse extends ResponseBase {
    private int count ;
    ///是否需要纠偏
    private int needToDeflect;
    
    ///定位到地点类型
    private int locationType;
    
    ///GPS纬度坐标
    private long latGps;
    
    ///GPS经度坐标
    private long lonGps;
    
    ///偏移后的纬度坐标
    private long latDeflect;
    
    ///偏移后的经度坐标
    private long lonDeflect;
    
    /**
     * The needTodeflect parameter, key need2deflect, fills needToDeflect, and locate_type fills
     * locationType; keep those pairings when renaming. The raw GPS pair and the deflected pair are
     * stored side by side with no conversion between them.
     */
    @JsonCreator
    public GetNearbyActivityNoticeCountResponse(@JsonProperty(value = "count")int count,
                                                @JsonProperty(value = "need2deflect")int needTodeflect,
                                                @JsonProperty(value = "locate_type")int locationType,
                                                @JsonProperty(value = "lat_gps")long latGps,
                                                @JsonProperty(value = "lon_gps")long lonGps,
                                                @JsonProperty(value = "lat_deflect")long latDeflect,
                                                @JsonProperty(value = "lon_deflect")long lonDeflect){
        this.count = count;
        this.needToDeflect = needTodeflect;
        this.locationType = locationType;
        this.latGps = latGps;
        this.lonGps = lonGps;
        this.latDeflect = latDeflect;
        this.lonDeflect = lonDeflect;
    }

    public int getCount() {
        return count;
    }

    public int getNeedToDeflect() {
        return needToDeflect;
    }

    public int getLocationType() {
        return locationType;
    }

    public long getLatGps() {
        return latGps;
    }

    public long getLonGps() {
        return lonGps;
    }

    public long getLatDeflect() {
        return latDeflect;
    }

    public long getLonDeflect() {
        return lonDeflect;
    }
    
    
}
