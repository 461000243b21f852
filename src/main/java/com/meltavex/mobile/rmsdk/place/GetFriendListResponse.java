/*
 * Holds the reply of place.friendList: the page of friends with its count and page size, the GPS
 * position the server returned, and the location fields need2deflect, locate_type, lat_deflect and
 * lon_deflect. The JSON layer fills all nine values through the annotated constructor, and the
 * getters only read them back.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.Arrays;

/**
 * 获取附近好友列表的回应
 * 
 */

public class GetFriendListResponse extends ResponseBase {

	private int count;

	private PlaceFriendItem[] friendList;

	private long gpsLat;

	private long gpsLon;

	private int pageSize;

	private int need2Deflect;

	private int locateType;

	private long longitudeDeflect;

	private long latitudeDeflect;

	/**
	 * Parameter order differs from field order: latitude comes before longitude for both the GPS
	 * pair and the deflect pair, so positional calls must keep that order.
	 */
	@JsonCreator
	public GetFriendListResponse(@JsonProperty("count") int count,
			@JsonProperty("friends_list") PlaceFriendItem[] friendList,
			@JsonProperty("lat_gps") long gpsLat,
			@JsonProperty("lon_gps") long gpsLon,
			@JsonProperty("page_size") int pageSize,
			@JsonProperty("need2deflect") int need2deflect,
			@JsonProperty("locate_type") int locateType,
			@JsonProperty("lat_deflect") long latDeflect,
			@JsonProperty("lon_deflect") long lonDeflect) {
		this.count = count;
		this.friendList = friendList;
		this.gpsLat = gpsLat;
		this.gpsLon = gpsLon;
		this.pageSize = pageSize;
		this.need2Deflect = need2deflect;
		this.locateType = locateType;
		// lat_deflect goes to latitudeDeflect and lon_deflect to longitudeDeflect, even though the
		// fields are declared longitude first.
		this.latitudeDeflect = latDeflect;
		this.longitudeDeflect = lonDeflect;

	}

	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}

	/**
	 * @return the friendList
	 */
	public PlaceFriendItem[] getFriendList() {
		// Returns the array held by this response itself, without copying it.
		return friendList;
	}

	/**
	 * @return the gpsLat
	 */
	public long getGpsLat() {
		return gpsLat;
	}

	/**
	 * @return the gpsLon
	 */
	public long getGpsLon() {
		return gpsLon;
	}

	/**
	 * @return the pageSize
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * @return the need2Deflect
	 */
	public int getNeed2Deflect() {
		return need2Deflect;
	}

	/**
	 * @return the locateType
	 */
	public int getLocateType() {
		return locateType;
	}

	/**
	 * @return the longitudeDeflect
	 */
	public long getLongitudeDeflect() {
		return longitudeDeflect;
	}

	/**
	 * @return the latitudeDeflect
	 */
	public long getLatitudeDeflect() {
		return latitudeDeflect;
	}

	@Override
	public String toString() {
		// Arrays.toString expands each friend item, and prints null if the array is null.
		return "GetFriendListResponse [count=" + count + ", friendList="
				+ Arrays.toString(friendList) + ", gpsLat=" + gpsLat
				+ ", gpsLon=" + gpsLon + ", pageSize=" + pageSize
				+ ", need2Deflect=" + need2Deflect + ", locateType="
				+ locateType + ", longitudeDeflect=" + longitudeDeflect
				+ ", latitudeDeflect=" + latitudeDeflect + "]";
	}

}
