/*
 * Describes an lbs.getStaticMap call for a map image at a coordinate, sent without a session key.
 * Unlike the other lbs builders, this one takes no constructor arguments. Latitude and longitude
 * are set by chained setters and stay 0 if never set, while the other fields keep their declared
 * defaults.
 */
package com.meltavex.mobile.rmsdk.lbs;

import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 根据经纬度信息返回静态地图图片的下载地址 
 */
@RestMethodName("lbs.getStaticMap")
@NoSessionKey
public class GetStaticMapRequest extends RequestBase<GetStaticMapResponse> {
	/** 基站和wifi信息 **/
	@OptionalParam("latlon")
	private String latlon;
	/** 图片宽 （像素） **/
	@OptionalParam("width")
	private int width = 300;
	/** 图片高 （像素） **/
	@OptionalParam("height")
	private int height = 300;
	/** 远近 **/
	@OptionalParam("zoom")
	private int zoom = 5;
	/** 1：使用zip压缩 0：默认不zip **/
	@OptionalParam("p_zip")
	private int pZip;;
	/** 点标注样式 **/
	@OptionalParam("pointName")
	private String pointName = "";
	/** 经度 **/
	@RequiredParam("longitude")
	private long longitude = 0;
	/** 纬度 **/
	@RequiredParam("latitude")
	private long latitude = 0;

	private GetStaticMapRequest() {
	}

	public static class Builder {

		/**
		 * One request per Builder; every setter writes straight into it.
		 */
		GetStaticMapRequest request = new GetStaticMapRequest();

		/**
		 * @param latitude 纬度
		 */
		public Builder setLatitude(long latitude) {
			request.latitude = latitude;
			return this;
		}

		/**
		 * @param longitude 经度
		 */
		public Builder setLongitude(long longitude) {
			request.longitude = longitude;
			return this;
		}

		/**
		 * @param json 基站和wifi信息，示例：
		 * {wifiInfo:[{mac,signal,flag,ssid},{mac2,signal2,flag2,ssid2}],cellInfo:[{ci,rscp,mcc,mnc,lac}],starInfo:[{prn,sender}]}
		 */
		public Builder setStationWifiInfo(String json) {
			// Stores the JSON text in the latlon field, the name the parameter annotation uses.
			request.latlon = json;
			return this;
		}

		/**
		 * @param pointName 点标注样式
		 */
		public Builder setPointName(String pointName) {
			// Replaces the empty-string default, null included.
			request.pointName = pointName;
			return this;
		}

		/** 
		 * @param width 图片宽
		 */
		public Builder setWidth(int width) {
			request.width = width;
			return this;
		}

		/**
		 * @param height 图片高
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

		/** 
		 * @param pZip 是否以zip形式返回
		 */
		public Builder setPZip(int pZip) {
			// Per the field comment, 1 asks for zip and 0, the default, does not; other values are
			// stored as given.
			request.pZip = pZip;
			return this;
		}

		/**
		 * Returns the same instance each time.
		 */
		public GetStaticMapRequest create() {
			return request;
		}
	}
}
