/*
 * Holds the scanned neighbouring Wi-Fi hotspots as a list and renders them either as a JSON object
 * under wifi_tower_neighbors_info or as an &wfs= fragment of plus-separated entries.
 */
package com.meltavex.mobile.rmsdk.lbstools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RenRenNeighborWiFiInfo extends RenRenStationInfo {

	public static final String	NEIGHBOR_WIFI_PARAM			= "wifi_tower_neighbors_info";
	public static final String	NEIGHBOR_WIFI_STRING_PARAM	= "&wfs=";

	/**
	 * A non-static inner class, so instances are created through an enclosing object, as info.new
	 * NeiborWifi().
	 */
	public class NeiborWifi {

		public String	wifiSSID;
		public String	wifiBSSID;
		public String	signal_strength;

	}

	public ArrayList<NeiborWifi>	neibors;

	public String					time;

	@Override
	public String getJSONKey() {
		return NEIGHBOR_WIFI_PARAM;
	}

	@Override
	public String getStringKey() {
		return NEIGHBOR_WIFI_STRING_PARAM;
	}

	/* 
	  	wifi_tower_neighbors_info:{
		    time,
		    wifi_tower_list:[
		        { 
		            wifi_ssid,		-- 无线局域网络名称 		
		            wifi_bssid,		-- 无线热点MAC地址 		
		            signal_strength	-- 接收信号强度 		
		        },
		        ...
		    ]
		}
		没有相邻wifi时返回null */
	@Override
	public JSONObject toJsonObject() {
		JSONObject obj = null;

		// A null or empty list gives null instead of an empty object, so the caller's put drops
		// the key.
		if (neibors != null && neibors.size() != 0) {

			obj = new JSONObject();
			try {
				obj.put("time", time);
				JSONArray arr = new JSONArray();

				JSONObject subObj;
				for (NeiborWifi nor : neibors) {
					subObj = new JSONObject();
					subObj.put("wifi_ssid", nor.wifiSSID);
					subObj.put("wifi_bssid", nor.wifiBSSID);
					subObj.put("signal_strength", nor.signal_strength);
					arr.put(subObj);
				}
				obj.put("wifi_tower_list", arr);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return obj;
	}

	/*	
	&wfs 
	    格式： 	mac|ssid|信号强度|	
	    说明 	mac 去掉冒号的热点MAC地址
	    		多个wifi热点，以+分开    */
	@Override
	public String toFormatString() {

		StringBuilder bf = new StringBuilder(NEIGHBOR_WIFI_STRING_PARAM);
		for (NeiborWifi nor : neibors) {
			bf.append(nor.wifiBSSID.replaceAll(":", "")).append("|").append(nor.wifiSSID).append("|")
					.append(nor.signal_strength).append("|").append("+");
		}
		String result = bf.toString();
		if (result.endsWith("+")) {
			// Strips the separator after the last hotspot: AA:BB:CC:DD:EE:FF, home, -60 gives
			// &wfs=AABBCCDDEEFF|home|-60|, and two hotspots are joined by one +.
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}

	@Override
	public boolean equals(RenRenStationInfo nInfo) {
		// Any two instances compare equal, whatever their hotspots.
		return true;
	}

}
