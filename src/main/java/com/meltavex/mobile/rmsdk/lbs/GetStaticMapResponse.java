/*
 * Holds a static map URL with its coordinates, built by the JSON reader through the annotated
 * constructor and read back through plain getters.
 */
package com.meltavex.mobile.rmsdk.lbs;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * @see GetStaticMapRequest
 * The URL key "static_MapUrl" is spelt as in placeprivate.GetStaticMapByPidResponse.
 */
public class GetStaticMapResponse extends ResponseBase {

	private String staticMapUrl;

	private double latitude;

	private double longitude;

	/**
	 * Takes latitude before longitude, the reverse of GeocodeResponse; code that constructs it
	 * directly must keep this order.
	 */
	@JsonCreator
	public GetStaticMapResponse(@JsonProperty("static_MapUrl") String staticMapUrl,
			@JsonProperty("latitude") double latitude,
			@JsonProperty("longitude") double longitude) {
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
}
