/*
 * Describes a session-optional query for activities near a position, filled through the nested
 * Builder. As in GetNearbyRecommendPoiListRequest, the Builder takes either numeric longitude and
 * latitude or a latlon string with a request time. Here, though, every value is optional, radius
 * and "d" included, and each has a default from the field initializers. The Builder's setters
 * forward to the request's own public setters, so both routes change the same object.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("place.nearbyActivityListByLatLon")
@OptionalSessionKey
public class NearbyActivityListByLatLonRequest extends
        RequestBase<NearbyActivityListByLatLonResponse> {

    @OptionalParam("lat_gps")
    private long latitude;
    @OptionalParam("lon_gps")
    private long longitude;
    @OptionalParam("latlon")
    private String latlon;
    @OptionalParam("request_time")
    private long requestTime;
    /**
     * Field initializers set the defaults: page 1, page size 20, radius 1 and deflection 0, while
     * excludeList stays 0 and poiType stays null unless set. For example, a request built only
     * from a latlon string carries page 1, page size 20 and radius 1.
     */
    @OptionalParam("page")
    private int page = 1;
    @OptionalParam("page_size")
    private int pageSize = 20;
    @OptionalParam("radius")
    private int radius = 1;
    @OptionalParam("exclude_list")
    private int excludeList;
    /**
     * Unlike in the recommend request, this is optional here and defaults to 0 instead of being
     * forced through the constructor.
     */
    @OptionalParam("d")
    private int deflection = 0;
    @OptionalParam("poiType")
    private String poiType;

    /**
     * The field initializers run before this empty body, so every new instance starts with those
     * defaults.
     */
    protected NearbyActivityListByLatLonRequest() {
    }

    public long getLatitude() {
        return this.latitude;
    }

    public long getLongitude() {
        return this.longitude;
    }

    public String getLatlon() {
        return this.latlon;
    }

    public long getRequestTime() {
        return this.requestTime;
    }

    public int getPage() {
        return this.page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getRadius() {
        return this.radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getExcludeList() {
        return this.excludeList;
    }

    public void setExcludeList(int excludeList) {
        this.excludeList = excludeList;
    }

    public int getDeflection() {
        return this.deflection;
    }

    public void setDeflection(int deflection) {
        this.deflection = deflection;
    }

    public String getPoiType() {
        return this.poiType;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public static class Builder {
        /**
         * Starts null, but both constructors replace it at once, so the setters never see null.
         */
        private NearbyActivityListByLatLonRequest request = null;

        public Builder(long longitude, long latitude) {
            // The latlon and requestTime fields stay null and 0 on this path.
            this.request = new NearbyActivityListByLatLonRequest();
            this.request.longitude = longitude;
            this.request.latitude = latitude;
        }

        public Builder(String latlon, long requestTime) {
            // latitude and longitude stay 0 on this path, so only the string position form is
            // filled.
            this.request = new NearbyActivityListByLatLonRequest();
            this.request.latlon = latlon;
            this.request.requestTime = requestTime;
        }

        public Builder setPage(int page) {
            // Delegates to the request's public setter without checking the value, so 0 or
            // negative page numbers pass through.
            this.request.setPage(page);
            return this;
        }

        public Builder setPageSize(int pageSize) {
            this.request.setPageSize(pageSize);
            return this;
        }

        public Builder setRadius(int radius) {
            this.request.setRadius(radius);
            return this;
        }

        public Builder setExcludeList(int excludeList) {
            this.request.setExcludeList(excludeList);
            return this;
        }

        public Builder setDeflection(int deflection) {
            this.request.setDeflection(deflection);
            return this;
        }

        public Builder setPoiType(String poiType) {
            this.request.setPoiType(poiType);
            return this;
        }

        /**
         * Returns the same instance each time, so setters called after create keep changing it.
         */
        public NearbyActivityListByLatLonRequest create() {
            return this.request;
        }
    }

}
