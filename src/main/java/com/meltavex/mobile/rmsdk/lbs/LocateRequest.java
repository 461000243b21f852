/*
 * Describes an lbs.locate call that finds the user's address from GPS, cell and wifi data, sent
 * without a session key. The Builder sets the network type, GPS coordinates, nearby station JSON
 * and compression. It has no setter for address_desc or language, so requests it builds keep -1
 * for both.
 */
package com.meltavex.mobile.rmsdk.lbs;

import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 根据用户的GPS,基站,WiFi信息返回用户当前地址信息
 */
@RestMethodName("lbs.locate")
@NoSessionKey
public class LocateRequest extends RequestBase<LocateResponse> {
	private static final String METHOD = "lbs.locate";

	/**
	 * 移动网络类型，有1，2，3三种，1 代表CMNET,2 代表CMWAP,3表示使用wifi 连接
	 */
	@OptionalParam("cl")
	private int cl;
	/**
	 * 坐标单位：1为百度坐标，0为图商坐标
	 */
	@OptionalParam("address_desc")
	private int address_desc = -1;

	/**
	 * en=英文 zh_CN=中文 zh_TW=繁体 
	 * 目前这个值保持-1
	 */
	@OptionalParam("language")
	private int language = -1;
	/**
	 * 纬度，gps经纬度 * 1000 * 1000
	 * 如果传了基站或者wifi信息，这个参数可以不传
	 */
	@OptionalParam("gpsLatitude")
	private long gpsLatitude = 255000000;
	/**
	 * 经度，gps经纬度 * 1000 * 1000 
	 * 如果传了基站或者wifi信息，这个参数可以不传
	 */
	@OptionalParam("gpsLongitude")
	private long gpsLongitude = 255000000;
	/**
	 * 附近的基站和wifi信息，可选
	 */
	@OptionalParam("latlon")
	private String latlon;
	/**
	 * 是否压缩，0：不压缩,1：压缩
	 */
	@OptionalParam("p_zip")
	private int pZip;

	/**
	 * Private, so only Builder creates instances.
	 */
	private LocateRequest() {
	}

	public static class Builder {

		LocateRequest request = new LocateRequest();

		/**
		 * 附近的基站和wifi信息
		 */
		public Builder setLatLon(String latLon) {
			request.latlon = latLon;
			return this;
		}

		/**
		 * 经度，gps经纬度 * 1000 * 1000 ，如果传了基站或者wifi信息，这个参数可以不传
		 */
		public Builder setGPSLongitude(long longitude) {
			// Pass degrees times one million, so 116.4 degrees becomes 116400000; without this
			// call the declared default is kept.
			request.gpsLongitude = longitude;
			return this;
		}

		/**
		 * 移动网络类型，有1，2，3三种，1 代表CMNET,2 代表CMWAP,3表示使用wifi 连接
		 * 
		 * @param cl
		 */
		public Builder setCl(int cl) {
			request.cl = cl;
			return this;
		}

		/**
		 * 纬度，gps经纬度 * 1000 * 1000 ，如果传了基站或者wifi信息，这个参数可以不传
		 */
		public Builder setGPSLatitude(long latitude) {
			request.gpsLatitude = latitude;
			return this;
		}

		/**
		 * 是否需要压缩，0为不压缩，1为压缩
		 */
		public Builder setPZip(int pZip) {
			// Stored as given; the field comment lists 0 and 1 as the meaningful values.
			request.pZip = pZip;
			return this;
		}

		/**
		 * Returns the one instance this Builder fills.
		 */
		public LocateRequest create() {
			return request;
		}
	}
}
