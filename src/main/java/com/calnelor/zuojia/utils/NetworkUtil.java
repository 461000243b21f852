/*
 * Reads the active network from ConnectivityManager to report whether it is connected and to name
 * the connection type.
 */
package com.calnelor.zuojia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetworkUtil {

	/**
	 * 当前是否有已连接的网络
	 */
	public static boolean isConnected(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.isConnected();
	}

	/**
	 * 当前联网方式的名称：wifi 返回"wifi"，移动网络返回接入点名称（如"cmwap"、"3gnet"），
	 * 取不到接入点时返回网络类型名；没有可用网络时返回null。
	 */
	public static String getCurrentNetworkTypeName(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		// Availability is checked here rather than connection, so a network that is still
		// connecting can still be named.
		if (info == null || !info.isAvailable()) {
			return null;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "wifi";
		}
		String extraInfo = info.getExtraInfo();
		if (extraInfo != null && extraInfo.length() > 0) {
			// Lower-casing lets callers compare access point names without worrying about case.
			return extraInfo.toLowerCase();
		}
		String typeName = info.getTypeName();
		return typeName == null ? null : typeName.toLowerCase();
	}

	private static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return null;
		}
		return cm.getActiveNetworkInfo();
	}
}
