/*
 * Holds a geocoding result that the JSON reader builds through the annotated constructor, mapping
 * "longitude", "latitude" and "position_name"; the getters only read back those values.
 */
package com.meltavex.mobile.rmsdk.lbs;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 地理编码结果：地址关键字对应的经纬度和位置名称
 * @see GeocodeRequest
 */
public class GeocodeResponse extends ResponseBase {

	private double longitude;

	private double latitude;

	private String positionName;

	/**
	 * Parameter order is longitude then latitude, unlike GetStaticMapResponse.
	 */
	@JsonCreator
	public GeocodeResponse(@JsonProperty("longitude") double longitude,
			@JsonProperty("latitude") double latitude,
			@JsonProperty("position_name") String positionName) {
		this.longitude = longitude;
		this.latitude = latitude;
		this.positionName = positionName;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public String getPositionName() {
		return positionName;
	}
}
