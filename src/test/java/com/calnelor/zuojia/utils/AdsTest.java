/*
 * Checks two ad paths under StandIn.StartedApp: the operator-3 banner at the bottom of
 * MainActivity, and the operator-1 WebView popup in the magazine store. The banner's showing and
 * closing are matched in banner-traces.log by traced, using the install's uuid, a TypeId and
 * AdvertiseId 12. The popup's delay, lifetime and close on pause are stepped by idle, which
 * advances the main looper clock instead of waiting in real time.
 */
package com.calnelor.zuojia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TabHost;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.StandIn;
import com.calnelor.zuojia.activities.MagazineStoreActivity;
import com.calnelor.zuojia.activities.MainActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

/**
 * 广告：运营商"3"的横幅在主界面底部（InmobiTracer 统计展示和关闭），运营商"1"的弹出网页广告在杂志商店。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandIn.StartedApp.class)
public class AdsTest {

	private Application app;
	private String uuid;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The uuid from YOKA_SP is wrapped as a JSON field, so only lines from this install match.
		// If no uuid is stored, the field reads "null".
		uuid = "\"uuid\":\"" + app.getSharedPreferences("YOKA_SP", Context.MODE_PRIVATE).getString("uuid", null) + "\"";
	}

	private boolean traced(final String typeId) throws Exception {
		return StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				for (String line : StandIn.recorded("banner-traces.log").split("\n")) {
					// TypeId "2" marks the banner shown and "1" marks it closed; every match must
					// also carry AdvertiseId 12.
					if (line.contains(uuid) && line.contains("\"TypeId\":\"" + typeId + "\"")
							&& line.contains("\"AdvertiseId\":\"12\"")) {
						return true;
					}
				}
				return false;
			}
		}, 20000);
	}

	@Test
	public void bannerShownThenClosed() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final View banner = main.findViewById(R.id.inmobiAdView);
		View close = main.findViewById(R.id.inmobiClose);
		assertTrue("banner shown", StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return banner.getVisibility() == View.VISIBLE;
			}
		}, 20000));
		assertEquals(View.VISIBLE, close.getVisibility());
		assertTrue("shown trace", traced("2"));
		close.performClick();
		// Closing hides the banner and its close view as INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertEquals(View.INVISIBLE, close.getVisibility());
		assertTrue("closed trace", traced("1"));
		// 只统计横幅（运营商3），不统计弹出广告 11
		assertFalse(StandIn.recorded("banner-traces.log").contains("\"AdvertiseId\":\"11\""));
	}

	@Test
	public void popupOnStoreAfterDelayForItsTimeClosedOnPause() throws Exception {
		TabHost host = Robolectric.buildActivity(MainActivity.class).setup().get().getTabHost();
		// The store is built from the content Intent of the magazineStore tab, so it gets the same
		// extras the tab would give it.
		ShadowTabHost.ShadowTabSpec spec = Shadow.extract(shadowOf(host).getSpecByTag("magazineStore"));
		Intent tab = spec.getContentAsIntent();
		ActivityController<MagazineStoreActivity> store = Robolectric.buildActivity(MagazineStoreActivity.class, tab)
				.setup();
		// Background tasks finish first, and no popup is showing before the clock is moved.
		assertTrue(StandIn.awaitTasks(20000));
		// DelayTime 2 秒后出现，ContinueTime 10 秒后消失
		assertNull(shadowOf(app).getLatestPopupWindow());
		// After the 2000 ms DelayTime the popup shows at 300 x 250 and loads the ad page.
		idle(2000);
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertEquals(300, popup.getWidth());
		assertEquals(250, popup.getHeight());
		WebView web = (WebView) popup.getContentView().findViewById(R.id.advert_webView);
		assertEquals("http://static.example/ad/popup_11.html", shadowOf(web).getLastLoadedUrl());
		// 弹窗里点的视频链接交给外部播放器，不在弹窗里打开
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://static.example/v/a.mp4");
		assertEquals("http://static.example/v/a.mp4", shadowOf(app).getNextStartedActivity().getDataString());
		assertEquals("http://static.example/ad/popup_11.html", shadowOf(web).getLastLoadedUrl());
		// After another 10000 ms (ContinueTime) the popup closes by itself.
		idle(10000);
		assertFalse(popup.isShowing());

		// 再次进入商店时重新出现，离开（onPause）时关闭
		store.pause().stop().restart().start().resume();
		assertTrue(StandIn.awaitTasks(20000));
		idle(2000);
		PopupWindow again = shadowOf(app).getLatestPopupWindow();
		assertTrue(again != popup && again.isShowing());
		store.pause();
		assertFalse(again.isShowing());

		// 延迟时间内就离开的，之后也不再出现
		store.stop().restart().start().resume();
		assertTrue(StandIn.awaitTasks(20000));
		// Pausing within the 2000 ms delay cancels the pending popup: when the delay has passed,
		// the latest popup is still the earlier one.
		store.pause();
		idle(2000);
		assertTrue(again == shadowOf(app).getLatestPopupWindow());
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
