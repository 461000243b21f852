package com.calnelor.zuojia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListView;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.StandIn;
import com.calnelor.zuojia.database.MagazineDBUtil;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		StandIn.server();
		StandIn.resetApp();
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** The splash loads the catalogue; returns MainActivity as the app starts it. */
	static MainActivity start(final Application app) throws Exception {
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		final Intent[] next = new Intent[1];
		StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(app).getNextStartedActivity();
				return next[0] != null;
			}
		}, 20000);
		assertNotNull("splash did not go on", next[0]);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The activity of tab N, started from its tab's intent as the TabHost does. */
	static <T extends Activity> T tab(MainActivity main, int n, Class<T> type) {
		android.widget.TabHost host = main.getTabHost();
		host.setCurrentTab(n);
		Intent in = shadowOf(host).getCurrentTabSpec() == null ? null : org.robolectric.shadow.api.Shadow.<org.robolectric.shadows.ShadowTabHost.ShadowTabSpec>extract(shadowOf(host).getCurrentTabSpec()).getContentAsIntent();
		return Robolectric.buildActivity(type, in).setup().get();
	}

	@Test
	public void explore() throws Exception {
		System.out.println("NET " + com.calnelor.zuojia.utils.NetworkUtil.isConnected(app));
		java.net.HttpURLConnection hc = (java.net.HttpURLConnection) new java.net.URL("http://mobservices.vendor.example/fashion.ashx").openConnection();
		System.out.println("HTTP " + hc.getResponseCode());
		try { org.apache.http.client.HttpClient c = new org.apache.http.impl.client.DefaultHttpClient(); org.apache.http.HttpResponse r = c.execute(com.calnelor.zuojia.utils.HeaderUtil.constructHeader(app, null, null, com.calnelor.zuojia.constants.InterfaceType.ACHIEVE_MAGAZINE_COVER)); System.out.println("HC " + r.getStatusLine()); } catch (Throwable t) { t.printStackTrace(System.out); }
		System.out.println("LIST " + com.calnelor.zuojia.utils.PullXmlUtil.listMag(app, null));
		MainActivity main = start(app);
		MagazineStoreActivity cur = tab(main, 0, MagazineStoreActivity.class);
		ListView lv = (ListView) cur.findViewById(R.id.internal_listview);
		System.out.println("LV " + lv + " count=" + lv.getCount() + " children=" + lv.getChildCount());
		StandIn.run(2000);
		for (int i = 0; i < lv.getChildCount(); i++) System.out.println("child " + lv.getChildAt(i));
		GridView g = (GridView) cur.findViewById(R.id.gridView);
		System.out.println("GRID " + g + (g == null ? "" : " count=" + g.getCount() + " children=" + g.getChildCount()));
		System.out.println("ROWS " + MagazineDBUtil.getInstance(app).selectAllVisibleBookMagCount());
		System.out.println("DLG " + org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
		g.performItemClick(g.getChildAt(0), 0, 0);
		StandIn.waitFor(new Callable<Boolean>() { public Boolean call() { return main.getTabHost().getCurrentTab() == 1; } }, 20000);
		System.out.println("TAB " + main.getTabHost().getCurrentTab() + " intent=" + app.getClass());
		MyMagazineActivity my = tab(main, 1, MyMagazineActivity.class);
		StandIn.run(5000);
		System.out.println("STATE " + MagazineDBUtil.getInstance(app).getDownloadState("1303") + " " + MagazineDBUtil.getInstance(app).getPagesCount("1303"));
		System.out.println("FILES " + java.util.Arrays.toString(new java.io.File(com.calnelor.zuojia.constants.Directory.MAGAZINES + "/1303").list()));
	}
}
