/*
 * Converts density-independent pixels to physical pixels using the display density.
 */
package com.calnelor.zuojia.utils;

import android.content.Context;

/**
 * 屏幕尺寸换算工具
 */
public class DisplayUtil {

	/**
	 * dip转换为像素
	 */
	public static int dipToPx(Context context, int dip) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds instead of truncating: 10 dip at density 1.5 gives 15.5, cast to 15.
		return (int) (dip * scale + 0.5f);
	}
}
