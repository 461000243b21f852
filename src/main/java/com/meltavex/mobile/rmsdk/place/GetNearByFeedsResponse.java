/*
 * Holds the reply of place.getNearByFeeds: the count, the page size, the feed array, and the
 * location fields locate_type, need2deflect, lat_gps and lon_gps. The annotated constructor
 * receives all seven values from the JSON layer in that order, and the getters return them
 * unchanged.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.Arrays;

public class GetNearByFeedsResponse extends ResponseBase {
	
	private int count;
	
	private int pageSize;
	
	private PlaceFeedResponse[] feedList;
	
	private int locateType;
	
	/**
	 * Keeps need2deflect as the raw int from the reply, and this class gives it no further
	 * meaning.
	 */
	private int need2deflect;
	
	private long gpsLat;
	
	private long gpsLon;

	/**
	 * Arguments run count, page size and feeds, then the location data with latitude before
	 * longitude, so a positional caller must keep this order.
	 */
	@JsonCreator
	public GetNearByFeedsResponse(@JsonProperty("count")int count
			, @JsonProperty("page_size")int pageSize
			, @JsonProperty("feed_list")PlaceFeedResponse[] feedList
			, @JsonProperty("locate_type")int locateType
			, @JsonProperty("need2deflect")int need2deflect
			, @JsonProperty("lat_gps")long gpsLat
			, @JsonProperty("lon_gps")long gpsLon) {
		this.count = count;
		this.pageSize = pageSize;
		this.feedList = feedList;
		this.locateType = locateType;
		this.need2deflect = need2deflect;
		this.gpsLat = gpsLat;
		this.gpsLon = gpsLon;
	}

	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}

	/**
	 * @return the pageSize
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * @return the feedList
	 */
	public PlaceFeedResponse[] getFeedList() {
		// The array is returned without copying it.
		return feedList;
	}

	/**
	 * @return the locateType
	 */
	public int getLocateType() {
		return locateType;
	}

	/**
	 * @return the need2deflect
	 */
	public int getNeed2deflect() {
		return need2deflect;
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

	@Override
	public String toString() {
		// Arrays.toString prints each feed entry, or null when no array was supplied.
		return "GetNearByFeedsResponse [count=" + count + ", pageSize="
				+ pageSize + ", feedList=" + Arrays.toString(feedList)
				+ ", locateType=" + locateType + ", need2deflect="
				+ need2deflect + ", gpsLat=" + gpsLat + ", gpsLon=" + gpsLon
				+ "]";
	}
	
	
}
