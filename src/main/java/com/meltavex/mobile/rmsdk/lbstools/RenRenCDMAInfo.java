/*
 * Holds one connected CDMA tower's readings in public fields. It renders them either as a JSON
 * object under cdma_cell_tower_connected_info or as an &cl= fragment tagged c for the encoded
 * location string.
 */
package com.meltavex.mobile.rmsdk.lbstools;

import org.json.JSONObject;

/**
 * 基站信息保存
 * 
 */

public class RenRenCDMAInfo extends RenRenStationInfo {

	public static final String CDMA_JSON_PARAM = "cdma_cell_tower_connected_info";
	// 字符串参数名
	public static final String CDMA_STRING_PARAM = "&cl=";
	// 基站类型
	private static final String TYPE = "c";

	public String radioType;
	/** 网络识别码 */
	public String nid;

	/** 设备id */
	public String imei;

	public String imsi;
	/** 网络提供商名称 */
	public String carrier;
	/** 基站纬度 */
	public String baseStationLatitude;
	/** 基站经度 */
	public String baseStationLongitude;
	public String homeMobileCountryCode;
	public String homeMobileNetworkCode;
	/** 系统识别码 */
	public String sid;
	/** 基站识别码 */
	public String bid;

	public String time;

	@Override
	public String getJSONKey() {
		return CDMA_JSON_PARAM;
	}

	@Override
	public String getStringKey() {
		return CDMA_STRING_PARAM;
	}

	@Override
	public boolean equals(RenRenStationInfo rInfo) {
		boolean isEqual = false;
		// Tower identity is country code, sid, bid and nid; other fields are ignored and any
		// non-CDMA argument gives false. These four fields of this object must be non-null.
		if (rInfo instanceof RenRenCDMAInfo) {
			RenRenCDMAInfo info = (RenRenCDMAInfo) rInfo;
			if (homeMobileCountryCode.equals(info.homeMobileCountryCode) && sid.equals(info.sid)
					&& bid.equals(info.bid) && nid.equals(info.nid)) {
				isEqual = true;
			}
		}
		return isEqual;
	}

	@Override
	public JSONObject toJsonObject() {
		// A null field is left out, since JSONObject.put with a null value removes the key.
		JSONObject obj = new JSONObject();
		try {
			obj.put("sid", sid);
			obj.put("time", time);
			obj.put("imei", imei);
			obj.put("imsi", imsi);
			obj.put("radio_type", radioType);
			obj.put("carrier", carrier);
			obj.put("base_station_latitude", baseStationLatitude);
			obj.put("base_station_longitude", baseStationLongitude);
			obj.put("bid", bid);
			obj.put("nid", nid);
			obj.put("home_mobile_conutry_code", homeMobileCountryCode);
			obj.put("home_mobile_network_code", homeMobileNetworkCode);
		} catch (Exception e) {

			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public String toFormatString() {

		StringBuilder bf = new StringBuilder(CDMA_STRING_PARAM);
		// Every fragment ends with a fixed -50 field; for example, bid 10, nid 2, sid 13824, mnc
		// 03, mcc 460 and time 1700 give &cl=c|10|2|13824|03|460|1700|-50|.
		String lonAndlat = "|" + -50 + "|";
		bf.append(TYPE).append("|").append(bid).append("|").append(nid).append("|").append(sid).append("|")
				.append(homeMobileNetworkCode).append("|").append(homeMobileCountryCode).append("|").append(time)
				.append(lonAndlat);
		return bf.toString();

	}

}
