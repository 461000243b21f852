/*
 * Gives scale factors relative to a 640x960 reference layout by dividing the current display size
 * by the reference size. For example, a 720-pixel-wide display gives 720/640 = 1.125. The other
 * methods log the resolution and expose the reference values.
 */
package com.calnelor.zuojia.utils;

import android.app.Activity;
import android.util.Log;

public class ScreenAdapter {
	// 基准宽度
	final static int CRITERION_WIDTH = 640;
	// 基准高度
	final static int CRITERION_HEIGTH = 960;
	// 日志标记
	static String TAG = "ScreenAdapter ";

	// 定义宽度 比例系数
	public static float getWidthProportion(Activity act) {
		// A float, so the division below is floating point rather than integer.
		float screenWidth = 0f;
		screenWidth = act.getWindowManager().getDefaultDisplay().getWidth();
		Log.d(TAG, "++++++ screenWidth = " + screenWidth);
		// Logs the inverse ratio, reference over screen; the method returns screen over reference.
		Log.d(TAG, "++++++ screenWidth2 = " + CRITERION_WIDTH / screenWidth);
		// Display sizes follow the current orientation, so in landscape this uses the longer side.
		return screenWidth / CRITERION_WIDTH;
	}

	// 定义高度 比例系数
	public static float getHeigthProportion(Activity act) {
		float screenHeigth = 0f;
		screenHeigth = act.getWindowManager().getDefaultDisplay().getHeight();
		Log.d(TAG, "++++++ screenHeigth = " + screenHeigth);
		Log.d(TAG, "++++++ screenHeigth2 = " + CRITERION_HEIGTH / screenHeigth);

		// For example, a 1280-pixel-high display gives 1280/960 ≈ 1.333.
		return screenHeigth / CRITERION_HEIGTH;
	}

	/**
	 * 打印当前设备的分辨率，横向是width
	 * 
	 * @param act
	 */
	public static void printScreen(Activity act) {
		// Logs height first, then width.
		Log.d(TAG, ">>>>>>当前设备分辨率为:"
				+ act.getWindowManager().getDefaultDisplay().getHeight() + "x"
				+ act.getWindowManager().getDefaultDisplay().getWidth());
	}

	/**
	 * 所有设备的基准宽度=640
	 * 
	 * @return
	 */
	public static int getCriterionWidth() {
		return CRITERION_WIDTH;
	}

	/**
	 * 所有设备的基准高度=960
	 * 
	 * @return
	 */
	public static int getCriterionHeigth() {
		return CRITERION_HEIGTH;
	}

}
