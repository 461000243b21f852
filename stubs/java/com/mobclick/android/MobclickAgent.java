// Stand-in for the Umeng analytics SDK's com.mobclick.android.MobclickAgent (not in any registry).
// Only the three calls the app makes; they record nothing and send nothing anywhere.
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {

	private MobclickAgent() {
	}

	/** 原SDK在此安装崩溃报告；替身不做任何事 */
	public static void onError(Context context) {
	}

	/** 原SDK在此记录会话开始；替身不做任何事 */
	public static void onResume(Context context) {
	}

	/** 原SDK在此记录页面时长；替身不做任何事 */
	public static void onPause(Context context) {
	}
}
