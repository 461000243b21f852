/*
 * Result of place.poiList parsed from JSON. It holds count, a single info Poi, the poi_list page,
 * page_size, a long lat_gps/lon_gps pair, need2deflect and locate_type. Everything is set once by
 * the creator constructor and read back through getters.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

/**
 * 发现列表.
 *
 */

public class PoiListResponse extends ResponseBase {
	private int   count;
	private Poi  info;
	private List<Poi> poiList;
	private int   pageSize;
	/**
	 * These coordinates are long, matching the long lon_gps/lat_gps parameters of PoiListRequest
	 * rather than the double coordinates of the two place record types.
	 */
	private long  latitude;
	private long  longitude;
	/**
	 * Int values read from need2deflect and locate_type; this class does not interpret them.
	 */
	private int   needToDeflect;
	private int   locateType;
	
	/**
	 * lat_gps is bound to latitude and lon_gps to longitude. Here latitude comes first, the
	 * reverse of the longitude-first order in PoiListRequest.
	 */
	@JsonCreator
	public PoiListResponse(
			@JsonProperty("count") int count,
			@JsonProperty("info") Poi info,
			@JsonProperty("poi_list") List<Poi> poiList,
			@JsonProperty("page_size") int pageSize,
			@JsonProperty("lat_gps") long latitude,
			@JsonProperty("lon_gps") long longitude,
			@JsonProperty("need2deflect") int needToDeflect,
			@JsonProperty("locate_type") int locateType) {
		
		super();
		this.count = count;
		this.info = info;
		this.poiList = poiList;
		this.pageSize = pageSize;
		this.latitude = latitude;
		this.longitude = longitude;
		this.needToDeflect = needToDeflect;
		this.locateType = locateType;
	}


	public int getCount() {
		return count;
	}
	
	public Poi getInfo() {
		return info;
	}
	
	/**
	 * Returned as stored; a missing list is not replaced by an empty one here.
	 */
	public List<Poi> getPoiList() {
		return poiList;
	}
	
	public int getPageSize() {
		return pageSize;
	}
	
	public long getLatitude() {
		return latitude;
	}
	
	public long getLongitude() {
		return longitude;
	}
	
	public int getNeedToDeflect() {
		return needToDeflect;
	}
	
	public int getLocateType() {
		return locateType;
	}

	@Override
	public String toString() {
		return "PoiListResponse [count=" + count + ", info=" + info
				+ ", poiList=" + poiList + ", pageSize=" + pageSize
				+ ", latitude=" + latitude + ", longitude=" + longitude
				+ ", needToDeflect=" + needToDeflect + ", locateType="
				+ locateType + "]";
	}
}
