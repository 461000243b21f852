/*
 * Collects device details into a DeviceInfo for use elsewhere. Every string field is made
 * non-null: missing values become empty strings. Screen size comes from the display metrics of the
 * given context's resources.
 */
package com.calnelor.zuojia.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.calnelor.zuojia.entities.DeviceInfo;

/**
 * 获取设备信息：串号、型号、系统版本、软件版本、屏幕分辨率
 */
public class DeviceInfoUtil {

	private static final String TAG = "DeviceInfoUtil";

	public static DeviceInfo getDeviceInfo(Context context) {
		DeviceInfo deviceInfo = new DeviceInfo();
		deviceInfo.setDeviceID(getDeviceID(context));
		// Build fields are replaced by "" when null so DeviceInfo never carries null text.
		deviceInfo.setDeviceModel(Build.MODEL == null ? "" : Build.MODEL);
		deviceInfo.setSystemVersion(Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE);
		deviceInfo.setSoftVersion(getSoftVersion(context));
		// widthPixels and heightPixels follow the current orientation, so the values swap between
		// portrait and landscape.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		deviceInfo.setScreenWidth(dm.widthPixels);
		deviceInfo.setScreenHeight(dm.heightPixels);
		return deviceInfo;
	}

	/**
	 * 手机串号；取不到时用 ANDROID_ID，仍取不到时为空串
	 */
	private static String getDeviceID(Context context) {
		String deviceID = null;
		// getDeviceId can throw SecurityException when the phone-state permission is missing; that
		// is logged and treated as no ID.
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				deviceID = tm.getDeviceId();
			}
		} catch (SecurityException e) {
			YokaLog.d(TAG, "无法读取设备串号------>" + e.getMessage());
		}
		// An empty identifier is treated like a missing one, so ANDROID_ID is tried in both cases.
		if (deviceID == null || deviceID.length() == 0) {
			deviceID = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		return deviceID == null ? "" : deviceID;
	}

	/**
	 * 软件版本名，即 manifest 中的 versionName
	 */
	private static String getSoftVersion(Context context) {
		try {
			// Flags 0 requests only basic package info, which is enough to read versionName.
			String versionName = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName;
			return versionName == null ? "" : versionName;
		} catch (PackageManager.NameNotFoundException e) {
			YokaLog.d(TAG, "未取到软件版本------>" + e.getMessage());
			return "";
		}
	}
}
