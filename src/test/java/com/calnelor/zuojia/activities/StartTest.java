package com.calnelor.zuojia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.StandIn;
import com.calnelor.zuojia.database.MagazineDBUtil;
import com.calnelor.zuojia.entities.EntranceAd;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 启动：WelcomeActivity 取目录、每日资讯和开机广告，EntranceAdActivity 展示并追踪广告，然后进入 MainActivity。
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		StandIn.server();
		org.robolectric.shadows.ShadowLog.stream = System.out;
		StandIn.resetApp();
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Waits until the app starts an activity, and returns its intent. */
	private Intent nextStarted() throws Exception {
		final Intent[] next = new Intent[1];
		StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(app).getNextStartedActivity();
				return next[0] != null;
			}
		}, 20000);
		System.out.println("DBG started " + next[0] + " at " + System.currentTimeMillis());
		assertNotNull("no activity started", next[0]);
		return next[0];
	}

	/** The splash's intent to EntranceAdActivity, with the ad it found. */
	private Intent splash() throws Exception {
		System.out.println("DBG welcome at " + System.currentTimeMillis());
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		Intent next = nextStarted();
		assertEquals(EntranceAdActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void startShowsTracedAdThenMain() throws Exception {
		ConnectivityManager cm0 = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		shadowOf(cm0).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
		System.out.println("DBG info=" + ((ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo());
		System.out.println("DBG net=" + com.calnelor.zuojia.utils.NetworkUtil.getCurrentNetworkTypeName(app) + " sd=" + Environment.getExternalStorageState() + " dir=" + com.calnelor.zuojia.constants.Directory.ENTRANCE_AD);
		System.out.println("DBG ad=" + com.calnelor.zuojia.network.Network.getInstance().requestByPostMethod(app, null, null, com.calnelor.zuojia.constants.InterfaceType.FETCH_ENTRANCE_AD));
		System.out.println("DBG mags=" + com.calnelor.zuojia.utils.PullXmlUtil.listMag(app, null));
		Intent toAd = splash();
		// 目录的每本杂志都进了 TABLE_MAG
		Cursor c = MagazineDBUtil.getInstance(app).selectAll();
		int rows = c.getCount();
		c.close();
		assertEquals(new File("stubs/server/data/catalogue").list().length, rows);
		EntranceAd ad = (EntranceAd) toAd.getSerializableExtra("entranceAd");
		assertNotNull("launch ad not passed on", ad);

		ActivityController<EntranceAdActivity> adc = Robolectric.buildActivity(EntranceAdActivity.class, toAd).setup();
		ImageView image = (ImageView) adc.get().findViewById(R.id.entrance_ad_bg);
		assertNotNull("ad image not shown", image.getDrawable());
		assertTrue("show trace", StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return StandIn.recorded("ad-traces.log").contains("\"show\"")
						&& StandIn.recorded("entrance-ad-traces.log").contains("7");
			}
		}, 20000));
		// 展示时间到了自动关闭，进入主界面
		assertFalse(adc.get().isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertTrue(adc.get().isFinishing());
		Intent toMain = nextStarted();
		assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
		java.lang.reflect.Field fth = MainActivity.class.getDeclaredField("tabHost"); fth.setAccessible(true);
		android.widget.TabHost th = (android.widget.TabHost) fth.get(main);
		System.out.println("DBG th " + th + " same=" + (th == main.getTabHost()) + " tw=" + th.getTabWidget() + " twc=" + th.getTabWidget().getChildCount() + " content=" + th.getTabContentView().getChildCount() + " act=" + main.getLocalActivityManager().getActivity("magazineStore") + " cur=" + th.getCurrentView());
		System.out.println("DBG tabs " + main.getTabHost() + " " + main.getTabHost().getTabWidget().getChildCount() + " " + main.getLocalActivityManager().getCurrentActivity() + " " + main.getTabHost().getCurrentTabTag());
		assertEquals(3, main.getTabHost().getTabWidget().getTabCount());
	}

	@Test
	public void adTapOpensLinkThenMain() throws Exception {
		Intent toAd = splash();
		EntranceAd ad = (EntranceAd) toAd.getSerializableExtra("entranceAd");
		EntranceAdActivity adActivity = Robolectric.buildActivity(EntranceAdActivity.class, toAd).setup().get();
		adActivity.findViewById(R.id.entrance_ad_bg).performClick();
		Intent web = nextStarted();
		assertEquals(EntranceAdWebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(ad.getLinkurl(), web.getStringExtra("url"));
		assertTrue("click trace", StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return StandIn.recorded("ad-traces.log").contains("\"click\"");
			}
		}, 20000));
		// 自动关闭时间到了也不再另开主界面
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(null, shadowOf(app).getNextStartedActivity());

		EntranceAdWebViewActivity webActivity = Robolectric.buildActivity(EntranceAdWebViewActivity.class, web).setup().get();
		assertEquals(ad.getLinkurl(), shadowOf(webActivity.getWindow().getDecorView().findViewById(android.R.id.content) == null ? null : (android.webkit.WebView) ((android.view.ViewGroup) webActivity.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
		webActivity.onBackPressed();
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void offlineStartToastsAndGoesOn() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		splash();
		assertEquals(app.getString(R.string.network_is_unavailable), ShadowToast.getTextOfLatestToast());
	}
}
