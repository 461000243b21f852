/*
 * Holds the result of the static-map lookup by place id: a map link and the place's latitude and
 * longitude. The annotated constructor fills all three once from the reply, and they are then
 * exposed read-only through getters and toString.
 */
package com.meltavex.mobile.rmsdk.placeprivate;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetStaticMapByPidResponse extends ResponseBase {

    /**
     * 静态地图的链接.
     */
    private String staticMapUrl = null;

    private double latitude = 0;

    private double longitude = 0;

    /**
     * Each argument is bound to the JSON property named on it; the link is read from the key
     * static_MapUrl exactly as spelled there.
     */
    @JsonCreator
    public GetStaticMapByPidResponse(@JsonProperty("static_MapUrl") String staticMapUrl,
            @JsonProperty("latitude") double latitude, @JsonProperty("longitude") double longitude) {
        this.staticMapUrl = staticMapUrl;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getStaticMapUrl() {
        return staticMapUrl;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "StaticMapByPidResponse [staticMapUrl=" + staticMapUrl + ", latitude=" + latitude + ", longitude="
                + longitude + "]";
    }

}
