/*
 * Describes the currently connected Wi-Fi access point and renders it as JSON or as a &wf= string
 * fragment; readings are compared by BSSID alone.
 */
package com.meltavex.mobile.rmsdk.lbstools;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * WiFi Info
 *
 */
public class RenRenWiFiInfo extends RenRenStationInfo {

	public String wifiSSID;
	public String wifiBSSID;
	public String macAddress;
	public String wifiIPAddress;
	public String time;
	public static final String WIFI_STRING_PARAM = "&wf=";
	public static final String WIFI_JSON_PARAM = "wifi_tower_connected_info";
	

	@Override
	public String getJSONKey() {
		return WIFI_JSON_PARAM;
	}
	
	@Override
	public String getStringKey() {
		return WIFI_STRING_PARAM;
	}

	@Override
	public boolean equals(RenRenStationInfo rinfo) {
		// Any reading that is not Wi-Fi, including null, compares as different; two Wi-Fi readings
		// match when their BSSIDs are equal, whatever their SSID or time.
		if(rinfo instanceof RenRenWiFiInfo){
			RenRenWiFiInfo info = (RenRenWiFiInfo) rinfo;
			return this.wifiBSSID.equals(info.wifiBSSID);
		}
		return false;
	}

	@Override
	public JSONObject toJsonObject() {
		JSONObject json = new JSONObject();
		try {
			json.put("mac_address", macAddress);
			json.put("wifi_ssid", wifiSSID);
			json.put("wifi_bssid", wifiBSSID);
			json.put("wifi_ip_address", wifiIPAddress);
			json.put("time", time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	@Override
	public String toFormatString() {
		StringBuilder bf = new StringBuilder();
		// Colons are removed from the BSSID, so aa:bb:cc:dd:ee:ff becomes aabbccddeeff; a null or
		// empty BSSID contributes nothing, while a null SSID is appended as the text null.
		bf.append(getStringKey())
				.append(TextUtils.isEmpty(wifiBSSID) ? "" : wifiBSSID
						.replaceAll(":", ""))
				.append(SEPERATOR)
				.append(wifiSSID)
				.append(SEPERATOR)
				.append(-50).append(SEPERATOR);
		return bf.toString();
	}
}
