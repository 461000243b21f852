package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.annotations.NeedSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@NeedSessionKey
@RestMethodName("place.getNearByFeeds")
public class GetNearByFeedsRequest extends RequestBase<GetNearByFeedsResponse> {
	
	/**
	 * Holds the same name as the RestMethodName annotation; keep both in step if either changes.
	 */
	private static final String METHOD = "place.getNearByFeeds";

	@OptionalParam("lon_gps")
	private long gpsLon;

	@OptionalParam("lat_gps")
	private long gpsLat;
	
	/**
	 * Sent as 0 unless setUbb is called.
	 */
	@OptionalParam("ubb")
	private int ubb;
	
	@OptionalParam("pid")
	private String pid;
	
	@OptionalParam("latlon")
	private String latlon;
	
	@OptionalParam("request_time")
	private long requestTime;
	
	@OptionalParam("d")
	private int d;

	@OptionalParam("page")
	private int page = 1;

	@OptionalParam("page_size")
	private int pageSize = 10;
	
	@OptionalParam("radius")
	private int radius = 1;
	
	
	protected GetNearByFeedsRequest() {
		super();
	}


	/**
	 * @return the gpsLat
	 */
	public long getGpsLat() {
		return gpsLat;
	}


	/**
	 * @param gpsLat the gpsLat to set
	 */
	public void setGpsLat(long gpsLat) {
		this.gpsLat = gpsLat;
	}


	/**
	 * @return the gpsLon
	 */
	public long getGpsLon() {
		return gpsLon;
	}


	/**
	 * @param gpsLon the gpsLon to set
	 */
	public void setGpsLon(long gpsLon) {
		this.gpsLon = gpsLon;
	}


	/**
	 * @return the pid
	 */
	public String getPid() {
		return pid;
	}


	/**
	 * @param pid the pid to set
	 */
	public void setPid(String pid) {
		this.pid = pid;
	}


	/**
	 * @return the ubb
	 */
	public int getUbb() {
		return ubb;
	}


	/**
	 * @param ubb the ubb to set
	 */
	public void setUbb(int ubb) {
		this.ubb = ubb;
	}


	/**
	 * @return the latlon
	 */
	public String getLatlon() {
		return latlon;
	}


	/**
	 * @param latlon the latlon to set
	 */
	public void setLatlon(String latlon) {
		this.latlon = latlon;
	}


	/**
	 * @return the page
	 */
	public int getPage() {
		return page;
	}


	/**
	 * @param page the page to set
	 */
	public void setPage(int page) {
		this.page = page;
	}


	/**
	 * @return the pageSize
	 */
	public int getPageSize() {
		return pageSize;
	}


	/**
	 * @param pageSize the pageSize to set
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}


	/**
	 * @return the radius
	 */
	public int getRadius() {
		return radius;
	}


	/**
	 * @param radius the radius to set
	 */
	public void setRadius(int radius) {
		this.radius = radius;
	}


	/**
	 * @return the requestTime
	 */
	public long getRequestTime() {
		return requestTime;
	}


	/**
	 * @param requestTime the requestTime to set
	 */
	public void setRequestTime(long requestTime) {
		this.requestTime = requestTime;
	}


	/**
	 * @return the d
	 */
	public int getD() {
		return d;
	}


	/**
	 * @param d the d to set
	 */
	public void setD(int d) {
		this.d = d;
	}


	public static class Builder{
		
		GetNearByFeedsRequest request = new GetNearByFeedsRequest();
		
		/**
		 * GPS form: the deflect flag goes with the coordinates; latlon, requestTime and pid stay
		 * unset.
		 */
		public Builder(long gpsLon, long gpsLat, int deflect) {
			request.gpsLat = gpsLat;
			request.gpsLon = gpsLon;
			request.d = deflect;
		}
		
		/**
		 * Text form: d stays 0 since this constructor takes no deflect flag.
		 */
		public Builder(String latlon, long requestTime) {
			request.latlon = latlon;
			request.requestTime = requestTime;
		}
		
		/**
		 * Lookup by place id alone; location fields keep their zero defaults.
		 */
		public Builder(String pid) {
			request.pid = pid;
		}
		
		public Builder setUbb(int ubb) {
			request.ubb = ubb;
			
			return this;
		}
		
		public Builder setPage(int page) {
			// Values below 1 are raised to 1, e.g. 0 or -3 become page 1.
			request.page = page < 1 ? 1 : page;
			
			return this;
		}
		
		public Builder setPageLimit(int pageLimit) {
			// Values below 1 fall back to 10, the default page size, e.g. 0 gives 10.
			request.pageSize = pageLimit < 1 ? 10 : pageLimit;
			
			return this;
		}
		
		public Builder setRadius(int radius) {
			// Values below 1 are raised to 1, matching the field default.
			request.radius = radius < 1 ? 1 : radius;
			
			return this;
		}
		
		public GetNearByFeedsRequest create() {
			return request;
		}
	}
}
