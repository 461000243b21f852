/*
 * Describes an lbs.getNearPoisByBound query over a rectangle given by its upper-left and
 * lower-right corners, sent without a session key. The Builder constructor takes the four corner
 * values, and setters adjust the keyword, image size, zoom and paging; fields not set keep the
 * defaults declared below. create returns the single instance the Builder filled.
 */
package com.meltavex.mobile.rmsdk.lbs;

import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * POI通过边界范围请求周边
 */
@RestMethodName("lbs.getNearPoisByBound")
@NoSessionKey
public class GetNearPoisByBoundRequest extends RequestBase<GetNearPoisByBoundResponse> {
	/** poi名称，不含城市名、坐标、zoom等 **/
	@OptionalParam("keyWord")
	private String keyWord;
	/** 查询区域左上角纬度 **/
	@RequiredParam("latitudeLeftUp")
	private long latitudeLeftUp;
	/** 查询区域右下角纬度 **/
	@RequiredParam("latitudeRightDown")
	private long latitudeRightDown;
	/** 查询区域左上角经度 **/
	@RequiredParam("longitudeLeftUp")
	private long longitudeLeftUp;
	/** 查询区域右下角经度 **/
	@RequiredParam("longitudeRightDown")
	private long longitudeRightDown;
	/** 默认300 **/
	@OptionalParam("height")
	private int height = 300;
	/** 默认300 **/
	@OptionalParam("width")
	private int width = 300;
	/** 地图缩放级别 **/
	@OptionalParam("zoom")
	private int zoom = 5;
	/** 返回的分页页码，从1开始 **/
	@OptionalParam("pageNo")
	private int pageNo = 1;
	/** 当前页返回的结果数 **/
	@OptionalParam("pageLimit")
	private int pageLimit = 10;

	/**
	 * The only way to create a request, since the constructor is private.
	 */
	public static class Builder {

		GetNearPoisByBoundRequest request = new GetNearPoisByBoundRequest();

		/**
		 * @param longitudeLeftUp  查询区域左上角经度
		 * @param latitudeLeftUp   查询区域左上角纬度
		 * @param longitudeRightDown 查询区域右下角经度
		 * @param latitudeRightDown 查询区域右下角纬度
		 */
		public Builder(long longitudeLeftUp, long latitudeLeftUp,
				long longitudeRightDown, long latitudeRightDown) {
			// Arguments arrive as a longitude, latitude pair for each corner; all four are long,
			// so swapping them at the call site would silently exchange the axes.
			request.latitudeLeftUp = latitudeLeftUp;
			request.latitudeRightDown = latitudeRightDown;
			request.longitudeLeftUp = longitudeLeftUp;
			request.longitudeRightDown = longitudeRightDown;
		}

		/**
		 * @param keyWord poi名称，不含城市名、坐标、zoom等
		 */
		public Builder setKeyWord(String keyWord) {
			request.keyWord = keyWord;
			return this;
		}

		/** 
		 * @param width 图片宽，单位：像素
		 * @abstract 默认宽300，
		 */
		public Builder setWidth(int width) {
			// Width, height, zoom and pageLimit are stored as given, with no range adjustment.
			request.width = width;
			return this;
		}

		/**
		 * @param height 图片高， 单位：像素
		 * @abstract 默认高300，
		 */
		public Builder setHeight(int height) {
			request.height = height;
			return this;
		}

		/** 
		 * @param zoom 地图缩放级别
		 */
		public Builder setZoom(int zoom) {
			request.zoom = zoom;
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
		 * @param pageNo 当前请求页数
		 * @abstract 从1开始
		 */
		public Builder setPageNo(int pageNo) {
			// Pages start at 1, so 0 or any negative number is raised to 1; values above 1 pass
			// through unchanged.
			if (pageNo < 1) {
				pageNo = 1;
			}
			request.pageNo = pageNo;
			return this;
		}

		/**
		 * Returns the same object on every call; later setter calls still change it.
		 */
		public GetNearPoisByBoundRequest create() {
			return request;
		}
	}

	private GetNearPoisByBoundRequest() {
	}

}
