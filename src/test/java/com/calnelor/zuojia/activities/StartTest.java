/*
 * Exercises the app's start from the splash through the entrance ad to the main tabs, with
 * StandIn.StartedApp as the application. setUp reads the device uuid from YOKA_SP, and several
 * checks look for it in lines of the server's record files. Static helpers wait for the next
 * started activity, count record lines that hold all given texts, and run WelcomeActivity until it
 * starts EntranceAdActivity. Counts are taken before a step and compared afterwards, so lines
 * already in a record file cannot make a check pass. The timeout test blocks AsyncTask's serial
 * queue with a latch and waits in real time for the splash's timeout message.
 */
package com.calnelor.zuojia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TabHost;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.StandIn;
import com.calnelor.zuojia.constants.Directory;
import com.calnelor.zuojia.database.MagazineDBUtil;
import com.calnelor.zuojia.entities.EntranceAd;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

/**
 * 启动：WelcomeActivity 取目录、每日资讯和开机广告，EntranceAdActivity 展示并追踪广告，然后进入 MainActivity。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandIn.StartedApp.class)
public class StartTest {

	/**
	 * Application of the current Robolectric environment, fetched again before every test.
	 */
	private Application app;
	/**
	 * Device id taken from YOKA_SP in setUp. The registration and entrance ad checks look for this
	 * value in their record lines.
	 */
	private String uuid;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		uuid = app.getSharedPreferences("YOKA_SP", Context.MODE_PRIVATE).getString("uuid", null);
	}

	/** Waits until the app starts an activity, and returns its intent. */
	static Intent nextStarted(final Application app) throws Exception {
		final Intent[] next = new Intent[1];
		StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Each poll takes the next intent off the queue and returns the first non-null
				// one. An unrelated start queued earlier would therefore be returned in place of
				// the awaited one.
				next[0] = shadowOf(app).getNextStartedActivity();
				return next[0] != null;
			}
		}, 20000);
		assertNotNull("no activity started", next[0]);
		return next[0];
	}

	/** Waits until the server's record holds more than n lines with all the texts. */
	static boolean recordedMore(final String file, final int n, final String... texts) throws Exception {
		// The check is strictly greater than n, so passing the count taken before an action proves
		// that at least one new matching line appeared.
		return StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return count(file, texts) > n;
			}
		}, 20000);
	}

	/** Lines of the server's record that hold all the texts. */
	static int count(String file, String... texts) throws Exception {
		int n = 0;
		// For example, with the texts "show" and "advid":"7", a line holding both adds 1, while a
		// line holding only "show" adds 0.
		for (String line : StandIn.recorded(file).split("\n")) {
			boolean all = true;
			for (String t : texts) {
				// The &= keeps checking every text, so a line counts only when all of them are
				// present.
				all &= line.contains(t);
			}
			n += all ? 1 : 0;
		}
		return n;
	}

	/** Runs the splash; returns its intent to EntranceAdActivity. */
	private Intent splash() throws Exception {
		// Only setup is run on the splash. It is left alive, and just its first started intent is
		// taken.
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		Intent next = nextStarted(app);
		assertEquals(EntranceAdActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	/**
	 * Reads which activity class a tab would start, from the content intent that the shadow
	 * TabHost kept for the tag's spec. Shadow.extract turns the real TabSpec returned by
	 * getSpecByTag into its shadow.
	 */
	private static String tabActivity(TabHost host, String tag) {
		ShadowTabHost.ShadowTabSpec spec = Shadow.extract(shadowOf(host).getSpecByTag(tag));
		return spec.getContentAsIntent().getComponent().getClassName();
	}

	@Test
	public void startShowsTracedAdThenMain() throws Exception {
		// Counted before the splash, so the later check needs a new show trace for ad 7.
		int shows = count("ad-traces.log", "\"show\"", "\"advid\":\"7\"");
		Intent toAd = splash();
		// 应用启动时注册了设备；目录的每本杂志都进了 TABLE_MAG
		assertTrue("registration", recordedMore("registrations.log", 0, uuid));
		// Each entry of the catalogue data folder is one magazine, so the row count must equal the
		// folder's entry count.
		Cursor c = MagazineDBUtil.getInstance(app).selectAll();
		assertEquals(new File("stubs/server/data/catalogue").list().length, c.getCount());
		c.close();
		// 类型未知（4）或没有类型的广告被跳过，取到的是类型1的广告
		EntranceAd ad = (EntranceAd) toAd.getSerializableExtra("entranceAd");
		assertEquals("7", ad.getId());

		ActivityController<EntranceAdActivity> adc = Robolectric.buildActivity(EntranceAdActivity.class, toAd).setup();
		ImageView image = (ImageView) adc.get().findViewById(R.id.entrance_ad_bg);
		assertNotNull("ad image", image.getDrawable());
		// A show leaves two traces. One is in ad-traces.log, beyond the earlier count. The other
		// is in entrance-ad-traces.log, with the uuid, pointId 7 and advid 7.
		assertTrue("show trace", recordedMore("ad-traces.log", shows, "\"show\"", "\"advid\":\"7\""));
		assertTrue("yoka show trace", recordedMore("entrance-ad-traces.log", 0, uuid, "\"pointId\":\"7\"", "\"advid\":\"7\""));
		// 展示时间（showTime 3000）到了自动关闭，进入主界面
		assertFalse(adc.get().isFinishing());
		// Moving the main looper's clock forward by 3000 ms fires the ad's display timeout.
		// Checking isFinishing before and after shows that the timeout is what closes it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertTrue(adc.get().isFinishing());
		Intent toMain = nextStarted(app);
		assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
		// MainActivity is built from the intent the ad screen started, and its three tab specs are
		// read back through tabActivity.
		TabHost host = Robolectric.buildActivity(MainActivity.class, toMain).setup().get().getTabHost();
		assertEquals("magazineStore", host.getCurrentTabTag());
		assertEquals(MagazineStoreActivity.class.getName(), tabActivity(host, "magazineStore"));
		assertEquals(MyMagazineActivity.class.getName(), tabActivity(host, "myMagazines"));
		assertEquals(NewSettingsActivity.class.getName(), tabActivity(host, "settings"));
	}

	@Test
	public void adTapOpensLinkThenMain() throws Exception {
		// Counted before the splash, so the later check needs a new click trace for ad 7.
		int clicks = count("ad-traces.log", "\"click\"", "\"advid\":\"7\"");
		Intent toAd = splash();
		EntranceAd ad = (EntranceAd) toAd.getSerializableExtra("entranceAd");
		Robolectric.buildActivity(EntranceAdActivity.class, toAd).setup().get().findViewById(R.id.entrance_ad_bg)
				.performClick();
		Intent web = nextStarted(app);
		assertEquals(EntranceAdWebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(ad.getLinkurl(), web.getStringExtra("url"));
		assertTrue("click trace", recordedMore("ad-traces.log", clicks, "\"click\"", "\"advid\":\"7\""));
		// The click trace in entrance-ad-traces.log uses pointId 8, where the show trace used 7.
		assertTrue("yoka click trace", recordedMore("entrance-ad-traces.log", 0, uuid, "\"pointId\":\"8\""));
		// 点过之后，展示时间到了也不再另开主界面
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		// No intent is queued after the 3000 ms, so the tap has cancelled the timed move to the
		// main screen.
		assertNull(shadowOf(app).getNextStartedActivity());

		EntranceAdWebViewActivity webActivity = Robolectric.buildActivity(EntranceAdWebViewActivity.class, web).setup()
				.get();
		// The WebView is the first child of the content frame. Its shadow records the last URL
		// loaded, which must be the ad's link.
		WebView view = (WebView) ((ViewGroup) webActivity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(ad.getLinkurl(), shadowOf(view).getLastLoadedUrl());
		// On this path it is the back press in the web page that starts MainActivity.
		webActivity.onBackPressed();
		assertEquals(MainActivity.class.getName(), nextStarted(app).getComponent().getClassName());
	}

	@Test
	public void browserAdWithoutTraceUrls() throws Exception {
		// 类型3（手机浏览器）的广告，服务器没给 adurl
		EntranceAd ad = new EntranceAd();
		ad.setId("8");
		ad.setPtype("3");
		ad.setPhourl("http://static.example/ad/entrance_8.jpg");
		ad.setLinkurl("http://static.example/ad/landing_7.html");
		// Copies an existing image into ENTRANCE_AD under the file name from phourl,
		// entrance_8.jpg, so the ad screen finds an image on disk.
		new File(Directory.ENTRANCE_AD).mkdirs();
		Files.copy(new File("stubs/server/data/www/ad/entrance_7.jpg").toPath(),
				new File(Directory.ENTRANCE_AD + "entrance_8.jpg").toPath(), StandardCopyOption.REPLACE_EXISTING);
		Intent toAd = new Intent(app, EntranceAdActivity.class);
		toAd.putExtra("entranceAd", ad);

		Robolectric.buildActivity(EntranceAdActivity.class, toAd).setup().get().findViewById(R.id.entrance_ad_bg)
				.performClick();
		// With no adurl, the trace with pointId 7 carries an empty url field, and a pointId 8
		// trace follows.
		assertTrue(recordedMore("entrance-ad-traces.log", 0, uuid, "\"advid\":\"8\"", "\"pointId\":\"7\"", "\"url\":\"\""));
		assertTrue(recordedMore("entrance-ad-traces.log", 0, uuid, "\"advid\":\"8\"", "\"pointId\":\"8\""));
		// 浏览器（系统默认的，不指定包名）后启动，在主界面之上
		Intent browser = nextStarted(app);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(ad.getLinkurl(), browser.getDataString());
		// A null component leaves the choice of browser to the system.
		assertNull(browser.getComponent());
		assertEquals(MainActivity.class.getName(), nextStarted(app).getComponent().getClassName());
	}

	@Test
	public void offlineStartToastsAndGoesOn() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means the app sees no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		Intent toAd = splash();
		assertEquals(app.getString(R.string.network_is_unavailable), ShadowToast.getTextOfLatestToast());
		// 没有广告：直接进入主界面
		assertNull(toAd.getSerializableExtra("entranceAd"));
		// Built without an ad extra, the ad screen goes straight on to MainActivity.
		Robolectric.buildActivity(EntranceAdActivity.class, toAd).setup();
		assertEquals(MainActivity.class.getName(), nextStarted(app).getComponent().getClassName());
	}

	/** The shown dialog of this activity, or null. */
	private static Dialog dialogOf(Activity a) {
		// A dialog's context wraps the activity it was made with, so its base context is compared
		// by identity to tell the three splashes' dialogs apart.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (((ContextWrapper) d.getContext()).getBaseContext() == a) {
				return d;
			}
		}
		return null;
	}

	@Test
	public void splashTimeoutAndNoSdCard() throws Exception {
		// 加载迟迟不完：闪屏的两个任务排在一个占着 AsyncTask 串行队列的任务之后
		final CountDownLatch slow = new CountDownLatch(1);
		// execute() uses AsyncTask's serial executor. This task waits on the latch, so every task
		// queued after it, including the splash loads, is held up until countDown.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				try {
					slow.await();
				} catch (InterruptedException e) {
				}
				return null;
			}
		}.execute();
		// Taken before the splashes are built, so the 10000 ms check below spans their whole wait.
		long start = System.currentTimeMillis();
		ActivityController<WelcomeActivity> retry, exit, gone;
		try {
			// Three splashes: one will retry, one will exit, and one will be destroyed while its
			// timeout message is still queued.
			retry = Robolectric.buildActivity(WelcomeActivity.class).setup();
			exit = Robolectric.buildActivity(WelcomeActivity.class).setup();
			gone = Robolectric.buildActivity(WelcomeActivity.class).setup();
			// 超时由 java.util.Timer 按真实时间（10 秒）发到主线程；消息排上队后、处理前关掉 gone
			Field f = WelcomeActivity.class.getDeclaredField("LOADING_TIME_OUT");
			f.setAccessible(true);
			int timeout = f.getInt(gone.get());
			// Loops in real time, sleeping 20 ms between checks, for up to 20000 ms until all
			// three handlers hold that message. The main looper is not idled here, so the messages
			// stay queued.
			while (System.currentTimeMillis() - start < 20000 && !(retry.get().handler.hasMessages(timeout)
					&& exit.get().handler.hasMessages(timeout) && gone.get().handler.hasMessages(timeout))) {
				Thread.sleep(20);
			}
			// The messages cannot have been queued in under 10000 ms of real time.
			assertTrue(System.currentTimeMillis() - start >= 10000);
			// gone is destroyed before the looper handles its message. Then idle() handles the
			// queued messages, and no dialog may be shown for the destroyed splash.
			gone.pause().stop().destroy();
			shadowOf(Looper.getMainLooper()).idle();
			assertNull("dialog after onDestroy", dialogOf(gone.get()));
			// 重试：对话框关掉，继续等
			Dialog d = dialogOf(retry.get());
			assertTrue(d.isShowing());
			// Retry dismisses the dialog but keeps the splash running.
			d.findViewById(R.id.redo).performClick();
			assertFalse(d.isShowing());
			assertFalse(retry.get().isFinishing());
			// 退出：关掉闪屏
			d = dialogOf(exit.get());
			// Exit finishes the splash. It is then destroyed, so it cannot start anything once
			// loading completes.
			d.findViewById(R.id.exit).performClick();
			assertFalse(d.isShowing());
			assertTrue(exit.get().isFinishing());
			exit.pause().stop().destroy();
		} finally {
			// In finally, so the blocked task is released even when an assertion fails, and the
			// serial queue is freed.
			slow.countDown();
		}
		// 加载完了，重试过的闪屏接着进入广告页（关掉的两个不再启动什么）
		assertEquals(EntranceAdActivity.class.getName(), nextStarted(app).getComponent().getClassName());
		assertTrue(StandIn.awaitTasks(20000));
		StandIn.run(500);
		assertNull(shadowOf(app).getNextStartedActivity());

		// 没有 SD 卡：提示，照样往下走
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		splash();
		assertEquals(app.getString(R.string.sdcard_no_exit), ShadowToast.getTextOfLatestToast());
	}
}
