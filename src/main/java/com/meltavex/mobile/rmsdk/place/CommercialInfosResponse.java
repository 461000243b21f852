/*
 * Carries a count and an array of city event info entries, each declared by a JSON key on its
 * field, with setters for both.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class CommercialInfosResponse extends ResponseBase {
	/**
	 * Kept apart from the array, so nothing here keeps it equal to the array's length.
	 */
	@JsonProperty("count")
	private int count;
	
	@JsonProperty("poi_event_city_info_list")
	private PoiEventCityInfoResponse[] poiEventCityInfoList;

	public CommercialInfosResponse(int count,
			PoiEventCityInfoResponse[] poiEventCityInfoList) {
		super();
		this.count = count;
		this.poiEventCityInfoList = poiEventCityInfoList;
	}
	
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public PoiEventCityInfoResponse[] getPoiEventCityInfoList() {
		return poiEventCityInfoList;
	}

	public void setPoiEventCityInfoList(
			PoiEventCityInfoResponse[] poiEventCityInfoList) {
		this.poiEventCityInfoList = poiEventCityInfoList;
	}

	
}
