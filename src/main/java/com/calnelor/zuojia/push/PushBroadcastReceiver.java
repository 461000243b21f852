/*
 * Forwards every broadcast it receives, unchanged, to PushReceiver.runIntentInService, so no
 * handling happens inside onReceive itself.
 */
package com.calnelor.zuojia.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收推送SDK的广播（注册、自定义消息、通知），交给 PushReceiver 服务处理。
 */
public class PushBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		PushReceiver.runIntentInService(context, intent);
	}
}
