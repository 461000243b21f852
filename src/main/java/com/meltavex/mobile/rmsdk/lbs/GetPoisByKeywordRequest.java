/*
 * Describes an lbs.getPoisByKeyword search by city and keyword, sent without a session key. The
 * Builder constructor fixes both required values, and setters tune the image size, zoom and
 * paging; anything left unset keeps its declared default.
 */
package com.meltavex.mobile.rmsdk.lbs;

import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * POI 通过关键字请求poi列表
 */
@RestMethodName("lbs.getPoisByKeyword")
@NoSessionKey
public class GetPoisByKeywordRequest extends RequestBase<GetPoisByKeywordResponse> {

	/**
	 * Same text as the method name in the class annotation.
	 */
	private static final String METHOD = "lbs.getPoisByKeyword";
	/** 默认300像素 **/
	@OptionalParam("height")
	private int height = 300;
	/** 默认300像素 **/
	@OptionalParam("width")
	private int width = 300;
	/** 地图放大级别 **/
	@OptionalParam("zoom")
	private int zoom = 5;
	/** 分页页码，从1开始。 （如：1/2/3） **/
	@OptionalParam("pageNo")
	private int pageNo = 1;
	/** 每页返回POI数量 **/
	@OptionalParam("pageLimit")
	private int pageLimit = 10;

	/**
	 * The empty-string defaults are replaced by whatever the Builder constructor receives, null
	 * included.
	 */
	@RequiredParam("keyWord")
	private String keyWord = "";
	/**
	 * 城市名 （如：北京）
	 */
	@RequiredParam("city")
	private String city = "";

	private GetPoisByKeywordRequest() {
	}

	public static class Builder {

		GetPoisByKeywordRequest request = new GetPoisByKeywordRequest();

		/**
		 * @param city 城市名 （如：北京）
		 * @param keyWord 搜索关键字
		 */
		public Builder(String city, String keyWord) {
			// Takes city first and keyword second, the reverse of GeocodeRequest.Builder, so
			// argument order matters when switching between them.
			request.city = city;
			request.keyWord = keyWord;
		}

		/**
		 * @param height 图片高 
		 * @attention 默认300
		 */
		public Builder setHeight(int height) {
			request.height = height;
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
		 * @param zoom 地图放大级别
		 */
		public Builder setZoom(int zoom) {
			request.zoom = zoom;
			return this;
		}

		/** 
		 * @param pageNo 当前请求页数
		 * @abstract 从 1开始
		 */
		public Builder setPageNo(int pageNo) {
			// Page numbers below 1 become 1; for example, 0 is stored as 1.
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
		 * Hands back the one instance this Builder has been filling.
		 */
		public GetPoisByKeywordRequest create() {
			return request;
		}

	}

}
