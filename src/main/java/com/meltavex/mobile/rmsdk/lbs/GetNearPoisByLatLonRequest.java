/*
 * Describes an lbs.getNearPoisByLatLon query around one center point, sent without a session key.
 * The Builder constructor takes the center, and chained setters change the keyword, search radius
 * in kilometers, paging, image size and zoom. Anything left unset keeps its declared default, such
 * as a 1 km radius and page 1 of 10 results.
 */
package com.meltavex.mobile.rmsdk.lbs;

import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * POI通过经纬度范围查周边
 */
@RestMethodName("lbs.getNearPoisByLatLon")
@NoSessionKey
public class GetNearPoisByLatLonRequest extends RequestBase<GetNearPoisByLatLonResponse> {
	/** 中心点纬度 **/
	@RequiredParam("latitude")
	private long latitude;
	/** 中心点经度 **/
	@RequiredParam("longitude")
	private long longitude;
	/** poi名称，不含城市名/坐标/zoom等 **/
	@OptionalParam("keyWord")
	private String keyWord;
	/** 返回的分页页码，从1开始 **/
	@OptionalParam("pageNo")
	private int pageNo = 1;
	/** 当前页返回的结果数 **/
	@OptionalParam("pageLimit")
	private int pageLimit = 10;
	/** 图片高，像素 **/
	@OptionalParam("height")
	private int height = 300;
	/** 图片宽，像素 **/
	@OptionalParam("width")
	private int width = 300;
	/** 远近 **/
	@OptionalParam("zoom")
	private int zoom = 5;
	/** 搜索范围KM(默认1KM) **/
	@OptionalParam("searchRangeKM")
	private int searchRangeKM = 1;

	/**
	 * Holds one request instance from construction; create returns it as is.
	 */
	public static class Builder {

		GetNearPoisByLatLonRequest request = new GetNearPoisByLatLonRequest();

		/**
		 * @param longitude 中心点经度
		 * @param latitude 中心点纬度
		 */
		public Builder(long longitude, long latitude) {
			// Parameter order is longitude then latitude, the opposite of the field order.
			request.latitude = latitude;
			request.longitude = longitude;
		}

		/**
		 * @param keyWord poi名称，不含城市名/坐标/zoom等
		 */
		public Builder setKeyWord(String keyWord) {
			request.keyWord = keyWord;
			return this;
		}
		
		/**
		 * @param range 搜索范围KM，默认1KM
		 */
		public Builder setSearchRangeKM(int range) {
			// The radius is stored as given; only pageNo is clamped in this builder.
			request.searchRangeKM = range;
			return this;
		}

		/** 
		 * @param pageNo 当前请求页数
		 */
		public Builder setPageNo(int pageNo) {
			// Raises 0 or negative page numbers to 1: setPageNo(-2) stores 1, while setPageNo(3)
			// stores 3.
			if (pageNo < 1) {
				pageNo = 1;
			}
			request.pageNo = pageNo;
			return this;
		}

		/** 
		 * @param pageLimit 每页条数 
		 */
		public Builder setPageLimit(int pageLimit) {
			request.pageLimit = pageLimit;
			return this;
		}

		/** 
		 * @param width 图片宽，单位：像素
		 * @abstract 默认宽300
		 */
		public Builder setWidth(int width) {
			request.width = width;
			return this;
		}

		/**
		 * @param height 图片高，单位：像素
		 * @abstract 默认高300
		 */
		public Builder setHeight(int height) {
			request.height = height;
			return this;
		}

		/** 
		 * @param zoom 远近
		 */
		public Builder setZoom(int zoom) {
			request.zoom = zoom;
			return this;
		}

		public GetNearPoisByLatLonRequest create() {
			return request;
		}

	}

	/**
	 * Private, so instances only come from Builder.
	 */
	private GetNearPoisByLatLonRequest() {
	}
}
