/*
 * Runs once a minute from the repeating monitor alarm. It measures how long ago PushService last
 * saved its active time and calls PushUtil.activePushService when that gap exceeds one push cycle
 * plus a one-minute allowance.
 */
package com.calnelor.zuojia.push;

import android.app.IntentService;
import android.content.Intent;
import android.os.SystemClock;

import com.calnelor.zuojia.utils.PushUtil;
import com.calnelor.zuojia.utils.YokaLog;

public class PushServiceMonitor extends IntentService {


	private static final String TAG = "PushServiceMonitor";


	public PushServiceMonitor() {
		super("PushServiceMonitor");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		YokaLog.w(TAG, "PushService monitor is working!!");
		
		
		// This is the elapsed-realtime value that PushService saved at the start of its last run.
		long activeTime = PushUtil.getActivePushServiceTime(PushServiceMonitor.this);
		// The cycle is converted from minutes to milliseconds; for example, 5 minutes becomes
		// 300000.
		long pushCycle = PushUtil.getPushCycleMinutes(this) * 60 * 1000;
		// The one-minute allowance covers alarm delay. With a 5-minute cycle, the service is
		// reactivated only when the gap exceeds 360000 ms: a gap of 400000 triggers it, and a gap
		// of 300000 does not.
		long errorLimit = 1000 * 60;
		
		YokaLog.i(TAG , "SystemClock = "+SystemClock.elapsedRealtime());
		YokaLog.i(TAG , "ActiveTime = "+activeTime);
		YokaLog.i(TAG , "SystemClock.elapsedRealtime() - activeTime  = "+(SystemClock.elapsedRealtime() - activeTime));
		YokaLog.i(TAG , "PushCycle + errorLimit = "+(pushCycle + errorLimit));
		
		// 超过推送周期加容错时间仍未活动，视为PushService已停止，重新激活
		if((SystemClock.elapsedRealtime() - activeTime) > (pushCycle + errorLimit))
			PushUtil.newInstance(PushServiceMonitor.this).activePushService(
					"Monitor push service may have died , restart push service!");

	}

}
