/*
 * Holds the keyword and city for lbs.geoCode, sent without a session key; only the Builder sets
 * them.
 */
package com.meltavex.mobile.rmsdk.lbs;

import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 请求 根据位置关键字，返回该地址对应的经纬度信息
 */
@RestMethodName("lbs.geoCode")
@NoSessionKey
public class GeocodeRequest extends RequestBase<GeocodeResponse> {

	@RequiredParam("keyWord")
	private String keyWord;

	@RequiredParam("city")
	private String city;

	private GeocodeRequest() {
	}

	public static class Builder {

		GeocodeRequest request;

		/**
		 * @param keyWord 请求地址关键字
		 * @param city 城市名
		 */
		public Builder(String keyWord, String city) {
			// 去掉城市名末尾的“市”字
			if (city != null && city.endsWith("市")) {
				// Removes one trailing 市 only: "北京市" becomes "北京" and "市市" becomes "市"; a null
				// city stays null.
				city = city.substring(0, city.length() - 1);
			}
			// Each Builder makes one new request, so create returns that one instance every time.
			request = new GeocodeRequest();
			request.city = city;
			request.keyWord = keyWord;
		}

		public GeocodeRequest create() {
			return request;
		}

	}
}
