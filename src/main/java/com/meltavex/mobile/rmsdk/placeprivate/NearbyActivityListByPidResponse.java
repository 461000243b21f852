/*
 * Holds one page of nearby activities returned for a place id. It carries the total count, that
 * page's ActivityPoiItem list, the page size, the need2deflect and locate_type values, and the
 * lat_gps/lon_gps pair. Every value arrives through the annotated constructor and is only read
 * back through getters and toString afterwards.
 */
package com.meltavex.mobile.rmsdk.placeprivate;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;
import com.meltavex.mobile.rmsdk.place.ActivityPoiItem;

import java.util.List;

public class NearbyActivityListByPidResponse extends ResponseBase {

    private int count;

    private List<ActivityPoiItem> poiList;

    private int pageSize;

    private int needToDeflect;

    private int locateType;

    /**
     * Filled from the JSON key lat_gps and held as a whole number of type long.
     */
    private long latitude;

    private long longtitude;

    /**
     * Binds each JSON key to a field; lat_gps and lon_gps are stored as latitude and longtitude,
     * so the getter names differ from the keys on the wire.
     */
    @JsonCreator
    public NearbyActivityListByPidResponse(@JsonProperty("count") int count,
            @JsonProperty("poi_list") List<ActivityPoiItem> poiList,
                                           @JsonProperty("page_size") int pageSize,
                                           @JsonProperty("need2deflect") int needToDeflect,
                                           @JsonProperty("locate_type") int locateType,
                                           @JsonProperty("lat_gps") long latGps,
                                           @JsonProperty("lon_gps") long lonGps) {
        this.count = count;
        this.poiList = poiList;
        this.pageSize = pageSize;
        this.needToDeflect = needToDeflect;
        this.locateType = locateType;
        this.latitude = latGps;
        this.longtitude = lonGps;
    }

    @Override
    public String toString() {
        return "NearbyActiviyListByPidResponse [count=" + count + ", poiList=" + poiList + ", pageSize=" + pageSize
                + ", needToDeflect=" + needToDeflect + ", locateType=" + locateType + ", latitude=" + latitude
                + ", longtitude=" + longtitude + "]";
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the list the constructor received, not a copy, so changes made by the caller show up
     * in this response.
     */
    public List<ActivityPoiItem> getPoiList() {
        return poiList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getNeedToDeflect() {
        return needToDeflect;
    }

    public int getLocateType() {
        return locateType;
    }

    public long getLatitude() {
        return latitude;
    }

    public long getLongtitude() {
        return longtitude;
    }

}
