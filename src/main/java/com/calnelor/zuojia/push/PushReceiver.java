/*
 * Handles JPush intents on an IntentService worker thread. runIntentInService acquires a shared
 * partial wake lock and redirects the intent to this service, and onHandleIntent releases the lock
 * after each intent. The registration, unregistration, notification-received and opened actions
 * are only logged. A custom message is parsed by PushUtil into a MsgInfo, its pushId is traced,
 * and at most one notification is posted, which opens a screen or URL chosen by the message type.
 */
package com.calnelor.zuojia.push;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;

import cn.jpush.android.api.JPushInterface;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.activities.PushAppDetailActivity;
import com.calnelor.zuojia.activities.RecommendActivity;
import com.calnelor.zuojia.activities.WelcomeActivity;
import com.calnelor.zuojia.utils.PushReceivedTracer;
import com.calnelor.zuojia.utils.PushUtil;
import com.calnelor.zuojia.utils.YokaLog;

import org.apache.commons.lang3.StringUtils;

public class PushReceiver extends IntentService {


	private Context mContext;

	private static final String TAG = "PushReceiver";
	private NotificationManager mNotificationManager;// 通知栏管理器
	private PushReceivedTracer mPushReceivedTracer;
	// 启动服务时用于保持CPU运转的WakeLock
	private static final String WAKELOCK_KEY = "HOTMAN_PUSH";
	/**
	 * This static lock is shared between the static runIntentInService and the service instance.
	 * It is the only link that lets the release in onHandleIntent pair with the acquire done
	 * before startService.
	 */
	private static PowerManager.WakeLock mWakeLock;




	/**
	 * The name given to super is the name of the IntentService worker thread.
	 */
	public PushReceiver() {
		super("PushReceiverService");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this;
		mPushReceivedTracer = new PushReceivedTracer(mContext);
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		YokaLog.d(TAG, "PushService is open..");
	}

	/**
	 * Returning null means the service can only be started, never bound.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}


	@Override
	protected void onHandleIntent(Intent intent) {
		
		Bundle bundle = intent.getExtras();
		if(JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())){
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			YokaLog.d(TAG, "接收Registration Id : " + regId);
			         	        
		} else if(JPushInterface.ACTION_UNREGISTER.equals(intent.getAction())){
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			YokaLog.d(TAG, "接收UnRegistration Id : " + regId);
			         	        
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			YokaLog.d(TAG, "接收到推送下来的自定义消息: " + message);
			// Only custom messages reach the parse-and-notify path; all other actions stop at
			// logging.
			messageAnalysis(message);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            YokaLog.d(TAG, "接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            YokaLog.d(TAG, "接收到推送下来的通知的ID: " + notifactionId);
        	        
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			YokaLog.d(TAG, "用户点击打开了通知");
       
		} else{
			YokaLog.d(TAG, "Unhandled intent - " + intent.getAction());
		}
		// runIntentInService 取得的WakeLock在此释放
		if (mWakeLock != null && mWakeLock.isHeld()) {
			// With the default reference counting, each acquire needs one release. This release
			// runs once per handled intent, matching the one acquire per runIntentInService call.
			mWakeLock.release();
		}
	}
	/**
	 * The wake lock is shared across calls and is created only once; each call acquires it again
	 * and onHandleIntent releases it.
	 */
	static void runIntentInService(Context context, Intent intent) {
		// 每次使用完WakeLock后必须执行release
		if (mWakeLock == null) {
			PowerManager pm = (PowerManager) context
					.getSystemService(Context.POWER_SERVICE);
			// 保持CPU运转，屏幕关闭
			mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					WAKELOCK_KEY);
		}

		// The lock is acquired before startService, so the CPU stays awake until the queued intent
		// has been handled.
		mWakeLock.acquire();

		String pushReceiverStr = ".push.PushReceiver";
		// The class name is the package name plus the suffix. For the package com.calnelor.zuojia
		// this gives com.calnelor.zuojia.push.PushReceiver.
		String fullName = context.getPackageName() + pushReceiverStr;
		// The intent is redirected to this service, and its action and extras are kept for
		// onHandleIntent.
		intent.setClassName(context, fullName);
		context.startService(intent);
	}
    private void messageAnalysis(String msgString) {
        
        PushUtil.MsgInfo msg = PushUtil.newInstance(PushReceiver.this).messageParsing(msgString);
        
        // When a message is rejected here, it is neither traced nor shown.
        if (msg == null || msg.type == -1) {
            YokaLog.d(TAG, "Cannot show notification because get response field is null or type is '-1'");
            return;
        }

        //Trace the pushID.
        mPushReceivedTracer.tracePush(msg.pushId);
        
        // Types 0, 2 and 3 open an app screen with the fromPush and push_id extras. Type 1 opens
        // apkUrl. Any other type has already been traced but shows nothing.
        switch (msg.type) {
        case 0:
            Intent appIntent = new Intent(PushReceiver.this, WelcomeActivity.class);
            appIntent.putExtra("fromPush" , true);
            appIntent.putExtra("push_id", msg.pushId);
            showNotification(msg.title , msg.summary , appIntent);
            break;
        case 1:

            // A null, empty or whitespace-only URL causes only a log entry and no notification.
            if (!StringUtils.isBlank(msg.apkUrl)) {
                Uri uri = Uri.parse(msg.apkUrl);
                Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK is set so the ACTION_VIEW intent can start an activity from a
                // notification outside any task.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                showNotification(msg.title, msg.summary, mIntent);

            } else {
                YokaLog.d(TAG,"Type is '1' but cannot show notify because apk url is null");
            }

            break;
        case 2:
            Intent recommendIntent = new Intent(PushReceiver.this, RecommendActivity.class);
            recommendIntent.putExtra("fromPush" , true);
            recommendIntent.putExtra("push_id", msg.pushId);
            showNotification(msg.title, msg.summary, recommendIntent);
            break;

        case 3:
            Intent pushAppIntent = new Intent(PushReceiver.this, PushAppDetailActivity.class);
            pushAppIntent.putExtra("fromPush" , true);
            pushAppIntent.putExtra("push_id", msg.pushId);
            // Type 3 also forwards pushAppDetailInfo so PushAppDetailActivity can read it from the
            // extras.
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
        //设置LED灯
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        // 自动消失
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // 使用默认的声音、振动和灯光
         notification.defaults = Notification.DEFAULT_ALL;
        
        
         // The title hash serves as the request code, and FLAG_CANCEL_CURRENT replaces an earlier
         // PendingIntent for the same title, so a tap delivers the newest extras.
         PendingIntent contentIntent   = PendingIntent.getActivity(PushReceiver.this, title.hashCode(),
             intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // setLatestEventInfo is gone from the current API: the same three fields, set directly.
        notification.contentIntent = contentIntent;
        notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
        notification.extras.putCharSequence(Notification.EXTRA_TEXT, summary);
        // Using the title hash as the notification id means a new message with the same title
        // replaces the one already shown rather than adding another.
        mNotificationManager.notify(title.hashCode(), notification);
        YokaLog.d(TAG, "notify -> title hash code : " + title.hashCode());
    }

	
}
