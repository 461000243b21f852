/*
 * Reads Wi-Fi state from the platform service and builds the connected-access-point record and the
 * list of other visible access points. Both readers return null while Wi-Fi is not enabled, and
 * the neighbour list is built relative to the connected access point returned by getWifiInfo. One
 * shared instance keeps the context of the first getInstance call.
 */
package com.meltavex.mobile.rmsdk.lbstools;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.util.ArrayList;
import java.util.List;

/**
 * WIFI工具类
 *
 */
public class WiFiManager {
	private static WiFiManager mInstance;

	private WifiManager mWm;

	private WiFiManager(Context context) {
		mWm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}

	public static WiFiManager getInstance(Context context) {
		if(mInstance == null)
			mInstance = new WiFiManager(context);
		return mInstance;
	}

	/**
	 * 获取Wifi信息
	 */
	public RenRenWiFiInfo getWifiInfo() {
		RenRenWiFiInfo wifiInfo = null;
		// Only an enabled radio yields a record; missing connection info returns null even though
		// Wi-Fi is on.
		if (mWm.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
			wifiInfo = new RenRenWiFiInfo();
			WifiInfo connectInfo = mWm.getConnectionInfo();
			if (connectInfo == null)
				return null;
			wifiInfo.wifiBSSID = connectInfo.getBSSID();
			wifiInfo.macAddress = connectInfo.getMacAddress();
			wifiInfo.wifiIPAddress = int2IP(connectInfo.getIpAddress());
			wifiInfo.wifiSSID = connectInfo.getSSID();
			wifiInfo.time = String.valueOf(System.currentTimeMillis());
		}
		return wifiInfo;
	}

	/**
	 * 获取热点wifi信息
	 */
	public RenRenNeighborWiFiInfo getNeiborWifiInfo() {
		RenRenNeighborWiFiInfo neighborWifis = null;
		if (mWm.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
			RenRenWiFiInfo connctWifi = getWifiInfo();
			List<ScanResult> neibors = mWm.getScanResults();
			if (neibors == null || neibors.size() <= 0)
				return null;
			neighborWifis = new RenRenNeighborWiFiInfo();
			neighborWifis.time = String.valueOf(System.currentTimeMillis());
			neighborWifis.neibors = new ArrayList<RenRenNeighborWiFiInfo.NeiborWifi>();

			for (ScanResult n : neibors) {
				// The connected access point is left out; when there is no connection record
				// nothing is added, so the result holds an empty list.
				if (connctWifi != null && !n.BSSID.equals(connctWifi.wifiBSSID)) {
					RenRenNeighborWiFiInfo.NeiborWifi neiborOne = neighborWifis.new NeiborWifi();
					neiborOne.wifiBSSID = n.BSSID;
					neiborOne.wifiSSID = n.SSID;
					neiborOne.signal_strength = n.level + "";
					neighborWifis.neibors.add(neiborOne);
				}
			}
		}
		return neighborWifis;
	}

	// WifiInfo 的 IP 为小端序整数
	private String int2IP(int intip) {
		String retIP = "";
		try {
			byte[] b = new byte[4];
			// The lowest byte becomes the first octet, so 0x0101A8C0 becomes 192.168.1.1.
			b[0] = (byte) (intip & 0xff);
			b[1] = (byte) ((intip & 0xff00) >> 8);
			b[2] = (byte) ((intip & 0xff0000) >> 16);
			b[3] = (byte) ((intip & 0xff000000l) >> 24);
			retIP = Inet4Address.getByAddress(b).getHostAddress();
		} catch (Exception e) {
			// Any failure leaves the empty string as the result.
			e.printStackTrace();
		}
		return retIP;
	}
}
