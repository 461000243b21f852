/*
 * Turns an lbs.getPoiByPid JSON result into one PoiItem, which the constructor builds from fifteen
 * flat properties and getPOI exposes.
 */
package com.meltavex.mobile.rmsdk.lbs;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * @see GetPoiByPidRequest
 */
public class GetPoiByPidResponse extends ResponseBase {

	private PoiItem item;

	@JsonCreator
	public GetPoiByPidResponse(@JsonProperty("address") String address,
			@JsonProperty("city") String city,
			@JsonProperty("city_code") String cityCode, 
			@JsonProperty("distance") double distance,
			@JsonProperty("district") String district, 
			@JsonProperty("latitude") double latitude,
			@JsonProperty("longitude") double longitude,
			@JsonProperty("map_url") String mapUrl, 
			@JsonProperty("name") String name, 
			@JsonProperty("phone_no") String phoneNo,
			@JsonProperty("pid") String pid, 
			@JsonProperty("poi_type") String poiType,
			@JsonProperty("province") String province,
			@JsonProperty("country") String country,
			@JsonProperty("direction") String direction) {
		// Arguments are handed to PoiItem by position, so their order must match the PoiItem
		// constructor; adding a property means changing both.
		item = new PoiItem(address, city, cityCode, distance, district, latitude, longitude,
				mapUrl, name, phoneNo, pid, poiType, province, country, direction);
	}

	public PoiItem getPOI() {
		return item;
	}
	
	@Override
	public String toString() {
		// item is assigned in the only constructor, so this simply delegates to PoiItem's text.
		return item.toString();
	}
}
