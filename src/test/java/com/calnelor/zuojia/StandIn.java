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

	private static StandInServer server;

	private StandIn() {
	}

	/** Starts the stand-in server once per JVM; its records go to target/stand-in-out. */
	public static synchronized StandInServer server() throws Exception {
		if (server == null) {
			File out = new File("target/stand-in-out");
			deleteTree(out);
			String host = InetAddress.getByName("mobservices.vendor.example").getHostAddress();
			server = StandInServer.start(host, 80, new File("stubs/server/data"), out);
		}
		return server;
	}

	/** What the server recorded in out/NAME (empty when nothing came). */
	public static String recorded(String name) throws Exception {
		File f = new File(server().getOutDir(), name);
		return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
	}

	/** Runs the main looper (and waits for background work) until the condition holds, at most ms. */
	public static boolean waitFor(Callable<Boolean> condition, long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(condition.call())) {
				return true;
			}
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return Boolean.TRUE.equals(condition.call());
	}

	/** Runs the main looper for ms, letting background work and delayed messages through. */
	public static void run(long ms) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return false;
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
				Class.forName("com.meltavex.mobile.rmsdk.core.AccessTokenManager"));
	}

	/** Drops the static singletons (and their stale contexts and databases) of these classes. */
	public static void reset(Class<?>... classes) throws Exception {
		for (Class<?> c : classes) {
			for (Field f : c.getDeclaredFields()) {
				int m = f.getModifiers();
				Class<?> t = f.getType();
				if (Modifier.isStatic(m) && !Modifier.isFinal(m) && (t == c || t == SQLiteDatabase.class
						|| t == DatabaseHelper.class || t == Context.class)) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
	}

	public static void deleteTree(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				deleteTree(c);
			}
		}
		f.delete();
	}
}
