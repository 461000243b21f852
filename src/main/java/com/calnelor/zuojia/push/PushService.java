/*
 * Runs each time PushManager's alarm fires. It first saves the current elapsed time as the last
 * active time, which PushServiceMonitor later reads, and then calls PushUtil.activePushService.
 * Next it pulls one message through PushUtil.pullMessage and posts a notification, choosing the
 * target by message type in the same way as PushReceiver but without tracing the pushId.
 */
package com.calnelor.zuojia.push;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.SystemClock;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.activities.PushAppDetailActivity;
import com.calnelor.zuojia.activities.RecommendActivity;
import com.calnelor.zuojia.activities.WelcomeActivity;
import com.calnelor.zuojia.utils.PushUtil;
import com.calnelor.zuojia.utils.YokaLog;

import org.apache.commons.lang3.StringUtils;

public class PushService extends IntentService {


	private static final String TAG = "PushService";
	private NotificationManager mNotificationManager;// 通知栏管理器

	public PushService() {
		super("PushService");
	}

	@Override
	public void onCreate() {
		super.onCreate();

		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		YokaLog.d(TAG, "PushService is open..");
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}


	@Override
	protected void onHandleIntent(Intent intent) {

		// 记录PushService活动时间
		long currentTime = SystemClock.elapsedRealtime(); 
		// The time is saved before the pull, so it records that the service ran whether or not a
		// message arrives.
		PushUtil.newInstance(PushService.this).saveActivePushServiceTime(
				currentTime);
		// 激活消息推送Service
		PushUtil.newInstance(PushService.this).activePushService(
				"push service opening the will to activate every time!");

		// 对消息进行处理
		PushUtil.MsgInfo msg = PushUtil.newInstance(PushService.this).pullMessage();
		
		// A null message or type -1 ends this run without a notification, but the active time has
		// already been saved.
		if (msg == null || msg.type == -1) {
			YokaLog.d(TAG, "Cannot show notification because get response field is null or type is '-1'");
			return;
		}
		
		// Types 0, 2 and 3 open app screens with the fromPush and push_id extras. Type 1 opens
		// apkUrl, and any other type is ignored.
		switch (msg.type) {
		case 0:
            showNotification(msg.title , msg.summary , new Intent(PushService.this, WelcomeActivity.class)
                    .putExtra("fromPush", true).putExtra("push_id", msg.pushId));
			break;

		case 1:
			// A blank apkUrl produces only a log line.
			if (!StringUtils.isBlank(msg.apkUrl)) {
				Uri uri = Uri.parse(msg.apkUrl);
				Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
				mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                showNotification(msg.title, msg.summary, mIntent);
			} else {
				YokaLog.d(TAG,
						"Type is '1' but cannot show notify because apk url is null");
			}
			break;
		case 2:
		    showNotification(msg.title, msg.summary, new Intent(PushService.this, RecommendActivity.class)
		            .putExtra("fromPush", true).putExtra("push_id", msg.pushId));
			break;
        
            case 3:
                Intent pushAppIntent = new Intent(PushService.this, PushAppDetailActivity.class);
                pushAppIntent.putExtra("fromPush" , true);
                pushAppIntent.putExtra("push_id", msg.pushId);
                // Only type 3 carries pushAppDetailInfo to its activity.
                pushAppIntent.putExtra("PushAppDetailInfo" , msg.pushAppDetailInfo);
                showNotification(msg.title , msg.summary , pushAppIntent);
                break;

		default:
			break;
		}
	}

	/**
	 * 显示通知
	 * 
	 * @param title
	 * @param summary
	 * @param intent
	 */
	private void showNotification(String title, String summary , Intent intent) {
		// 通知图标
		int icon = R.drawable.push_icon;
		// 通知时间
		long when = System.currentTimeMillis();
		Notification notification = new Notification(icon, title, when);
		// 设置LED灯
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		// 自动消失
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// 使用默认的声音、振动和灯光
		notification.defaults = Notification.DEFAULT_ALL;

		// PendingIntent：与PushReceiver相同，按标题区分，CANCEL_CURRENT保证附加数据是最新的
		PendingIntent contentIntent  = PendingIntent.getActivity(PushService.this, title.hashCode(), intent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		// setLatestEventInfo is gone from the current API: the same three fields, set directly.
		notification.contentIntent = contentIntent;
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, summary);
		// The title hash is the id, so a repeated title replaces the notification already shown.
		mNotificationManager.notify(title.hashCode(), notification);
		YokaLog.d(TAG, "notify -> title hash code : " + title.hashCode());
	}

	
}
