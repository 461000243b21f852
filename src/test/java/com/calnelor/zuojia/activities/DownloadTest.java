/*
 * Robolectric tests that follow a magazine from a tap in the store, through the download on the My
 * Magazines tab, to the reader. Each test uses the Application that StoreTest.prepare returns. It
 * polls with StandIn.waitFor, up to WAIT, for conditions that other threads make true: download
 * state in MagazineDBUtil, lines in the recorded request logs, or the static
 * MyMagazineActivity.networkStatus flag. It then checks files under Directory.MAGAZINES and the
 * grids in both tabs. tearDown removes that directory so pages from one test cannot satisfy
 * another test's file checks.
 */
package com.calnelor.zuojia.activities;

import static com.calnelor.zuojia.activities.StoreTest.WAIT;
import static com.calnelor.zuojia.activities.StoreTest.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.StandIn;
import com.calnelor.zuojia.activities.StoreTest.Tabs;
import com.calnelor.zuojia.application.MagazineApplication;
import com.calnelor.zuojia.constants.Directory;
import com.calnelor.zuojia.database.ChapterDBUtil;
import com.calnelor.zuojia.database.MagazineDBUtil;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 下载一本杂志：商城点击取内容 XML、存页数章节热点、上报下载，转到我的杂志；我的杂志逐本下载章节图和页面，
 * 其余排队，显示进度，完成后置状态 1 并刷新商城。
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		app = StoreTest.prepare();
	}

	@After
	public void tearDown() {
		// Directory.MAGAZINES is one path shared by every test, so the whole tree is deleted
		// rather than one magazine folder.
		StandIn.deleteTree(new File(Directory.MAGAZINES));
	}

	private MagazineDBUtil db() {
		return MagazineDBUtil.getInstance(app);
	}

	@Test
	public void storeTapDownloadsMagazine() throws Exception {
		Tabs tabs = StoreTest.start(app);
		Activity store = tabs.follow();
		// The tap both writes the parsed content to the database and puts the request intent that
		// the second tab reads into the DataHolder.
		StoreTest.tapInStore(tabs, store, "1301");
		// 商城经 DataHolder 交给第二个 tab 的请求
		Intent request = ((MagazineApplication) app).getDataHolder().getIntent();
		assertTrue(request.getBooleanExtra("download", false));
		assertEquals("1301", request.getStringExtra("magID"));
		// totalNum is the page count from the content XML, and the same 4 is saved in the database
		// below.
		assertEquals(4, request.getIntExtra("totalNum", 0));
		// 内容 XML 存下了页数、章节和三种热点，下载也上报了
		assertEquals(4, db().getTotalNumByMagId("1301"));
		Cursor chapters = ChapterDBUtil.getInstance(app).selectAll("1301");
		assertEquals(2, chapters.getCount());
		chapters.close();
		assertNotNull(db().getWebData("1301"));
		assertNotNull(db().getTelData("1301"));
		assertNotNull(db().getMapData("1301"));
		// The report is sent in the background, so a single check right after the tap could run
		// before the log line exists.
		assertTrue("download reported", StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return StandIn.recorded("download-reports.log").contains("\"magazine\":\"1301\"");
			}
		}, WAIT));

		// Following the tab brings up MyMagazineActivity, and from this point its download runs
		// while the test polls.
		MyMagazineActivity shelf = (MyMagazineActivity) tabs.follow();
		assertTrue("download done", StandIn.waitFor(state(app, "1301", 1), WAIT));
		StandIn.run(200);
		File dir = new File(Directory.MAGAZINES + "/1301");
		// Two chapters give thumbnails t_001 and t_003, named by chapter index, and the four pages
		// give p_001 to p_004.
		for (String name : new String[] { "t_001.jpg", "t_003.jpg", "p_001.jpg", "p_002.jpg", "p_003.jpg", "p_004.jpg" }) {
			assertTrue(name, new File(dir, name).isFile());
		}
		// Page numbers start at 1, so a request for page 0 would mean the loop is off by one.
		assertFalse("page 0 asked for", StandIn.recorded("requests.log").contains("/1301/images/p_000.jpg"));
		assertEquals(4, db().getPagesCount("1301"));
		// 书架：一本，已完成，进度满
		GridView shelfGrid = (GridView) shelf.findViewById(R.id.grid_view);
		assertEquals(1, shelfGrid.getCount());
		View cell = shelfGrid.getChildAt(0);
		assertEquals(app.getString(R.string.mag_look_over), ((TextView) cell.findViewById(R.id.status_button)).getText().toString());
		ProgressBar bar = (ProgressBar) cell.findViewById(R.id.progress);
		// Max is the total page count and progress is the number of pages fetched, so 4/4 means
		// complete.
		assertEquals(4, bar.getMax());
		assertEquals(4, bar.getProgress());
		// 商城收到完成消息，重查了网格
		GridView storeGrid = StoreTest.storeGrid(store);
		Cursor row = (Cursor) storeGrid.getItemAtPosition(StoreTest.positionOf(storeGrid, "1301"));
		// A value of 1 shows the store reloaded its cursor after the finished message.
		assertEquals(1, row.getInt(row.getColumnIndex("MAG_CLICK_STATE")));

		// 点书架上的杂志打开阅读页
		shelfGrid.performItemClick(cell, 0, shelfGrid.getItemIdAtPosition(0));
		Intent read = shadowOf(app).getNextStartedActivity();
		assertEquals(MagazineDetailActivity.class.getName(), read.getComponent().getClassName());
		assertEquals("1301", read.getStringExtra("magId"));
		assertEquals(4, read.getIntExtra("magTotalNum", 0));
		assertEquals(1, shelfGrid.getAdapter().getCount());
	}

	/** The image host drops every connection (host) or answers again (null). */
	private static void drop(String host) throws Exception {
		// With a host the request makes that host drop its connections, and with null it answers
		// again; the 200 check makes a failed switch fail here and not later as a timeout.
		HttpURLConnection c = (HttpURLConnection) new URL("http://mobservices.vendor.example/_standin/drop"
				+ (host == null ? "" : "?host=" + host)).openConnection();
		assertEquals(HttpURLConnection.HTTP_OK, c.getResponseCode());
		c.disconnect();
	}

	@Test
	public void secondDownloadWaitsThenRuns() throws Exception {
		Tabs tabs = StoreTest.start(app);
		Activity store = tabs.follow();
		// 下载时网络断了：DownloadUtil 记为断网，任务停下但仍占着下载位，状态留在 0
		StoreTest.tapInStore(tabs, store, "1301");
		drop("images.example");
		try {
			tabs.follow();
			assertTrue("download stopped", StandIn.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return !MyMagazineActivity.networkStatus;
				}
			}, WAIT));
			StandIn.awaitTasks(WAIT);
		} finally {
			drop(null);
		}
		// State 0 with 0 pages shows the stopped download recorded nothing as done, yet it still
		// holds the download slot.
		assertEquals(0, db().getDownloadState("1301"));
		assertEquals(0, db().getPagesCount("1301"));

		// 网络回来后点第二本：排队等待（状态 2）
		store = tabs.press(R.id.magazines_store);
		StoreTest.tapInStore(tabs, store, "1302");
		tabs.follow();
		StandIn.awaitTasks(WAIT);
		assertTrue(MyMagazineActivity.networkStatus);
		// State 2 means queued: 1301 still holds the slot, so 1302 waits and none of its pages
		// appear.
		assertEquals(2, db().getDownloadState("1302"));
		assertEquals(0, db().getDownloadState("1301"));
		assertFalse(new File(Directory.MAGAZINES + "/1302/p_001.jpg").exists());

		// 再次启动：未完成的 1301 接着下，完成后等待中的 1302 开始下
		tabs.destroy();
		StandIn.resetApp();
		tabs = StoreTest.start(app);
		tabs.press(R.id.my_magazines);
		assertTrue("first done", StandIn.waitFor(state(app, "1301", 1), WAIT));
		assertTrue("second done", StandIn.waitFor(state(app, "1302", 1), WAIT));
		assertTrue(new File(Directory.MAGAZINES + "/1301/p_004.jpg").isFile());
		assertTrue(new File(Directory.MAGAZINES + "/1302/p_003.jpg").isFile());
		assertEquals(3, db().getPagesCount("1302"));
	}

	@Test
	public void missingPageIsSkipped() throws Exception {
		// 1304 说有 3 页，替身上没有第 2 页：404 不算出错，跳过这页，网络状态不变，照样记为完成
		Tabs tabs = StoreTest.start(app);
		StoreTest.tapInStore(tabs, tabs.follow(), "1304");
		tabs.follow();
		assertTrue("download done", StandIn.waitFor(state(app, "1304", 1), WAIT));
		File dir = new File(Directory.MAGAZINES + "/1304");
		assertTrue(new File(dir, "p_001.jpg").isFile());
		assertFalse(new File(dir, "p_002.jpg").exists());
		assertTrue(new File(dir, "p_003.jpg").isFile());
		assertEquals(3, db().getPagesCount("1304"));
		assertTrue(MyMagazineActivity.networkStatus);
	}
}
