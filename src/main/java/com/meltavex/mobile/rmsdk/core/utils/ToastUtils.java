/*
 * Shows short toasts from any thread by posting them to a Handler on the main looper, using one
 * shared instance bound to the application context.
 */
package com.meltavex.mobile.rmsdk.core.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 提示工具，可在任意线程调用
 */
public class ToastUtils {

	private static ToastUtils mInstance;

	private Context mContext;

	private Handler mHandler;

	public static synchronized ToastUtils getInstance(Context context) {
		if (mInstance == null) {
			Context appContext = context.getApplicationContext();
			mInstance = new ToastUtils(appContext != null ? appContext : context);
		}
		return mInstance;
	}

	private ToastUtils(Context context) {
		mContext = context;
		// The Handler is bound to the main looper so the Toast is always created on the UI thread,
		// whatever thread calls showTips.
		mHandler = new Handler(Looper.getMainLooper());
	}

	public void showTips(final String tips) {
		mHandler.post(new Runnable() {
			public void run() {
				Toast.makeText(mContext, tips, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
