/*
 * Holds one connected GSM tower's readings in public fields and renders them either as a JSON
 * object under cell_tower_connected_info or as an &cl= fragment tagged g. The fragment key is the
 * same as the CDMA one, so the type letter tells the two apart.
 */
package com.meltavex.mobile.rmsdk.lbstools;

import org.json.JSONObject;

/**
 * 基站信息保存
 * 
 */

public class RenRenGSMInfo extends RenRenStationInfo {

	public static final String	GSM_JSON_PARAM		= "cell_tower_connected_info";
	// 字符串参数名
	public static final String	GSM_STRING_PARAM	= "&cl=";
	// 基站类型
	public static final String	TYPE				= "g";

	public String			imei;

	public String			imsi;

	/** 无线接入类型 */
	public String			radioType;

	/** 网络提供商名称 */
	public String			carrier;

	/** 小区ID */
	public String			cellId;

	/** 位置码 */
	public String			locationAreaCode;
	/** 移动国家代码（MCC） */
	public String			homeMobileCountryCode;

	/** 移动网络代码（MNC） */
	public String			homeMobileNetworkCode;

	public String			time;

	@Override
	public String getJSONKey() {
		return GSM_JSON_PARAM;
	}

	@Override
	public String getStringKey() {
		return GSM_STRING_PARAM;
	}

	@Override
	public boolean equals(RenRenStationInfo rinfo) {
		boolean isEqual = false;
		// Tower identity is country code, network code, area code and cell id; radio type,
		// carrier, IMEI, IMSI and time are ignored. Any non-GSM argument gives false, and these
		// four fields of this object must be non-null.
		if (rinfo instanceof RenRenGSMInfo) {
			RenRenGSMInfo info = (RenRenGSMInfo) rinfo;
			// 忽略radiotype参数
			if (homeMobileCountryCode.equals(info.homeMobileCountryCode)
					&& homeMobileNetworkCode.equals(info.homeMobileNetworkCode)
					&& locationAreaCode.equals(info.locationAreaCode) && cellId.equals(info.cellId)) {
				isEqual = true;
			}
		}
		return isEqual;
	}

	/*
	cell_tower_connected_info: {
	    imei, imsi, radio_type, carrier, cell_id, location_area_code,
	    home_mobile_conutry_code, home_mobile_network_code, time
	} */
	@Override
	public JSONObject toJsonObject() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("imei", imei);
			obj.put("imsi", imsi);
			obj.put("radio_type", radioType);
			obj.put("carrier", carrier);
			obj.put("cell_id", cellId);
			obj.put("location_area_code", locationAreaCode);
			obj.put("home_mobile_conutry_code", homeMobileCountryCode);
			obj.put("home_mobile_network_code", homeMobileNetworkCode);
			obj.put("time", time);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return obj;
	}

	@Override
	public String toFormatString() {

		StringBuilder bf = new StringBuilder(GSM_STRING_PARAM);
		// The codes are written joined and then again separately; for example, cell 4321, mcc 460,
		// mnc 00, lac 10 and time 1700 give &cl=g|4321|46000|10|00|460|1700|-65|.
		String lonAndlat = "|" + -65 + "|";
		bf.append(TYPE).append("|").append(cellId).append("|").append(homeMobileCountryCode)
				.append(homeMobileNetworkCode).append("|").append(locationAreaCode).append("|")
				.append(homeMobileNetworkCode).append("|").append(homeMobileCountryCode).append("|").append(time)
				.append(lonAndlat);
		return bf.toString();

	}

}
