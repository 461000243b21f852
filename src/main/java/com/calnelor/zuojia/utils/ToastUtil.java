/*
 * Shows a Toast, short or long, after checking for null input.
 */
package com.calnelor.zuojia.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示工具
 */
public class ToastUtil {

	/**
	 * @param longDuration true 显示较长时间，false 显示较短时间
	 */
	public static void showToast(Context context, String text, boolean longDuration) {
		// A null context or text is skipped silently instead of throwing.
		if (context == null || text == null) {
			return;
		}
		Toast.makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}
