// Stand-in for the JPush Android client's cn.jpush.android.api.JPushInterface (push SDK, not in any
// registry). It opens no push connection: the app's own PushService polls the push gateway. The
// action and extra names are the ones PushReceiver compares and the manifest's receiver lists.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

	private static final String TAG = "JPushInterface";

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_UNREGISTER = "cn.jpush.android.intent.UNREGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	/** int 类型 */
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

	private static boolean sDebugMode = false;

	private JPushInterface() {
	}

	public static void setDebugMode(boolean debugMode) {
		sDebugMode = debugMode;
	}

	/** 替身不建立推送连接 */
	public static void init(Context context) {
		if (sDebugMode) {
			Log.d(TAG, "init: no push connection is made by this stand-in");
		}
	}
}
