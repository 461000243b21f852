/*
 * Holds the parameters of a place.poiList call that returns PoiListResponse, marked
 * @OptionalSessionKey. Builder offers two ways to give a position, each alongside radius and
 * deflection. One is a long lon_gps/lat_gps pair; the other is a latlon string with a
 * request_time. The fields of the unused form stay at their defaults, 0 or null. Keyword, page and
 * page_size can be set through the builder or directly on the request, since those setters are
 * public.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 *发现列表.
 *
 */

@OptionalSessionKey
@RestMethodName("place.poiList")
public class PoiListRequest extends RequestBase<PoiListResponse> {

	@RequiredParam("radius")
	private int radius;
	
	/**
	 * The deflection value is sent under the key d.
	 */
	@RequiredParam("d")
	private int deflection;
	
	/**
	 * Only the first Builder constructor sets these; with the latlon form they stay 0.
	 */
	@OptionalParam("lon_gps")
	private long longitude;
	
	@OptionalParam("lat_gps")
	private long latitude;
	
	/**
	 * Only the second Builder constructor sets latlon and requestTime. With the coordinate form,
	 * latlon stays null and requestTime 0.
	 */
	@OptionalParam("latlon")
	private String latlon;
	
	@OptionalParam("request_time")
	private long requestTime;
	
	@OptionalParam("k")
	private String keyword;
	
	@OptionalParam("page")
	private int page;
	
	@OptionalParam("page_size")
	private int pageSize;
	
	/**
	 * Being protected, this constructor is open to subclasses as well as Builder; page starts at 1
	 * and page_size at 10.
	 */
	protected PoiListRequest(int radius, int deflection) {
		this.radius = radius;
		this.deflection = deflection;
		page = 1;
		pageSize = 10;
	}
	
	public int getRadius()
	{
		return this.radius;
	}
	
	public int getDeflection()
	{
		return this.deflection;
	}
	
	public long getLongitude()
	{
		return this.longitude;
	}
	
	public long getLatitude()
	{
		return this.latitude;
	}
	
	public String getLatlon()
	{
		return this.latlon;
	}
	
	public long getRequestTime()
	{
		return this.requestTime;
	}

	public String getKeyword() {
		return keyword;
	}
	
	public void setKeyword(String keyword) {
		this.keyword = keyword;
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

	public static class Builder {
		
		private PoiListRequest request;
		
		/**
		 * The two overloads differ only in the third parameter's type. A long there selects this
		 * form, and a String, or a null literal, selects the latlon form.
		 */
		public Builder(int radius, int deflection, long longitude, long latitude) {
			request = new PoiListRequest(radius, deflection);
			// The nested class writes the private position fields directly, since they have no
			// setters.
			request.longitude = longitude;
			request.latitude = latitude;
		}
		
		public Builder(int radius, int deflection, String latlon, long requestTime) {
			request = new PoiListRequest(radius, deflection);
			request.latlon = latlon;
			request.requestTime = requestTime;
		}
		
		public Builder setKeyword(String keyword) {
			request.setKeyword(keyword);
			return this;
		}
		
		public Builder setPage(int page) {
			request.setPage(page);
			return this;
		}
		
		public Builder setPageSize(int pageSize) {
			request.setPageSize(pageSize);
			return this;
		}
		
		/**
		 * Returns the live instance, not a copy, so later builder calls still change it.
		 */
		public PoiListRequest create() {
			return request;
		}
	}
}
