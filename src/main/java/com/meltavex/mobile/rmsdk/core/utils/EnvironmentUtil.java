/*
 * Gathers device and client details for requests. One process-wide instance holds the application
 * context. setProjectKey stores a key that later getClientInfo calls include. getClientInfo builds
 * a JSON string that also embeds the id from getUniqId.
 */
package com.meltavex.mobile.rmsdk.core.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备和客户端信息
 */
public class EnvironmentUtil {

	/** 取不到设备号（无SIM卡的设备）时使用的值 */
	public static final String NO_SIM_UNIQ_ID = "000000000000000";

	private static final String SDK_VERSION = "2.0.0";

	private static EnvironmentUtil mInstance;

	private Context mContext;

	private String mProjectKey;

	/**
	 * The first caller's context fixes the instance, and later contexts are ignored; falling back
	 * to the given context covers a null application context.
	 */
	public static synchronized EnvironmentUtil getInstance(Context context) {
		if (mInstance == null) {
			Context appContext = context.getApplicationContext();
			mInstance = new EnvironmentUtil(appContext != null ? appContext : context);
		}
		return mInstance;
	}

	private EnvironmentUtil(Context context) {
		mContext = context;
	}

	public void setProjectKey(String projectKey) {
		mProjectKey = projectKey;
	}

	/**
	 * 设备唯一识别码（IMEI），取不到时为"000000000000000"
	 */
	public String getUniqId() {
		String id = null;
		// Any exception, such as a missing permission, is swallowed so the id falls back instead
		// of failing.
		try {
			TelephonyManager tm = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				id = tm.getDeviceId();
			}
		} catch (Exception e) {
			// 没有权限时取不到
		}
		// Both a null and an empty id become NO_SIM_UNIQ_ID.
		return id == null || id.length() == 0 ? NO_SIM_UNIQ_ID : id;
	}

	/**
	 * 客户端信息，JSON格式，随每个请求发送
	 */
	public String getClientInfo() {
		JSONObject json = new JSONObject();
		try {
			DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
			json.put("model", android.os.Build.MODEL);
			json.put("os", "android_" + android.os.Build.VERSION.RELEASE);
			// The screen is written as width*height in pixels, e.g. "480*800".
			json.put("screen", dm.widthPixels + "*" + dm.heightPixels);
			json.put("uniqid", getUniqId());
			json.put("version", SDK_VERSION);
			json.put("appname", mContext.getPackageName());
			// The "project" key is left out until setProjectKey has been called with a non-null
			// value.
			if (mProjectKey != null) {
				json.put("project", mProjectKey);
			}
		} catch (JSONException e) {
			// On a JSONException the keys already put are still returned.
			e.printStackTrace();
		}
		return json.toString();
	}
}
