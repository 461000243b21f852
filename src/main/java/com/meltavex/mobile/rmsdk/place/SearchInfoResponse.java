/*
 * Carries the city list from a place.searchInfo call as an array of PlaceCityInfoResponse under
 * the city_list key.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 指定类型的地点信息检索请求响应
 * 
 *
 */
public class SearchInfoResponse extends ResponseBase {
    
    
    @JsonProperty("city_list")
    private PlaceCityInfoResponse[] cityList;

    /**
     * Returns the stored array itself, so changes to its elements are seen by this response.
     */
    public PlaceCityInfoResponse[] getCityList() {
        return cityList;
    }

    public void setCityList(PlaceCityInfoResponse[] cityList) {
        this.cityList = cityList;
    }
}
