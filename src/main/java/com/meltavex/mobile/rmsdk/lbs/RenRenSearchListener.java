package com.meltavex.mobile.rmsdk.lbs;

import com.meltavex.mobile.rmsdk.core.exception.RRException;

/**
 * Every callback carries an error argument, so a caller should check the error before using the
 * result values.
 */
public interface RenRenSearchListener {
		
		/**
		 * 地理编码查询结果
		 * 
		 * @param longitude
		 *            经度
		 * @param latitude
		 *            纬度
		 * @param address
		 *            地址
		 * @param error
		 *            错误信息
		 */
		public void onGetGeocodeResult(double longitude, double latitude,
				String address, RRException error);

		/**
		 * 反地理编码查询结果
		 * 
		 * @param poi
		 *            反地理编码查询结果
		 * @param error
		 *            错误信息
		 */
		public void onGetReverseGeocodeResult(ReversePoi poi,
				RRException error);

		/**
		 * POI查询结果
		 * 
		 * @param result
		 *            POI查询结果，详情参考POIResult
		 * @param error
		 *            错误信息
		 */
		public void onGetPOIResult(POIResult result, RRException error);

		/**
		 * 获得静态图片的url地址
		 * 
		 * @param mapUrl
		 *            静态图片url地址
		 */
		public void onGetStaticMapUrl(String mapUrl, double latitude, double longitude, RRException ex);

}
