/*
 * Checks the push pipeline under StandIn.StartedApp. App start schedules a one-shot PushService
 * alarm and a repeating PushServiceMonitor alarm. Each poll is run by calling onHandleIntent
 * directly, and its result is read from the NotificationManager shadow. A JPush custom-message
 * broadcast is routed to PushReceiver, which posts a notification and reports it. The monitor
 * reschedules PushService only when the last active time is older than the allowed window. The
 * helpers poll, opened and alarmFor compare notification lists, unwrap content PendingIntents, and
 * find the single alarm per service. Successive polls return different messages, so the first
 * test's polls must run in order.
 */
package com.calnelor.zuojia.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;

import cn.jpush.android.api.JPushInterface;

import com.calnelor.zuojia.StandIn;
import com.calnelor.zuojia.activities.PushAppDetailActivity;
import com.calnelor.zuojia.activities.RecommendActivity;
import com.calnelor.zuojia.activities.WelcomeActivity;
import com.calnelor.zuojia.entities.PushAppDetailInfo;
import com.calnelor.zuojia.utils.PushUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * 推送：应用启动时的定时器，PushService 轮询出各类通知，推送SDK的自定义消息经 PushReceiver 成为通知并上报，
 * PushServiceMonitor 重启停掉的轮询。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandIn.StartedApp.class)
public class PushTest {

	/**
	 * One minute in milliseconds (60000), the default push cycle and the monitor interval.
	 */
	private static final long MINUTE = 60 * 1000;

