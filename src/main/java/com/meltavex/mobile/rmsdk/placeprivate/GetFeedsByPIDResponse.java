/*
 * Carries one page of feeds for a POI with the total feed count, the page size used, and location
 * data: locate type, deflection flag and GPS latitude and longitude. The @JsonCreator constructor
 * fills every field from its JSON key, and the getters return the values unchanged. toString
 * expands the feed array element by element for logging.
 */
package com.meltavex.mobile.rmsdk.placeprivate;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;
import com.meltavex.mobile.rmsdk.place.PlaceFeedResponse;

import java.util.Arrays;

/**
 * 获取POI点新鲜事信息列表
 */
public class GetFeedsByPIDResponse extends ResponseBase {
    /**
     * 该POI点的新鲜事总条数
     */
    private int count;

    /**
     * 返回的新鲜事每页数量
     */
    private int pageSize;

    /**
     * 新鲜事列表
     */
    private PlaceFeedResponse[] feedList;

    /**
     * 位置精度
     */
    private int locateType;

    /**
     * 是否需要偏移
     */
    private int need2deflect;

    /**
     * 纬度
     */
    private long latGps;

    /**
     * 经度
     */
    private long lonGps;

    /**
     * Keeps the feed array exactly as passed, without copying, so getFeedList returns that same
     * array.
     */
    @JsonCreator
    public GetFeedsByPIDResponse(@JsonProperty("count") int count, @JsonProperty("page_size") int pageSize,
                                 @JsonProperty("feed_list") PlaceFeedResponse[] feedList, @JsonProperty("locate_type") int locateType,
                                 @JsonProperty("need2deflect") int need2deflect,
                                 @JsonProperty("lat_gps") long latGps, @JsonProperty("lon_gps") long lonGps) {
        this.count = count;
        this.pageSize = pageSize;
        this.feedList = feedList;
        this.locateType = locateType;
        this.need2deflect = need2deflect;
        this.latGps = latGps;
        this.lonGps = lonGps;
    }

    public int getCount() {
        return count;
    }

    public int getPageSize() {
        return pageSize;
    }

    public PlaceFeedResponse[] getFeedList() {
        return feedList;
    }

    public int getLocateType() {
        return locateType;
    }

    public int getNeed2deflect() {
        return need2deflect;
    }

    public long getLatGps() {
        return latGps;
    }

    public long getLonGps() {
        return lonGps;
    }

    /**
     * Arrays.toString prints null for a null feedList and otherwise calls each element's toString.
     */
    @Override
    public String toString() {
        return "GetFeedsByPIDResponse [count=" + count + ", pageSize=" + pageSize + ", feedList=" + Arrays.toString(feedList) + ", locateType=" + locateType + ", need2deflect=" + need2deflect + ", latGps=" + latGps + ", lonGps=" + lonGps + "]";
    }
}
