/*
 * Reports whether external storage is mounted read-write and returns the path of its root
 * directory.
 */
package com.calnelor.zuojia.utils;

import android.os.Environment;

/**
 * sd卡工具类
 */
public class SdCardUtil {

	/**
	 * 判断sd卡是否存在
	 * 
	 * @return
	 */
	public static boolean exists() {
		// Only MEDIA_MOUNTED counts; a read-only mount returns false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 返回sd卡路径
	 * 
	 * @return
	 */
	public static String getStorageDirectory() {
		// Returns the path without checking exists().
		return Environment.getExternalStorageDirectory().toString();
	}
}
