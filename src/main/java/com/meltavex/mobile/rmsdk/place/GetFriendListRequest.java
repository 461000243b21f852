/*
 * Gathers the parameters for place.friendList, which lists friends near a location. The Builder
 * offers two ways in: GPS longitude and latitude with d, or a latlon string with d and a request
 * time. Whichever constructor is used, the other path's fields keep their defaults. Optional
 * setters then shape paging, ordering, data type, radius and exclusion before create returns the
 * request.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.annotations.NeedSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取附近好友列表请求
 * 
 */
@NeedSessionKey
@RestMethodName("place.friendList")
public class GetFriendListRequest extends RequestBase<GetFriendListResponse> {

	/**
	 * Both GPS fields default to 255000000 and keep that value when the latlon Builder constructor
	 * is used.
	 */
	@OptionalParam("lon_gps")
	private long gpsLon = 255000000L;

	@OptionalParam("lat_gps")
	private long gpsLat = 255000000L;

	/**
	 * The required d is filled from the needDeflect argument of either Builder constructor.
	 */
	@RequiredParam("d")
	private int d;

	@OptionalParam("latlon")
	private String latlon;

	/**
	 * The required request_time is set only by the latlon constructor or by setRequestTime, so
	 * with the GPS constructor it stays 0.
	 */
	@RequiredParam("request_time")
	private long requestTime;

	@OptionalParam("page")
	private int page = 1;

	@OptionalParam("page_size")
	private int pageSize = 10;

	@OptionalParam("order_type")
	private String orderType;

	@OptionalParam("data_type")
	private String dataType;

	/**
	 * radius and excludeList default to 0, while orderType, dataType and latlon default to null.
	 */
	@OptionalParam("radius")
	private int radius;

	@OptionalParam("exclude_list")
	private int excludeList;
	
	
	protected GetFriendListRequest() {
		super();
	}

	public long getGpsLat() {
		return gpsLat;
	}

	public long getGpsLon() {
		return gpsLon;
	}

	public int getD() {
		return d;
	}

	public String getLatlon() {
		return latlon;
	}

	public long getRequestTime() {
		return requestTime;
	}

	public void setRequestTime(long requestTime) {
		this.requestTime = requestTime;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public int getExcludeList() {
		return excludeList;
	}

	public void setExcludeList(int excludeList) {
		this.excludeList = excludeList;
	}

	public static class Builder {

		GetFriendListRequest request = new GetFriendListRequest();

		/**
		 * Coordinate path: latlon and requestTime are not touched here.
		 */
		public Builder(long gpsLon, long gpsLat, int needDeflect) {
			request.gpsLon = gpsLon;
			request.gpsLat = gpsLat;
			request.d = needDeflect;
		}

		/**
		 * String path: gpsLon and gpsLat remain at their field defaults.
		 */
		public Builder(String latlon, int needDeflect, long requestTime) {
			request.latlon = latlon;
			request.d = needDeflect;
			request.requestTime = requestTime;
		}

		public Builder setPage(int page) {
			request.page = page;
			return this;
		}

		public Builder setPageSize(int pageSize) {
			request.pageSize = pageSize;
			return this;
		}

		public Builder setOrderType(String orderType) {
			request.orderType = orderType;
			return this;
		}

		public Builder setDataType(String dataType) {
			request.dataType = dataType;
			return this;
		}

		/**
		 * Stores r as given, with no minimum applied.
		 */
		public Builder setRadius(int r) {
			request.radius = r;
			return this;
		}

		public Builder setExcludeList(int exclude) {
			request.excludeList = exclude;
			return this;
		}

		public GetFriendListRequest create() {
			return request;
		}

	}

}