	private Application app;
	private NotificationManager nm;
	private AlarmManager am;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	}

	/** One run of PushService as its alarm starts it; returns the notification it added, or null. */
	private Notification poll() {
		// The snapshot taken before the run is removed from the list taken after it, so only what
		// this run added is left, even if earlier notifications are still posted.
		List<Notification> before = new ArrayList<Notification>(shadowOf(nm).getAllNotifications());
		PushService service = Robolectric.buildService(PushService.class).create().get();
		service.onHandleIntent(new Intent(app, PushService.class));
		List<Notification> added = new ArrayList<Notification>(shadowOf(nm).getAllNotifications());
		added.removeAll(before);
		// A run may add at most one notification; none means the server had no new message.
		assertTrue(added.size() <= 1);
		return added.isEmpty() ? null : added.get(0);
	}

	/** What tapping the notification opens. */
	private static Intent opened(Notification n) {
		// Reading the Intent saved in the content PendingIntent gives what a tap would start,
		// without firing it.
		return shadowOf(n.contentIntent).getSavedIntent();
	}

	/** The pending alarm of the given service, or null. */
	private ScheduledAlarm alarmFor(Class<?> service) {
		ScheduledAlarm found = null;
		for (ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
			// Alarms without a PendingIntent are skipped. A service's alarm is identified by the
			// component class name of the saved Intent.
			if (a.operation != null
					&& service.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) {
				// Finding a second alarm for the same service fails at once, so a duplicate
				// schedule cannot pass unnoticed.
				assertNull("two alarms for " + service.getSimpleName(), found);
				found = a;
			}
		}
		return found;
	}

	@Test
	public void pollNotifiesEachTypeWithItsTarget() throws Exception {
		// 首次启动：一个推送周期（默认1分钟）后轮询，监控每分钟一次
		long now = SystemClock.elapsedRealtime();
		// On first start the poll fires one cycle after now, for example now + 60000 ms, while the
		// monitor repeats every 60000 ms.
		assertEquals(now + MINUTE, alarmFor(PushService.class).triggerAtTime);
		assertEquals(MINUTE, alarmFor(PushServiceMonitor.class).interval);

		Notification n = poll();
		assertEquals("新一期杂志上线", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		Intent open = opened(n);
		assertEquals(WelcomeActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(open.getBooleanExtra("fromPush", false));
		assertEquals("501", open.getStringExtra("push_id"));

		// A URL-type message opens the URL with ACTION_VIEW instead of an app screen.
		open = opened(poll());
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://static.example/push/news.html", open.getDataString());

		open = opened(poll());
		assertEquals(RecommendActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("503", open.getStringExtra("push_id"));

		// The first app-recommend notification is kept so its Intent can be checked again after
		// the second one is posted.
		Notification first = poll();
		open = opened(first);
		assertEquals(PushAppDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("504", open.getStringExtra("push_id"));
		assertEquals("http://static.example/apps/hot1.apk",
				((PushAppDetailInfo) open.getSerializableExtra("PushAppDetailInfo")).getPushAppDownloadUrl());
		// 第二条应用推荐带自己的应用，第一条通知仍打开原来的应用
		open = opened(poll());
		assertEquals("505", open.getStringExtra("push_id"));
		assertEquals("http://static.example/apps/rec2.apk",
				((PushAppDetailInfo) open.getSerializableExtra("PushAppDetailInfo")).getPushAppDownloadUrl());
		// The first notification still opens hot1.apk after 505 is posted, so the two
		// PendingIntents do not share or overwrite each other's extras.
		assertEquals("http://static.example/apps/hot1.apk",
				((PushAppDetailInfo) opened(first).getSerializableExtra("PushAppDetailInfo")).getPushAppDownloadUrl());

		// 没有新消息：不通知；下次轮询按服务器给的周期（refresh_FQCY 5分钟）
		assertNull(poll());
		assertEquals(5, PushUtil.getPushCycleMinutes(app));
		// The server's refresh_FQCY of 5 becomes the stored cycle, so the next poll is scheduled 5
		// * 60000 = 300000 ms from now.
		assertEquals(SystemClock.elapsedRealtime() + 5 * MINUTE, alarmFor(PushService.class).triggerAtTime);
	}

	@Test
	public void receiverTurnsCustomMessageIntoTracedNotification() throws Exception {
		// The custom message carries type 2 and push_id 601; the notification it becomes opens
		// RecommendActivity with fromPush set.
		String message = "{\"State\":{\"Code\":0,\"Msg\":\"\"},\"Contents\":{\"title\":\"推送测试\",\"summary\":\"自定义消息\","
				+ "\"url\":\"\",\"type\":2,\"refresh_FQCY\":5,\"refresh_date\":1371900000,\"push_id\":\"601\"}}";
		// The category is the app's package name, as the JPush SDK addresses its broadcasts.
		app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_MESSAGE, message));
		// Idling the main looper delivers the broadcast, and the receiver then starts the
		// PushReceiver service.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertNotNull("PushReceiver not started", started);
		assertEquals(PushReceiver.class.getName(), started.getComponent().getClassName());
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		// A wake lock is held between the broadcast and the service run; handling the Intent must
		// release it.
		assertTrue(lock.isHeld());

		Robolectric.buildService(PushReceiver.class, started).create().get().onHandleIntent(started);
		assertFalse("wake lock kept", lock.isHeld());
		assertEquals(1, shadowOf(nm).size());
		Intent open = opened(shadowOf(nm).getAllNotifications().get(0));
		assertEquals(RecommendActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(open.getBooleanExtra("fromPush", false));
		assertEquals("601", open.getStringExtra("push_id"));
		// The push-received report is sent asynchronously, so this polls the log for push_id 601
		// as asubscribeid.
		assertTrue("push-received trace", StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return StandIn.recorded("push-received.log").contains("\"asubscribeid\":\"601\"");
			}
		}, 20000));
	}

	@Test
	public void monitorRestartsOnlyASilentCycle() throws Exception {
		// Cancelling the PushService alarm and saving the current time as the last activity
		// simulates a cycle that has stopped right after being active.
		PushManager.newInstance(app).cancelPushService();
		PushUtil.newInstance(app).saveActivePushServiceTime(SystemClock.elapsedRealtime());
		// 周期1分钟加1分钟容错之内不算停止
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * MINUTE));
		PushServiceMonitor monitor = Robolectric.buildService(PushServiceMonitor.class).create().get();
		monitor.onHandleIntent(new Intent(app, PushServiceMonitor.class));
		assertNull(alarmFor(PushService.class));

		// One more millisecond (120001 ms) passes the window, so the monitor reschedules
		// PushService one cycle (60000 ms) ahead.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		monitor.onHandleIntent(new Intent(app, PushServiceMonitor.class));
		assertEquals(SystemClock.elapsedRealtime() + MINUTE, alarmFor(PushService.class).triggerAtTime);
	}
}
