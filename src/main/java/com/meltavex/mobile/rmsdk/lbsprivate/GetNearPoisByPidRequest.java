/*
 * Describes one lbs.getNearPoisByPid call, marked to go without a session key, whose annotated
 * fields carry the parameter names. The nested Builder is the only way to make an instance: it
 * starts from the required pid and then sets the optional paging, map-size, zoom, keyword and
 * range values.
 */
package com.meltavex.mobile.rmsdk.lbsprivate;

import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@NoSessionKey
@RestMethodName("lbs.getNearPoisByPid")
public class GetNearPoisByPidRequest extends RequestBase<GetNearPoisByPidResponse> {

	@RequiredParam("pid")
	private String pid;

	@OptionalParam("keyWord")
	private String keyWord;

	@OptionalParam("width")
	private int width = 300;

	@OptionalParam("height")
	private int height = 300;

	@OptionalParam("zoom")
	private int zoom = 5;

	@OptionalParam("pageLimit")
	private int pageLimit = 10;

	@OptionalParam("pageNo")
	private int pageNo = 1;
	
	/**
	 * Left at the int default of 0 unless setSearchRange is called.
	 */
	@OptionalParam("searchRange")
	private int searchRange;

	private GetNearPoisByPidRequest() {
		
	}
	
	public static class Builder {

		/**
		 * create() hands out this same object, so setters called afterwards still change a request
		 * already returned.
		 */
		GetNearPoisByPidRequest request;

		public Builder(String pid){
			request = new GetNearPoisByPidRequest();
			request.pid = pid;
		}
		
		public Builder setZoom(int zoom) {
			request.zoom = zoom;
			return this;
		}

		public Builder setWidth(int width) {
			request.width = width;
			return this;
		}

		public Builder setHeight(int height) {
			request.height = height;
			return this;
		}

		public Builder setKeyWord(String keyWord) {
			request.keyWord = keyWord;
			return this;
		}

		public Builder setPageNo(int pageNo) {
			// Page numbers start at 1; any lower value, such as 0 or -3, is stored as 1.
			if (pageNo < 1) {
				pageNo = 1;
			}
			request.pageNo = pageNo;
			return this;
		}
		
		public Builder setPageLimit(int pageLimit){
			request.pageLimit = pageLimit;
			return this;
		}
		
		public Builder setSearchRange(int range){
			request.searchRange = range;
			return this;
		}

		public GetNearPoisByPidRequest create() {
			return request;
		}
	}

}
