/*
 * Looks up string resources by name in the host application's package, through one shared instance
 * bound to the application context.
 */
package com.meltavex.mobile.rmsdk.core.utils;

import android.content.Context;

/**
 * SDK界面文字，按名称取自应用资源（res/values/rmsdk_strings.xml）
 */
public class LocalizationUtil {

	private static LocalizationUtil mInstance;

	private Context mContext;

	public static synchronized LocalizationUtil getInstance(Context context) {
		if (mInstance == null) {
			Context appContext = context.getApplicationContext();
			mInstance = new LocalizationUtil(appContext != null ? appContext : context);
		}
		return mInstance;
	}

	private LocalizationUtil(Context context) {
		mContext = context;
	}

	/**
	 * @return 名称为key的字符串资源，没有时返回null
	 */
	public String getString(String key) {
		// getIdentifier returns 0 when no string resource named key exists, e.g. for key
		// "missing_text"; that case returns null rather than throwing.
		int id = mContext.getResources().getIdentifier(key, "string", mContext.getPackageName());
		if (id == 0) {
			return null;
		}
		return mContext.getString(id);
	}
}
