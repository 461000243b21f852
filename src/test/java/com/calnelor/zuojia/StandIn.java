package com.calnelor.zuojia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.calnelor.zuojia.database.DatabaseHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import stub.server.StandInServer;

/**
 * Test support: the stand-in server (stubs/server) on port 80 of the address that stubs/hosts gives the
 * hosts, the main looper pumped until a condition holds, the app's singletons dropped between tests.
 */
public final class StandIn {

	/**
	 * Cleared only when the server first starts, so records from earlier runs don't show up in
	 * recorded().
	 */
	private static final File OUT = new File("target/stand-in-out");

	private static StandInServer server;

	private StandIn() {
	}

	/**
	 * Starts the stand-in server once per JVM (a system property tells the sandboxes of other Robolectric
	 * configurations, which load this class again, that it runs); its records go to target/stand-in-out.
	 */
	public static synchronized StandInServer server() throws Exception {
		// In a sandbox that loaded this class again, the property is already set and server stays
		// null, so callers there get null.
		if (server == null && System.getProperty("standin.started") == null) {
			deleteTree(OUT);
			// Resolved through stubs/hosts, so the server listens where the app's requests for
			// this host go.
			String host = InetAddress.getByName("mobservices.vendor.example").getHostAddress();
			server = StandInServer.start(host, 80, new File("stubs/server/data"), OUT);
			System.setProperty("standin.started", "true");
		}
		return server;
	}

	/** What the server recorded in out/NAME (empty when nothing came). */
	public static String recorded(String name) throws Exception {
		// Starts the server first so the out directory has been cleared before it is read.
		server();
		File f = new File(OUT, name);
		return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
	}

	/** Runs the main looper (and waits for background work) until the condition holds, at most ms. */
	public static boolean waitFor(Callable<Boolean> condition, long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			// Idles before each check so queued main-looper work, such as task results, is
			// delivered first.
			shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(condition.call())) {
				return true;
			}
			// Sleeps in real time so background threads can progress.
			Thread.sleep(20);
		}
		// One last idle and check after the deadline. With ms of 0 this is the only check.
		shadowOf(Looper.getMainLooper()).idle();
		return Boolean.TRUE.equals(condition.call());
	}

	/** Runs the main looper for ms, letting background work and delayed messages through. */
	public static void run(long ms) throws Exception {
		// The condition is never true, so this always runs the full ms.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return false;
			}
		}, ms);
	}

	/**
	 * Puts the device on a connected wifi network. Robolectric's default network has no type name, so the
	 * app's NetworkUtil finds no network type and sends nothing (the app's own start runs before this).
	 */
	public static void online(Context context) {
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Connected wifi with subtype 0 and available true gives the app a type name to find.
		shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
				android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
				android.net.NetworkInfo.State.CONNECTED));
	}

	/**
	 * The app started on a device that reaches the stand-in (use with @Config(application = StandIn.StartedApp.class)):
	 * server up, singletons dropped, SD card mounted, network on and a device id before MagazineApplication.onCreate
	 * registers the device and uploads the position.
	 */
	public static class StartedApp extends com.calnelor.zuojia.application.MagazineApplication {
		@Override
		public void onCreate() {
			try {
				// The server and reset come before super.onCreate, which registers the device and
				// uploads the position.
				server();
				resetApp();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
			online(this);
			// "35" plus nanoTime gives each start a different device id.
			shadowOf((android.telephony.TelephonyManager) getSystemService(TELEPHONY_SERVICE)).setDeviceId("35" + System.nanoTime());
			super.onCreate();
		}
	}

	/**
	 * Waits (at most ms) until the AsyncTasks started with execute() so far have finished and reported back:
	 * they share one serial queue, so a task queued behind them is done after them.
	 */
	public static boolean awaitTasks(long ms) throws Exception {
		// An array, because the anonymous task can only capture an effectively final variable.
		final boolean[] done = new boolean[1];
		new android.os.AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// Runs on the main looper, so it is waitFor's idling that delivers it.
				done[0] = true;
			}
		}.execute();
		return waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return done[0];
			}
		}, ms);
	}

	/** Drops the app's and the SDK's singletons: each Robolectric test has a new application and data. */
	public static void resetApp() throws Exception {
		reset(DatabaseHelper.class, com.calnelor.zuojia.database.MagazineDBUtil.class,
				com.calnelor.zuojia.database.ChapterDBUtil.class, com.calnelor.zuojia.database.DailyNewsDBUtil.class,
				com.calnelor.zuojia.database.LogDBUtil.class, com.calnelor.zuojia.database.BookmarkDBUtil.class,
				com.calnelor.zuojia.database.EntranceAdDBUtil.class, com.calnelor.zuojia.activities.ActivityManager.class,
				com.calnelor.zuojia.utils.SinaWeiboUtil.class, com.meltavex.mobile.rmsdk.core.RMConnectCenter.class,
				com.meltavex.mobile.rmsdk.oauthimpl.auth.AuthImpl.class,
				com.meltavex.mobile.rmsdk.oauthimpl.beanrequest.BeanRequestImpl.class,
				com.meltavex.mobile.rmsdk.core.utils.EnvironmentUtil.class,
				com.meltavex.mobile.rmsdk.core.utils.LocalizationUtil.class,
				com.meltavex.mobile.rmsdk.core.utils.ToastUtils.class,
				com.meltavex.mobile.rmsdk.coreimpl.httpclient.HttpClientImpl.class,
				com.meltavex.mobile.rmsdk.component.share.utils.CacheManager.class,
				com.calnelor.zuojia.utils.PushUtil.class, com.calnelor.zuojia.push.PushManager.class,
				Class.forName("com.meltavex.mobile.rmsdk.core.AccessTokenManager"));
	}

	/** Drops the static singletons (and their stale contexts and databases) of these classes. */
	public static void reset(Class<?>... classes) throws Exception {
		for (Class<?> c : classes) {
			for (Field f : c.getDeclaredFields()) {
				int m = f.getModifiers();
				Class<?> t = f.getType();
				// Only static non-final fields whose type is the class itself, SQLiteDatabase,
				// DatabaseHelper or Context are cleared. Other statics keep their values.
				if (Modifier.isStatic(m) && !Modifier.isFinal(m) && (t == c || t == SQLiteDatabase.class
						|| t == DatabaseHelper.class || t == Context.class)) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
	}

	public static void deleteTree(File f) {
		// listFiles gives null for a plain file or a missing path, which ends the recursion. A
		// failed delete is ignored.
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				deleteTree(c);
			}
		}
		f.delete();
	}
}
