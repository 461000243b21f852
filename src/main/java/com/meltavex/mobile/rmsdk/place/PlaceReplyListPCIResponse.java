/*
 * Holds one entry of a place reply list: an id, the place's id, name, address and coordinates, a
 * time, a user's id, name and avatar link, and a status string.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class PlaceReplyListPCIResponse {
	
	public long id;
	
	public String pid;
	
	public long latitude;
	
	public long longitude;
	
	public long time;
	
	public String pAddress;
	
	public int userId;
	
	public String userName;
	
	public String headUrl;
	
	/**
	 * status is a String, not a numeric code, and this class does not interpret it.
	 */
	public String status;
	
	public String poiName;
	
	/**
	 * Parameters bind to their annotated keys. lat and lon fill latitude and longitude, and
	 * p_address fills pAddress.
	 */
	@JsonCreator
	public PlaceReplyListPCIResponse(
			@JsonProperty("id") long id,
			@JsonProperty("pid") String pid,
			@JsonProperty("lat") long lat, 
			@JsonProperty("lon") long lon, 
			@JsonProperty("time") long time,
			@JsonProperty("p_address") String pAddress,
			@JsonProperty("user_id") int userId,
			@JsonProperty("user_name") String userName,
			@JsonProperty("head_url") String headUrl,
			@JsonProperty("status") String status, 
			@JsonProperty("poi_name") String poiName) {
		super();
		this.id = id;
		this.pid = pid;
		this.latitude = lat;
		this.longitude = lon;
		this.time = time;
		this.pAddress = pAddress;
		this.userId = userId;
		this.userName = userName;
		this.headUrl = headUrl;
		this.status = status;
		this.poiName = poiName;
	}

	public long getId() {
		return id;
	}

	public String getPid() {
		return pid;
	}

	public long getLatitude() {
		return latitude;
	}

	public long getLongitude() {
		return longitude;
	}

	public long getTime() {
		return time;
	}

	/**
	 * The accessor for pAddress is named getpAddress, with a lowercase p, and callers must use
	 * that exact name.
	 */
	public String getpAddress() {
		return pAddress;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public String getStatus() {
		return status;
	}

	public String getPoiName() {
		return poiName;
	}

	/**
	 * Prints all eleven fields as name=value pairs in declaration order, and null strings print as
	 * null.
	 */
	@Override
	public String toString() {
		return "PlaceReplyListPCIResponse [id=" + id + ", pid=" + pid
				+ ", latitude=" + latitude + ", longitude=" + longitude
				+ ", time=" + time + ", pAddress=" + pAddress + ", userId="
				+ userId + ", userName=" + userName + ", headUrl=" + headUrl
				+ ", status=" + status + ", poiName=" + poiName + "]";
	}
}
