/*
 * Holds the POI data returned for an LBS point ID: POI ID, name, short and detailed address, map
 * link, visit and activity counts, activity contents and link, nearby activity count, and latitude
 * and longitude. The @JsonCreator constructor sets each field once from its JSON key, and the
 * getters are the only way to read them. toString lists all twelve values.
 */
package com.meltavex.mobile.rmsdk.placeprivate;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 通过LBS点ID获取POI点信息的响应
 * 
 *
 */
public class GetPoiBaseInfoByLbsIdResponse extends ResponseBase {
    /**
     * POI ID kept as text, while the request looks the point up by a long LBS ID.
     */
    private String pid;
    private String poiName;
    private String poiAddress;
    private String mapUrl;
    /**
     * visitCount, activityCount and nearbyActivityCount arrive as separate keys; nothing here
     * derives one from another.
     */
    private int visitCount;
    private int activityCount;
    private String activityContents;
    private int nearbyActivityCount;
    ///纬度坐标
    private long lat ;
    /**
     * Longitude paired with lat; both keep whatever scale the JSON value has, since no conversion
     * happens here.
     */
    private long lon ;
    private String activityUrl; 
    private String detailAddress;
    /**
     * Every key is snake-case except activityUrl, which is read under the camel-case key
     * activityUrl; a rename must keep each annotation key spelled exactly as it is.
     */
    @JsonCreator
    public GetPoiBaseInfoByLbsIdResponse(
                                                @JsonProperty(value = "pid")String pid,
                                                @JsonProperty(value = "poi_name")String poiName,
                                                @JsonProperty(value = "poi_address")String poiAddress,
                                                @JsonProperty(value = "map_url")String mapUrl,
                                                @JsonProperty(value = "visit_count")int visitCount,
                                                @JsonProperty(value = "activity_count")int activityCount,
                                                @JsonProperty(value = "activity_contents")String activityContents,
                                                @JsonProperty(value = "nearby_activity_count")int nearbyActivityCount,
                                                @JsonProperty(value = "lat")long lat,
                                                @JsonProperty(value = "lon")long lon,
                                                @JsonProperty(value = "activityUrl")String activityUrl,
                                                @JsonProperty(value = "detail_address")String detailAddress){
        this.pid = pid;
        this.poiName = poiName;
        this.poiAddress = poiAddress;
        this.mapUrl = mapUrl;
        this.visitCount = visitCount;
        this.activityCount = activityCount;
        this.activityContents = activityContents;
        this.nearbyActivityCount = nearbyActivityCount;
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
        // String fields that are null print as the text null.
        return "GetPoiBaseInfoByLbsIdResponse [pid=" + pid + ", poiName="
                + poiName + ", poiAddress=" + poiAddress + ", mapUrl=" + mapUrl
                + ", visitCount=" + visitCount + ", activityCount="
                + activityCount + ", activityContents=" + activityContents
                + ", nearbyActivityCount=" + nearbyActivityCount + ", lat="
                + lat + ", lon=" + lon + ", activityUrl=" + activityUrl
                + ", detailAddress=" + detailAddress + "]";
    }
}
