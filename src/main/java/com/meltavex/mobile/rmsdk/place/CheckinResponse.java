/*
 * Holds a check-in result taken through the annotated constructor and exposes it only through
 * getters, so a built instance cannot be changed.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class CheckinResponse extends ResponseBase {

	private long latitude;

	private long longitude;

	private int need2Deflect;

	private int result;

	private String pid;

	/**
	 * The JSON key need2deflect is all lowercase, while the field and getter use need2Deflect, so
	 * renaming one does not rename the other.
	 */
	@JsonCreator
	public CheckinResponse(@JsonProperty("lat_gps") long latitude,
			@JsonProperty("lon_gps") long longitude,
			@JsonProperty("need2deflect") int need2deflect,
			@JsonProperty("result") int result,
			@JsonProperty("pid") String pid) {
		super();
		this.latitude = latitude;
		this.longitude = longitude;
		need2Deflect = need2deflect;
		this.result = result;
		this.pid = pid;
	}

	public long getLatitude() {
		return latitude;
	}

	public long getLongitude() {
		return longitude;
	}

	public int getNeed2Deflect() {
		return need2Deflect;
	}

	public int getResult() {
		return result;
	}

	public String getPid() {
		return pid;
	}
}
