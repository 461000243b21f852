/*
 * Describes a commercial-info listing call with a required type and an optional city code, paging,
 * point-of-interest type and event type. The Builder creates the request through the protected
 * constructor and then writes further values straight into its fields. The request's own setters
 * can change any of them afterwards, including the type.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("place.commercialInfos")
public class CommercialInfosRequest extends RequestBase<CommercialInfosResponse>{

	@RequiredParam("type")
	private int type;
	
	@OptionalParam("city_code")
	private String cityCode;
	
	/**
	 * Paging starts at page 1 with 20 items per page unless the Builder or a setter changes it.
	 */
	@OptionalParam("page")
	private int page = 1;
	
	@OptionalParam("page_size")
	private int pageSize = 20;
	
	@OptionalParam("poi_type")
	private String poiType;
	
	/**
	 * Defaults to 4, which stays in place unless setEventType replaces it.
	 */
	@OptionalParam("event_type")
	private int eventType = 4;

	protected CommercialInfosRequest(int type) {
		super();
		this.type = type;
	}
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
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

	public String getPoiType() {
		return poiType;
	}

	public void setPoiType(String poiType) {
		this.poiType = poiType;
	}

	public int getEventType() {
		return eventType;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}
	
	public static class Builder{
		/**
		 * Private here, unlike the package-visible field in the check-in Builders; create()
		 * returns this same instance every time, so later Builder calls still change a request
		 * already handed out.
		 */
		private CommercialInfosRequest request;
		
		public Builder(int type){
			request = new CommercialInfosRequest(type);
		}
		
		public Builder setCityCode(String cityCode){
			request.cityCode = cityCode;
			return this;
		}
		
		public Builder setPage(int page){
			request.page = page;
			return this;
		}
		
		public Builder setPageSize(int pageSize){
			request.pageSize = pageSize;
			return this;
		}
		
		public Builder setPoiType(String poiType){
			request.poiType = poiType;
			return this;
		}
		
		public Builder setEventType(int eventType){
			request.eventType = eventType;
			return this;
		}
		
		public CommercialInfosRequest create(){
			return request;
		}
		
	}

}
