/*
 * Describes a session-optional call for recommended places around a position, built through the
 * nested Builder. The Builder offers two ways to give the position: numeric longitude and
 * latitude, or a latlon string with a request time. Both ways must also supply the required radius
 * and deflection values. The protected constructor fills in page 1, page size 10 and PoiType.ALL,
 * and the Builder's optional setters overwrite these. Any field left unset still carries its
 * default when create hands back the request.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 推荐地点请求类
 */
@RestMethodName("place.getNearByRecommendPoiExtraList")
@OptionalSessionKey
public class GetNearbyRecommendPoiListRequest extends
        RequestBase<GetNearbyRecommendPoiListResponse> {

    /**
     * 可选参数，纬度
     */
    @OptionalParam("lat_gps")
    private long latitude;

    /**
     * 可选参数，经纬度字符串
     */
    @OptionalParam("latlon")
    private String latlon;

    /**
     * 可选参数，经度
     */
    @OptionalParam("lon_gps")
    private long longitude;

    /**
     * 可选参数，查询的页码，默认为1
     */
    @OptionalParam("page")
    private int page;

    /**
     * 可选参数，每页条数，默认为10
     */
    @OptionalParam("page_size")
    private int pageSize;
    /**
     * Only the string-position Builder constructor sets this; the numeric path leaves it at 0.
     */
    @OptionalParam("request_time")
    private long requestTime;
    /**
     * Required, yet only the constructor can set it, so every Builder path must pass it and no
     * setter can change it later.
     */
    @RequiredParam("radius")
    private int radius;
    @RequiredParam("d")
    private int deflection;
    @OptionalParam("type")
    private int type;

    public int getPage() {
        return page;
    }

    /**
     * These public setters let page, page size and type change even after create has returned the
     * request.
     */
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * 默认10
     */
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 地点类型，默认-1
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRadius() {
        return radius;
    }

    public int getDeflection() {
        return deflection;
    }

    public long getLongitude() {
        return longitude;
    }

    public long getLatitude() {
        return latitude;
    }

    public String getLatlon() {
        return latlon;
    }

    public long getRequestTime() {
        return requestTime;
    }

    /**
     * Protected so that callers go through the Builder. The defaults set here hold until a Builder
     * setter replaces them; for example, a request built without setPageSize carries a page size
     * of 10.
     */
    protected GetNearbyRecommendPoiListRequest(int radius,int deflection) {
        this.radius = radius;
        this.deflection = deflection;
        this.page = 1;
        this.pageSize = 10;
        this.type = PoiType.ALL;
    }

    /**
     * @see GetNearbyRecommendPoiListRequest
     */
    public static class Builder {

        /**
         * Holds the single instance that every setter mutates and create returns, so a setter
         * called after create still changes the request already handed out.
         */
        private GetNearbyRecommendPoiListRequest request;

        /**
         * 
         * @param longitude
         *            经度
         * @param latitude
         *            纬度
         */
        public Builder(int radius, int deflection, long longitude, long latitude) {
            // On this path the other position form, latlon and requestTime, stays null and 0.
            request = new GetNearbyRecommendPoiListRequest(radius,deflection);
            request.longitude = longitude;
            request.latitude = latitude;
        }

        /**
         * 
         * @param latlon
         *            经纬度字符串
         * 
         * @param requestTime
         *            可选参数 选填時間接口
         */
        public Builder(int radius, int deflection, String latlon, long requestTime) {
            // latitude and longitude stay 0 on this path, so each request has only one position
            // form filled.
            request = new GetNearbyRecommendPoiListRequest(radius, deflection);
            request.latlon = latlon;
            request.requestTime = requestTime;
        }

        /**
         * 设置页码
         */
        public Builder setPage(int page) {
            request.page = page;
            return this;
        }

        /**
         * 每页多少条
         */
        public Builder setPageSize(int pageSize) {
            request.pageSize = pageSize;
            return this;
        }

        /**
         * 地点类型
         */
        public Builder setType(int type) {
            request.type = type;
            return this;
        }

        /**
         * No checks run here; the request is returned as it stands, and repeated calls return the
         * same object.
         */
        public GetNearbyRecommendPoiListRequest create() {
            return request;
        }
    }
}
