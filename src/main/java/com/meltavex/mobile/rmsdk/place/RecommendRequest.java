/*
 * Holds the parameters of a place.recommend call that yields RecommendResponse. Builder takes the
 * three required values, pid, request_time and content, in its constructor. Optional values come
 * through chained setters, and create() returns the built instance. Unlike the list requests, this
 * class's own setters are public, so any field, required ones included, can still change after
 * create(). No defaults are assigned, so unset optional fields remain 0 or null.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 按地点推荐.
 *
 */
@RestMethodName("place.recommend")
public class RecommendRequest extends RequestBase<RecommendResponse> {
	
	/**
	 * pid, request_time and content are required keys; the Builder constructor fills all three and
	 * does not check for null or empty strings.
	 */
	@RequiredParam("pid")
	private String pid;
	
	@RequiredParam("request_time")
	private long requestTime;
	
	@RequiredParam("content")
	private String content;
	
	/**
	 * As in PoiListRequest, position can go as a long lat_gps/lon_gps pair or as a latlon string.
	 * Nothing here stops both forms, or neither, from being set.
	 */
	@OptionalParam("lat_gps")
	private long latGps;
	
	@OptionalParam("lon_gps")
	private long lonGps;
	
	@OptionalParam("latlon")
	private String latlon;
	
	/**
	 * privacy is an int that stays 0 unless set.
	 */
	@OptionalParam("privacy")
	private int privacy;

	@OptionalParam("poi_name")
	private String poiName;
	
	@OptionalParam("poi_address")
	private String poiAddress;
	
	/**
	 * poiType is a String, whereas the codes in PoiType are ints, so a PoiType code must be
	 * converted to text before it can be passed here.
	 */
	@OptionalParam("poi_type")
	private String poiType;
	
	/**
	 * This constructor is empty and protected, so instances come from Builder or a subclass, with
	 * every field at its Java default.
	 */
	protected RecommendRequest() {
	}
	
	public String getPid() {
		return pid;
	}
	
	public void setPid(String pid) {
		this.pid = pid;
	}

	public long getRequestTime() {
		return requestTime;
	}



	public void setRequestTime(long requestTime) {
		this.requestTime = requestTime;
	}

	public String getContent() {
		return content;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public long getLatGps() {
		return latGps;
	}
	
	public void setLatGps(long latGps) {
		this.latGps = latGps;
	}
	
	public long getLonGps() {
		return lonGps;
	}
	
	public void setLonGps(long lonGps) {
		this.lonGps = lonGps;
	}
	
	public String getLatlon() {
		return latlon;
	}
	
	public void setLatlon(String latlon) {
		this.latlon = latlon;
	}

	public int getPrivacy() {
		return privacy;
	}
	
	public void setPrivacy(int privacy) {
		this.privacy = privacy;
	}

	public String getPoiName() {
		return poiName;
	}
	
	public void setPoiName(String poiName) {
		this.poiName = poiName;
	}

	public String getPoiAddress() {
		return poiAddress;
	}
	
	public void setPoiAddress(String poiAddress) {
		this.poiAddress = poiAddress;
	}
	public String getPoiType() {
		return poiType;
	}
	public void setPoiType(String poiType) {
		this.poiType = poiType;
	}
	
	public static class Builder {
		
		private RecommendRequest request;
		
		/**
		 * Fields are assigned directly rather than through the public setters; the effect is the
		 * same.
		 */
		public Builder(String pid, long requestTime, String content) {
			request = new RecommendRequest();
			request.pid = pid;
			request.requestTime = requestTime;
			request.content = content;
		}
		
		public Builder setLatGps(long latGps) {
			request.latGps = latGps;
			return this;
		}
		
		public Builder setLonGps(long lonGps) {
			request.lonGps = lonGps;
			return this;
		}
		
		public Builder setLatlon(String latlon) {
			request.latlon = latlon;
			return this;
		}
		

		public Builder setPrivacy(int privacy) {
			request.privacy = privacy;
			return this;
		}

		public Builder setPoiName(String poiName) {
			request.poiName = poiName;
			return this;
		}
		
		public Builder setPoiAddress(String poiAddress) {
			request.poiAddress = poiAddress;
			return this;
		}
		
		public Builder setPoiType(String poiType) {
			request.poiType = poiType;
			return this;
		}
		
		/**
		 * Returns the instance the builder keeps editing, so a Builder setter called after
		 * create() still changes it.
		 */
		public RecommendRequest create() {
			return request;
		}
	}
}
