/*
 * Read-only holder for a place's base information, filled in one step by the JSON-annotated
 * constructor and read back through getters. Each constructor argument is bound to a named JSON
 * key. The class has no setters, so fields change only at construction. toString lists all twelve
 * fields for logging.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetPoiBaseInfoByPIDResponse extends ResponseBase {

    /**
     * 地点ID
     */
    private String pid;

    /**
     * 地点名
     */
    private String poiName;

    /**
     * 地点地址
     */
    private String poiAddress;

    /**
     * 静态地图url
     */
    private String mapUrl;

    /**
     * 到访次数
     */
    private int visitCount;

    /**
     * 组局数
     */
    private int activityCount;

    /**
     * 组局名
     */
    private String activityContents;

    /**
     * 周边组局数
     */
    private int nearbyActivityCount;

    /**
     * 纬度（*10^6）
     */
    private long lat;

    /**
     * 经度(*10^6)
     */
    private long lon;

    /**
     * 地点组局页面
     */
    private String activityUrl;

    /**
     * 详细地址
     */
    private String detailAddress;

    /**
     * Every key here is snake_case except "activityUrl", which is matched in camelCase. The string
     * given in each annotation is what gets matched, so it must change together with the JSON it
     * reads.
     */
    @JsonCreator
    public GetPoiBaseInfoByPIDResponse(@JsonProperty(value = "pid") String pid,
                                       @JsonProperty(value = "poi_name") String poiName, @JsonProperty(value = "poi_address") String poiAddress,
                                       @JsonProperty(value = "map_url") String mapUrl, @JsonProperty(value = "visit_count") int visitCount,
                                       @JsonProperty(value = "activity_count") int activityCount,
                                       @JsonProperty(value = "activity_contents") String activityContents,
                                       @JsonProperty(value = "nearby_activity_count") int nearbyActivityCount,
                                       @JsonProperty(value = "lat") long lat, @JsonProperty(value = "lon") long lon,
                                       @JsonProperty(value = "activityUrl") String activityUrl,
                                       @JsonProperty(value = "detail_address") String detailAddress) {
        this.pid = pid;
        this.poiName = poiName;
        this.poiAddress = poiAddress;
        this.mapUrl = mapUrl;
        this.visitCount = visitCount;
        this.activityCount = activityCount;
        this.activityContents = activityContents;
        this.nearbyActivityCount = nearbyActivityCount;
        // lat and lon arrive as long integers. Going by their field comments, a value such as
        // 31230416 reads as 31.230416 degrees after dividing by 10^6.
        this.lat = lat;
        this.lon = lon;
        this.activityUrl = activityUrl;
        this.detailAddress = detailAddress;
    }

    public String getPid() {
        return pid;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getPoiAddress() {
        return poiAddress;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public int getActivityCount() {
        return activityCount;
    }

    public String getActivityContents() {
        return activityContents;
    }

    public int getNearbyActivityCount() {
        return nearbyActivityCount;
    }

    public long getLat() {
        return lat;
    }

    public long getLon() {
        return lon;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getDetailAddress() {
        return detailAddress;
    }
    @Override
    public String toString() {
        // The label at the start reads "GetPoiBaseInfoByPIdResponse", so log searches must use
        // that spelling rather than the class name.
        return "GetPoiBaseInfoByPIdResponse [pid=" + pid + ", poiName="
                + poiName + ", poiAddress=" + poiAddress + ", mapUrl=" + mapUrl
                + ", visitCount=" + visitCount + ", activityCount="
                + activityCount + ", activityContents=" + activityContents
                + ", nearbyActivityCount=" + nearbyActivityCount + ", lat="
                + lat + ", lon=" + lon + ", activityUrl=" + activityUrl
                + ", detailAddress=" + detailAddress + "]";
    }
}
