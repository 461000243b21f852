/*
 * Drives the two screens a push notification can open, end to end under Robolectric. Each test
 * stores an acat value in the YOKA_SP preferences, starts PushService once, waits up to 20 seconds
 * for a notification and follows the content intent of the first one. With the two values used
 * here, that intent names RecommendActivity or PushAppDetailActivity. The screen is then built
 * from that intent and its content is checked as it loads. Taps are checked through the intents
 * the application records as started. Each test ends by waiting for a line in push-callbacks.log
 * that carries that push's subscribe id.
 */
package com.calnelor.zuojia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.StandIn;
import com.calnelor.zuojia.push.PushService;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * 推送打开的两个页面：推荐应用列表（RecommendActivity）和推送应用详情（PushAppDetailActivity）。
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

	/**
	 * Application of the current Robolectric environment, fetched again in setUp before every
	 * test.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		// Runs before every test in this order: the two StandIn resets, then the application is
		// fetched and handed to StandIn.online, then external storage is reported as mounted.
		StandIn.server();
		StandIn.resetApp();
		app = RuntimeEnvironment.getApplication();
		StandIn.online(app);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Polls the push gateway after the message of time acat, and returns what its notification opens. */
	private Intent notified(long acat) throws Exception {
		// commit() writes synchronously, so the value is stored before the service is created on
		// the next lines.
		app.getSharedPreferences("YOKA_SP", Context.MODE_PRIVATE).edit().putLong("acat", acat).commit();
		final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creates the service and delivers one start command (flags 0, start id 1). The work then
		// runs in the service, so the test can only wait for the notification it posts.
		Robolectric.buildService(PushService.class).create().startCommand(0, 1);
		// Polls for up to 20000 ms until at least one notification is posted, and fails with "no
		// notification" otherwise. Only the first posted notification is inspected.
		assertTrue("no notification", StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(nm).size() > 0;
			}
		}, 20000));
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		// The shadow of the content PendingIntent keeps the Intent it was built from, so the
		// target class and its extras can be read without sending it.
		return shadowOf(n.contentIntent).getSavedIntent();
	}

	/**
	 * True once the record holds the exact fragment "asubscribeid":"<pushId>"; for example, pushId
	 * 503 matches the text "asubscribeid":"503", and the id must appear as a quoted string to
	 * match.
	 */
	private static boolean traced(String pushId) throws Exception {
		return StandIn.recorded("push-callbacks.log").contains("\"asubscribeid\":\"" + pushId + "\"");
	}

	@Test
	public void recommendListsAppsAndTapOpensLink() throws Exception {
		// With this acat value, the notification opens the recommend list.
		Intent open = notified(1371520964L);
		assertEquals(RecommendActivity.class.getName(), open.getComponent().getClassName());
		RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class, open).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.recommend_list_view);
		// The list fills asynchronously. Waiting for both an adapter and at least one child row
		// keeps getChildAt(0) from running before any row exists.
		assertTrue("list not loaded", StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getChildCount() > 0;
			}
		}, 20000));
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("美妆日历", ((TextView) list.getChildAt(0).findViewById(R.id.recommend_app_name)).getText().toString());

		// Clicks the second row (position 1, id 1). The expected answer is an ACTION_VIEW intent
		// for that app's APK URL, not a screen of the app's own.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent view = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://static.example/apps/rec2.apk", view.getDataString());
		// The push report for subscribe id 503 reaches the record asynchronously, hence the wait
		// rather than a direct check.
		assertTrue("push callback", StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return traced("503");
			}
		}, 20000));
	}

	@Test
	public void pushAppDetailShowsAppAndDownloads() throws Exception {
		// The other acat value yields a notification that opens the app detail screen instead.
		Intent open = notified(1371607364L);
		assertEquals(PushAppDetailActivity.class.getName(), open.getComponent().getClassName());
		PushAppDetailActivity activity = Robolectric.buildActivity(PushAppDetailActivity.class, open).setup().get();
		// Name and summary are read straight after setup. Only the image is waited for, because it
		// is the part that appears later.
		assertEquals("美妆日历", ((TextView) activity.findViewById(R.id.push_app_detail_app_name)).getText().toString());
		assertEquals("每天一条美妆小贴士。",
				((TextView) activity.findViewById(R.id.push_app_detail_app_summary_content)).getText().toString());
		final ImageView image = (ImageView) activity.findViewById(R.id.push_app_detail_app_image);
		assertTrue("app image", StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return image.getDrawable() != null;
			}
		}, 20000));

		// Three buttons are checked in order, and each click consumes one started intent: download
		// opens hot1's APK URL, more apps opens RecommendActivity, and back finishes the detail
		// screen.
		activity.findViewById(R.id.push_app_detail_download_button).performClick();
		Intent download = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://static.example/apps/hot1.apk", download.getDataString());
		activity.findViewById(R.id.push_app_detail_more_apps_button).performClick();
		Intent more = shadowOf(app).getNextStartedActivity();
		assertNotNull(more);
		assertEquals(RecommendActivity.class.getName(), more.getComponent().getClassName());
		activity.findViewById(R.id.push_app_detail_back_button).performClick();
		assertTrue(activity.isFinishing());
		// This screen reports under subscribe id 504, where the list reported 503.
		assertTrue("push callback", StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return traced("504");
			}
		}, 20000));
	}
}
