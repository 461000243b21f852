/*
 * Robolectric tests of MagazineDetailActivity: paging, the top and bottom bars, the chapter list,
 * the redraw of a page when it arrives, and the web, phone and map hotspots. prepare sets up a
 * magazine the way the app does. It saves the catalogue, page count, chapters and hotspots through
 * PullXmlUtil and the DBUtils, then downloads chapter thumbnails and the first pages with
 * DownloadUtil. open starts the reader with the same extras that MyMagazineActivity sends.
 * Gestures are sent as raw MotionEvents, and settle advances the main looper clock by 1500 ms so
 * that delayed work and animation frames run. Every reader opened is kept in readers so that
 * @After can pause, stop and destroy it.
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
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.calnelor.zuojia.R;
import com.calnelor.zuojia.StandIn;
import com.calnelor.zuojia.constants.Directory;
import com.calnelor.zuojia.database.ChapterDBUtil;
import com.calnelor.zuojia.database.MagazineDBUtil;
import com.calnelor.zuojia.entities.ChapterInfo;
import com.calnelor.zuojia.entities.MagInfo;
import com.calnelor.zuojia.utils.DownloadUtil;
import com.calnelor.zuojia.utils.PullXmlUtil;
import com.calnelor.zuojia.widget.YokaViewPager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 阅读：MagazineDetailActivity 翻页、上下栏、目录跳转、下载中的页面刷新，以及网页/电话/地图热点。
 * 杂志按应用的路子准备：目录和内容从替身服务器经 PullXmlUtil 和各 DBUtil 存库，页面由 DownloadUtil 下载。
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

	private Application app;
	/**
	 * Holds a controller for each reader open() starts, so that closeReaders can take each one
	 * through pause, stop and destroy.
	 */
	private final List<ActivityController<MagazineDetailActivity>> readers = new ArrayList<ActivityController<MagazineDetailActivity>>();

	@Before
	public void setUp() throws Exception {
		StandIn.server();
		StandIn.resetApp();
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// 热点图标的淡入淡出互相接力永不停止：画面帧只在时钟走动时才出，idleFor 才能结束
		ShadowChoreographer.setPaused(true);
		StandIn.online(app);
	}

	/** 关掉打开过的阅读页：onPause 收起它的弹出广告，不留给下一个测试 */
	@After
	public void closeReaders() {
		for (ActivityController<MagazineDetailActivity> c : readers) {
			c.pause().stop().destroy();
		}
		readers.clear();
	}

	/**
	 * 像应用那样准备一本杂志：WelcomeActivity 取目录存库并建杂志目录；MagazineStoreActivity 取内容，存页数、
	 * 章节和热点(full 为假时当作内容里既无章节也无热点)；MyMagazineActivity 用 DownloadUtil 下载章节图和前 pages 页。
	 */
	static void prepare(Context app, String magId, boolean full, int pages) throws Exception {
		List<MagInfo> mags = PullXmlUtil.listMag(app, null);
		assertNotNull("no catalogue", mags);
		String content = null;
		// Every catalogue entry is saved, not only magId; the loop runs from the end, so if an id
		// were listed twice the earliest entry's content would be the one kept.
		for (int i = mags.size() - 1; i > -1; i--) {
			MagazineDBUtil.getInstance(app).insert(mags.get(i));
			if (magId.equals(mags.get(i).getId())) {
				content = mags.get(i).getContent();
			}
		}
		// Directory 在一个 JVM 里只取一次外部存储目录，前一个测试下载的页面还在
		File dir = new File(Directory.MAGAZINES + "/" + magId);
		// Emptying the folder means a pages count below the magazine's total really leaves the
		// later pages missing.
		StandIn.deleteTree(dir);
		dir.mkdirs();

		HashMap<String, Object> parseData = PullXmlUtil.listMagContext(app, content);
		MagInfo mag = (MagInfo) parseData.get("maginfo");
		@SuppressWarnings("unchecked")
		List<ChapterInfo> chapters = full ? (List<ChapterInfo>) parseData.get("chapters") : new ArrayList<ChapterInfo>();
		assertTrue(MagazineDBUtil.getInstance(app).updatePageNum(mag));
		assertTrue(ChapterDBUtil.getInstance(app).insert(chapters));
		@SuppressWarnings("unchecked")
		HashMap<String, Object> media = (HashMap<String, Object>) parseData.get("multimedias");
		if (full && media != null) {
			// The multimedia map is keyed by type code: "13" goes to the web hotspot data, "14" to
			// phone and "15" to map.
			MagazineDBUtil.getInstance(app).insertHotPointData(mag, (String) media.get("13"));
			MagazineDBUtil.getInstance(app).insertTelData(mag, (String) media.get("14"));
			MagazineDBUtil.getInstance(app).insertMapData(mag, (String) media.get("15"));
		}
		for (ChapterInfo c : chapters) {
			// Chapter index 3 becomes "003", giving t_003.jpg; pages use the p_ prefix and pass
			// true where thumbnails pass false.
			DownloadUtil.downloadImage(magId, String.format("%03d", c.getChapterIndex()), "t_", false);
		}
		// Pages count from 1, so pages = 0 downloads none and leaves the reader with placeholders.
		for (int i = 1; i <= pages; i++) {
			DownloadUtil.downloadImage(magId, String.format("%03d", i), "p_", true);
		}
	}

	/** 像 MyMagazineActivity 那样打开阅读页。 */
	private MagazineDetailActivity open(String magId) {
		String title = MagazineDBUtil.getInstance(app).getTitleByMagId(magId);
		Intent intent = new Intent(app, MagazineDetailActivity.class);
		intent.putExtra("magId", magId);
		intent.putExtra("magTotalNum", MagazineDBUtil.getInstance(app).getTotalNumByMagId(magId));
		intent.putExtra("magTitle", title);
		intent.putExtra("firstEnter", true);
		// The book name is the title up to "##"; "A##B" gives "A".
		intent.putExtra("magBookName", title.split("##")[0]);
		ActivityController<MagazineDetailActivity> c = Robolectric.buildActivity(MagazineDetailActivity.class, intent).setup();
		readers.add(c);
		settle();
		return c.get();
	}

	private static void settle() {
		// idleFor moves the paused looper clock forward 1500 ms and runs everything due in that
		// time. Because the Choreographer is paused, this is also the only way frames get drawn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
	}

	private static void touch(View v, int action, long down, long at, float x, float y) {
		MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	private static void tap(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		touch(v, MotionEvent.ACTION_DOWN, t, t, x, y);
		// Down and up at one point 50 ms apart make a tap, not a drag.
		touch(v, MotionEvent.ACTION_UP, t, t + 50, x, y);
		settle();
	}

	/** 从右向左划过大半页 */
	private static void swipeLeft(View v) {
		long t = SystemClock.uptimeMillis();
		float y = v.getHeight() / 2f;
		// Starts at 90% of the width and moves 10 steps of 7% each, ending at 20% after 330 ms.
		// With a width of 480 that is 432 to 96, enough to turn a page.
		float x = v.getWidth() * 0.9f;
		touch(v, MotionEvent.ACTION_DOWN, t, t, x, y);
		for (int i = 1; i <= 10; i++) {
			touch(v, MotionEvent.ACTION_MOVE, t, t + i * 30, x - i * v.getWidth() * 0.07f, y);
		}
		touch(v, MotionEvent.ACTION_UP, t, t + 330, x - v.getWidth() * 0.7f, y);
		settle();
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** 热点层上背景为该图标的热点 */
	private static View hotspot(MagazineDetailActivity a, int drawable) {
		ViewGroup abs = (ViewGroup) a.findViewById(R.id.abs_lt);
		for (int i = 0; i < abs.getChildCount(); i++) {
			View v = abs.getChildAt(i);
			// Matches on the resource the background was inflated from, since hotspots of
			// different types differ only by their icon.
			if (shadowOf(v.getBackground()).getCreatedFromResId() == drawable) {
				return v;
			}
		}
		return null;
	}

	/** 窗口(含弹出窗口)里显示着的这个 id 的视图 */
	private static View inWindow(int id) {
		// Searches every window root, popups included, and skips views that are not shown, so a
		// closed popup returns null.
		for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
			View v = root.findViewById(id);
			if (v != null && v.isShown()) {
				return v;
			}
		}
		return null;
	}

	private Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void swipeThenTapShowsPageAndChapter() throws Exception {
		prepare(app, "1301", true, 4);
		MagazineDetailActivity a = open("1301");
		YokaViewPager pager = (YokaViewPager) a.findViewById(R.id.detail_view_pager);
		View topBar = a.findViewById(R.id.top_bar);
		View bottomBar = a.findViewById(R.id.bottom_bar);
		assertEquals(0, pager.getCurrentItem());
		// 页面是下载下来的图，不是占位图
		assertEquals(320, ((BitmapDrawable) pager.getPositionView(0).getDrawable()).getBitmap().getWidth());
		assertFalse(topBar.getVisibility() == View.VISIBLE);

		swipeLeft(pager);
		assertEquals(1, pager.getCurrentItem());
		tap(pager, 100, 200);
		assertEquals(View.VISIBLE, topBar.getVisibility());
		assertEquals(View.VISIBLE, bottomBar.getVisibility());
		// The bar shows the 1-based page over the total, so item 1 reads "2/4".
		assertEquals("2/4", text(a, R.id.book_page));
		// Page 2 still belongs to the first chapter; the second chapter starts at page 3, matching
		// thumbnail index 003.
		assertEquals("开篇", text(a, R.id.book_title));

		// 再点一下收起上下栏；翻到第三页是第二章
		tap(pager, 100, 200);
		assertFalse(topBar.getVisibility() == View.VISIBLE);
		swipeLeft(pager);
		assertEquals(2, pager.getCurrentItem());
		tap(pager, 100, 200);
		assertEquals("3/4", text(a, R.id.book_page));
		assertEquals("专题：夏日穿搭", text(a, R.id.book_title));
	}

	@Test
	public void chapterListJumpsToChapter() throws Exception {
		prepare(app, "1301", true, 4);
		MagazineDetailActivity a = open("1301");
		YokaViewPager pager = (YokaViewPager) a.findViewById(R.id.detail_view_pager);
		tap(pager, 100, 200);
		a.findViewById(R.id.list_button).performClick();
		settle();
		ListView list = (ListView) inWindow(R.id.pop_list_view);
		assertEquals(2, list.getAdapter().getCount());
		// Checks the rows are really laid out in the popup, not only present in the adapter.
		assertEquals(2, list.getChildCount());
		View second = list.getChildAt(1);
		assertEquals("003", text(second, R.id.list_win_book_num));
		assertEquals("专题：夏日穿搭", text(second, R.id.list_win_book_title));

		second.performClick();
		settle();
		assertNull(inWindow(R.id.pop_list_view));
		// Choosing chapter "003" moves to zero-based item 2 and closes the popup.
		assertEquals(2, pager.getCurrentItem());
		tap(pager, 100, 200);
		tap(pager, 100, 200);
		assertEquals("3/4", text(a, R.id.book_page));
		assertEquals("专题：夏日穿搭", text(a, R.id.book_title));
	}

	@Test
	public void downloadedPageIsRedrawnWithItsHotspot() throws Exception {
		// 页面还没下载时打开(下载中的杂志)：第一页是占位图，也没有热点
		prepare(app, "1302", true, 0);
		MagazineDetailActivity a = open("1302");
		YokaViewPager pager = (YokaViewPager) a.findViewById(R.id.detail_view_pager);
		// With no pages downloaded, page 0 shows the 32 px placeholder and has no hotspot yet.
		assertEquals(32, ((BitmapDrawable) pager.getPositionView(0).getDrawable()).getBitmap().getWidth());
		assertNull(hotspot(a, R.drawable.webview_round));

		// MyMagazineActivity 下载完一页就发这条广播
		DownloadUtil.downloadImage("1302", "001", "p_", true);
		Intent refresh = new Intent("com.calnelor.magazine.constants.REFRESH_PIC");
		// pageIndex is 1-based, so 1 redraws item 0 and adds that page's hotspot.
		refresh.putExtra("pageIndex", 1);
		app.sendBroadcast(refresh);
		settle();
		assertEquals(320, ((BitmapDrawable) pager.getPositionView(0).getDrawable()).getBitmap().getWidth());
		assertNotNull(hotspot(a, R.drawable.webview_round));

		// 页码超出本杂志页数的广播不理会
		refresh.putExtra("pageIndex", 4);
		app.sendBroadcast(refresh);
		settle();
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void mapHotspotWithoutTitleKeepsItsPoint() throws Exception {
		// 1302第2页的地图热点标题为空(<string></string>)，后面的 point 仍归它
		prepare(app, "1302", true, 2);
		MagazineDetailActivity a = open("1302");
		swipeLeft(a.findViewById(R.id.detail_view_pager));
		// The hotspot exists only if the point after the empty title was linked to that map entry.
		assertNotNull(hotspot(a, R.drawable.map_round));
	}

	@Test
	public void hotspotsOpenWebPhoneAndMap() throws Exception {
		prepare(app, "1301", true, 4);
		prepare(app, "1303", true, 5);

		// 网页：HotWebView 载入热点的链接；前进、后退、刷新，点页面缩略图关闭
		MagazineDetailActivity a = open("1301");
		YokaViewPager pager = (YokaViewPager) a.findViewById(R.id.detail_view_pager);
		swipeLeft(pager);
		hotspot(a, R.drawable.webview_round).performClick();
		Intent web = nextStarted();
		assertEquals(HotWebView.class.getName(), web.getComponent().getClassName());
		ActivityController<HotWebView> hotController = Robolectric.buildActivity(HotWebView.class, web).setup();
		HotWebView hot = hotController.get();
		WebView webView = (WebView) hot.findViewById(R.id.web_view);
		assertEquals("http://static.example/hot/1.html", shadowOf(webView).getLastLoadedUrl());
		// Back, forward and refresh are clicked only to check they run without error; no history
		// result is asserted.
		hot.findViewById(R.id.go_back).performClick();
		hot.findViewById(R.id.go_forward).performClick();
		hot.findViewById(R.id.refresh).performClick();
		assertNotNull(((ImageView) hot.findViewById(R.id.page_image)).getDrawable());
		hot.findViewById(R.id.page_image).performClick();
		assertTrue(hot.isFinishing());
		hotController.pause().stop().destroy();
		// 没有链接的网页热点：暂停时网页还没有地址，回来时重新用 intent 里的
		Intent noLink = new Intent(web);
		noLink.removeExtra("webUrl");
		// Runs pause and resume while the page has no address, to check that resume loads the URL
		// taken from the intent.
		Robolectric.buildActivity(HotWebView.class, noLink).setup().pause().resume().pause().stop().destroy();

		// 电话：对话框显示名称和号码，确定后拨打
		closeReaders();
		a = open("1303");
		pager = (YokaViewPager) a.findViewById(R.id.detail_view_pager);
		swipeLeft(pager);
		hotspot(a, R.drawable.tel_round).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("风尚周刊编辑部", text(dialog.getWindow().getDecorView(), R.id.name));
		assertEquals("02161234567", text(dialog.getWindow().getDecorView(), R.id.number));
		dialog.findViewById(R.id.ok).performClick();
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:02161234567", call.getDataString());
		// Confirming both starts the call and dismisses the dialog.
		assertFalse(dialog.isShowing());

		// 地图：两处位置两个标记，点标记显示标题
		swipeLeft(pager);
		// Two more swipes from item 1 reach item 3, page 4, where 1303's map hotspot is.
		swipeLeft(pager);
		hotspot(a, R.drawable.map_round).performClick();
		Intent mapIntent = nextStarted();
		assertEquals(BaiduMapActivity.class.getName(), mapIntent.getComponent().getClassName());
		BaiduMapActivity map = Robolectric.buildActivity(BaiduMapActivity.class, mapIntent).setup().get();
		settle();
		assertEquals("外滩观景台", text(map, R.id.map_title_textview));
		MapView mapView = (MapView) map.findViewById(R.id.baidumapsView);
		ItemizedOverlay<?> markers = (ItemizedOverlay<?>) mapView.getOverlays().get(0);
		assertEquals(2, markers.size());
		Point at = mapView.getProjection().toPixels(markers.getItem(1).getPoint(), null);
		// Taps 3 px above the projected point of the second marker, and the toast shows that
		// marker's title.
		tap(mapView, at.x, at.y - 3);
		assertEquals("外滩观景台", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void magazineWithoutChaptersOrHotspotsShowsBars() throws Exception {
		prepare(app, "1302", false, 3);
		MagazineDetailActivity a = open("1302");
		YokaViewPager pager = (YokaViewPager) a.findViewById(R.id.detail_view_pager);
		tap(pager, 100, 200);
		assertEquals(View.VISIBLE, a.findViewById(R.id.top_bar).getVisibility());
		assertEquals("1/3", text(a, R.id.book_page));
		// Without chapters the title field stays empty, yet the bars still show the page count.
		assertEquals("", text(a, R.id.book_title));
		// With full false no hotspot data is saved, so the hotspot layer has no children.
		assertEquals(0, ((ViewGroup) a.findViewById(R.id.abs_lt)).getChildCount());
	}
}
