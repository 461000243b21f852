/*
 * Checks the settings tab of the main screen: the version shown, the hot apps list with its cached
 * icons, and the buttons that open the account, feedback and about screens. Robolectric starts no
 * activity inside a TabHost, so settingsTab selects the tab on a real MainActivity and then builds
 * NewSettingsActivity itself. Started screens are found through started, which drains the
 * application's queue of started intents until one matches an action or a class name. Because of
 * this, intents started earlier are skipped rather than failing the check. Each test begins from
 * setUp's reset, online, card-mounted state.
 */
package com.calnelor.zuojia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.StandIn;
import com.calnelor.zuojia.constants.Directory;
import com.calnelor.zuojia.entities.ApplicationInfo;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * 设置页（MainActivity 的第三个 tab）：版本号、热门应用列表（图标缓存、点击打开链接），账号设置、意见反馈、关于。
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** manifest 的 versionName */
	private static final String VERSION = "1.3.0";

	/**
	 * Application of the current Robolectric environment, fetched again in setUp before every
	 * test.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		StandIn.server();
		StandIn.resetApp();
		app = RuntimeEnvironment.getApplication();
		StandIn.online(app);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * The settings tab: MainActivity (which hands its tab icons to the tab screens) with its third tab
	 * selected. Robolectric starts no activities inside a TabHost, so the tab's screen is built here.
	 */
	private NewSettingsActivity settingsTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Clicking more_settings is what switches the TabHost. The tag check confirms that this
		// button selects the "settings" tab before its screen is built.
		main.findViewById(R.id.more_settings).performClick();
		assertEquals("settings", main.getTabHost().getCurrentTabTag());
		return Robolectric.buildActivity(NewSettingsActivity.class, new Intent(main, NewSettingsActivity.class))
				.setup().get();
	}

	/** The next started activity whose intent has this action or class. */
	private Intent started(final String what) throws Exception {
		// A one-element array lets the anonymous Callable hand the match back, since it may only
		// capture final locals.
		final Intent[] found = new Intent[1];
		StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Intent i;
				// Each poll drains the queue, and intents that do not match are discarded, so a
				// later started call cannot find them. A match is either on the action (for
				// example ACTION_VIEW) or on the component's class name. Intents without a
				// component can only match by action.
				while ((i = shadowOf(app).getNextStartedActivity()) != null) {
					if (what.equals(i.getAction())
							|| (i.getComponent() != null && what.equals(i.getComponent().getClassName()))) {
						found[0] = i;
						return true;
					}
				}
				return false;
			}
		}, 20000);
		// The result of waitFor is ignored. A timeout surfaces here instead, as "not started:
		// <what>".
		assertNotNull("not started: " + what, found[0]);
		return found[0];
	}

	@Test
	public void settingsTabShowsVersionAndHotAppsTapOpensLink() throws Exception {
		NewSettingsActivity settings = settingsTab();
		assertEquals(VERSION, ((TextView) settings.findViewById(R.id.new_settings_app_version)).getText().toString());

		// 两个 header 之后是 hot_apps.json 的三个应用
		final ListView list = (ListView) settings.findViewById(R.id.new_settings_listview);
		assertTrue("hot apps not shown", StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The count is 2 headers plus 3 hot apps, which is 5. The wait is on that exact
				// total, so it only ends once the hot apps are in the adapter.
				return list.getAdapter().getCount() == 2 + 3;
			}
		}, 20000));
		ListAdapter adapter = list.getAdapter();
		// Position 2 is the first hot app, just past the two headers.
		ApplicationInfo first = (ApplicationInfo) adapter.getItem(2);
		assertEquals("美妆日历", first.getTitle());
		assertEquals("http://static.example/apps/hot1.apk", first.getStoreUrl());

		// 图标下载后缓存在 HOT_APPLICATIONS 下，刷新后从本地显示
		assertTrue("icon not cached", StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return new File(Directory.HOT_APPLICATIONS, "hot1.png").length() > 0;
			}
		}, 20000));
		// Asking the adapter for a new row, with no view to recycle, builds it after the icon file
		// exists. The drawable check therefore covers the icon as shown from the cache.
		android.view.View row = adapter.getView(2, null, list);
		assertEquals("美妆日历", ((TextView) row.findViewById(R.id.hot_application_title)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.hot_application_icon)).getDrawable());

		// Position 2 and id 2 address the same first hot app that was read from the adapter above.
		list.performItemClick(row, 2, 2);
		Intent open = started(Intent.ACTION_VIEW);
		assertEquals(first.getStoreUrl(), open.getDataString());
	}

	@Test
	public void buttonsOpenAccountFeedbackAndAbout() throws Exception {
		NewSettingsActivity settings = settingsTab();

		settings.findViewById(R.id.account_setup_button).performClick();
		// The account button must pass logout=true. The default of false makes a missing extra
		// fail the check.
		Intent account = started(WeiboLogin130Activity.class.getName());
		assertTrue(account.getBooleanExtra("logout", false));

		settings.findViewById(R.id.feedback_button).performClick();
		// For feedback, only that the screen was started is checked.
		started(FeedbackActivity.class.getName());

		settings.findViewById(R.id.more_information_button).performClick();
		Intent about = started(SettingsActivity.class.getName());

		// 关于页显示版本号，返回按钮关闭它
		SettingsActivity aboutActivity = Robolectric.buildActivity(SettingsActivity.class, about).setup().get();
		assertEquals(VERSION, ((TextView) aboutActivity.findViewById(R.id.app_version)).getText().toString());
		aboutActivity.findViewById(R.id.settings_back_button).performClick();
		assertTrue(aboutActivity.isFinishing());
	}
}
