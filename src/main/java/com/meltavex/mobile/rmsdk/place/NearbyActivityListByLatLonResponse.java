/*
 * Holds one page of nearby activity places for a latitude/longitude lookup, on top of what
 * ResponseBase carries. It is filled once through the annotated constructor and then only read,
 * since it has no setters.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

/**
 *通过经纬度查找的附近活动
 */
public class NearbyActivityListByLatLonResponse extends ResponseBase {
	/**
	 * The poi item count.
	 */
	private int count;

	/**
	 * List of the found poi.
	 */
	private List<ActivityPoiItem> poiList;
	
	/**
	 * Current page size.
	 */
	private int pageSize;
	
	private int needToDeflect;
	
	private int locateType;
	
	private long latitude;
	
	private long longitude;
	
	/**
	 * Each parameter binds to the JSON key in its annotation, and four keys differ from the field
	 * names: for example, need2deflect fills needToDeflect and lat_gps fills latitude.
	 */
	@JsonCreator
	public NearbyActivityListByLatLonResponse(
			@JsonProperty("count") int count, 
			@JsonProperty("poi_list")  List<ActivityPoiItem> poi_list,
			@JsonProperty("page_size") int page_size,
			@JsonProperty("need2deflect") int need2deflect,
			@JsonProperty("locate_type") int locate_type,
			@JsonProperty("lat_gps") long latitude,
			@JsonProperty("lon_gps") long longitude
			) {
		// count is kept as received and is never compared with poiList's size.
		this.count = count;
		// The list is assigned as passed, with no copy, so getPoiList hands out that same
		// reference.
		this.poiList = poi_list;
		this.pageSize = page_size;
		this.needToDeflect = need2deflect;
		this.locateType = locate_type;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public int getCount() {
		return count;
	}

	public List<ActivityPoiItem> getPoiList() {
		return poiList;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getNeedToDeflect() {
		return needToDeflect;
	}

	public int getLocateType() {
		return locateType;
	}

	public long getLatitude() {
		return latitude;
	}

	public long getLongitude() {
		return longitude;
	}

}
