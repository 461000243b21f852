/*
 * Holds the recommended-place list parsed from JSON. The annotated constructor takes the "count"
 * value and the "poiDataExtraList" array, and the getters return them exactly as received.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.Arrays;

public class GetNearbyRecommendPoiListResponse extends ResponseBase {

    /**
     * 地点列表个数
     */
    private int count;

    /**
     * 地点对象列表
     */
    private PoiDataExtraResponse[] poiList;

    @JsonCreator
    public GetNearbyRecommendPoiListResponse(
            @JsonProperty(value = "count") int count,
            @JsonProperty(value = "poiDataExtraList") PoiDataExtraResponse[] poiList) {
        this.count = count;
        // The array reference is stored and later returned as received, so changes a caller makes
        // show up in this object. count is kept separately, and nothing ties it to the array
        // length.
        this.poiList = poiList;
    }
    @Override
    public String toString() {
        // Arrays.toString prints "null" when the list is absent instead of throwing.
        return "GetNearbyRecommendPoiListResponse [count=" + count + ", poiList=" + Arrays.toString(poiList) + "]";
    }

    public int getCount() {
        return count;
    }

    public PoiDataExtraResponse[] getPoiList() {
        return poiList;
    }

}
