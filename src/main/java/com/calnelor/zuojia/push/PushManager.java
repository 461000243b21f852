/*
 * Schedules the app's background work through AlarmManager. A one-shot wakeup alarm starts
 * PushService once one push cycle has passed, with the cycle length in minutes read from PushUtil.
 * A separate repeating alarm starts PushServiceMonitor every minute. One lazily created instance
 * holds the context and the PushService PendingIntent, and cancelPushService and
 * restartPushService both work on that PendingIntent.
 */
package com.calnelor.zuojia.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.calnelor.zuojia.utils.PushUtil;
import com.calnelor.zuojia.utils.YokaLog;

public class PushManager {
	private static PushManager pushManager;
	private PendingIntent mAlarmSender;// 定时信息
	/**
	 * This is the context from the first newInstance call; the contexts passed to later calls are
	 * ignored.
	 */
	private Context context;

	private static final String TAG = "PushManager";

	private PushManager(Context context) {
		this.context = context;
		// Request code 0 and flags 0 make getService return a PendingIntent equal to any earlier
		// one for PushService, so cancel matches an alarm set elsewhere with an equal sender.
		mAlarmSender = PendingIntent.getService(context, 0, new Intent(context,
				PushService.class), 0);

	}

	/**
	 * Only the first call creates the instance. Every later call returns that same object,
	 * whatever context it passes.
	 */
	public static PushManager newInstance(Context context) {
		if (pushManager == null) {
			synchronized (PushManager.class) {
				if (pushManager == null) {
					pushManager = new PushManager(context);
				}
			}
		}
		return pushManager;
	}

	/**
	 * 开启消息推送Service
	 */
	public void startPushService() {

		// Schedule the alarm!
		long firstTime = SystemClock.elapsedRealtime();

		// 每隔推送周期启动PushService
		YokaLog.d(TAG, "start pushService interval is 1 minutes");
		// The trigger time is the current elapsed time plus the cycle in milliseconds. For
		// example, a 5-minute cycle gives now + 300000 ms. Elapsed realtime keeps counting while
		// the device sleeps.
		long triggerTime = firstTime
				+ (PushUtil.getPushCycleMinutes(context) * 60 * 1000);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		// This alarm fires only once. Setting it with an equal PendingIntent replaces any alarm
		// already pending for it, so PushService runs again only if something schedules another
		// alarm.
		am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, mAlarmSender);
	}

	/**
	 * 取消消息推送Service
	 */
	public void cancelPushService() {
		YokaLog.d(TAG, "cancel push service..");
		// Any failure is logged and swallowed, so restartPushService still goes on to schedule the
		// new alarm.
		try {
			AlarmManager am = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			am.cancel(mAlarmSender);
		} catch (Exception e) {
			YokaLog.e(TAG, e.toString());
		}

	}

	/**
	 * 重新启动消息推送Service
	 * 
	 * @param cause
	 *            执行该方法的原因，仅用于日志输出
	 */
	public void restartPushService(String cause) {
		YokaLog.d(TAG, "Restart pushService interval is "
				+ PushUtil.getPushCycleMinutes(context) + " minutes ->Cause : "
				+ cause);
		// The pending alarm is cancelled first, so the restart leaves only the single alarm set
		// below.
		cancelPushService();

		// 新建Sender,覆盖之前的Sender
		mAlarmSender = PendingIntent.getService(context, 0, new Intent(context,
				PushService.class), 0);

		// Schedule the alarm!
		long firstTime = SystemClock.elapsedRealtime();

		// 每隔推送周期启动PushService
		long triggerTime = firstTime
				+ (PushUtil.getPushCycleMinutes(context) * 60 * 1000);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, mAlarmSender);
	}

	/**
	 * 开启消息推送Service的监控，每分钟检查一次
	 */
	public void startPushMonitor() {
		YokaLog.d(TAG, "Start push service Moniter.");
		long monitorFirstTime = SystemClock.elapsedRealtime();
		// The target component differs from mAlarmSender, so this sender is distinct from it even
		// though both use request code 0.
		PendingIntent monitorSender = PendingIntent.getService(context, 0,
				new Intent(context, PushServiceMonitor.class), 0);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// The first run happens right away, because the start time is now, and then repeats every
		// 60 s. Calling this again replaces the repeating alarm for an equal sender instead of
		// adding a second one.
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, monitorFirstTime,
				60 * 1000, monitorSender);
	}
}
