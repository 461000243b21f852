package com.calnelor.zuojia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * 阅读：MagazineDetailActivity 翻页、上下栏、目录跳转、下载中的页面刷新，以及网页/电话/地图热点。
 * 杂志按应用的路子准备：目录和内容从替身服务器经 PullXmlUtil 和各 DBUtil 存库，页面由 DownloadUtil 下载。
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		StandIn.server();
		StandIn.resetApp();
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/**
	 * 像应用那样准备一本杂志：WelcomeActivity 取目录存库并建杂志目录；MagazineStoreActivity 取内容，存页数、
	 * 章节和热点(full 为假时当作内容里既无章节也无热点)；MyMagazineActivity 用 DownloadUtil 下载章节图和前 pages 页。
	 */
	static void prepare(Context app, String magId, boolean full, int pages) throws Exception {
		List<MagInfo> mags = PullXmlUtil.listMag(app, null);
		assertNotNull("no catalogue", mags);
		String content = null;
		for (int i = mags.size() - 1; i > -1; i--) {
			MagazineDBUtil.getInstance(app).insert(mags.get(i));
			if (magId.equals(mags.get(i).getId())) {
				content = mags.get(i).getContent();
			}
		}
		new File(Directory.MAGAZINES + "/" + magId).mkdirs();

		HashMap<String, Object> parseData = PullXmlUtil.listMagContext(app, content);
		MagInfo mag = (MagInfo) parseData.get("maginfo");
		@SuppressWarnings("unchecked")
		List<ChapterInfo> chapters = full ? (List<ChapterInfo>) parseData.get("chapters") : new ArrayList<ChapterInfo>();
		assertTrue(MagazineDBUtil.getInstance(app).updatePageNum(mag));
		assertTrue(ChapterDBUtil.getInstance(app).insert(chapters));
		@SuppressWarnings("unchecked")
		HashMap<String, Object> media = (HashMap<String, Object>) parseData.get("multimedias");
		if (full && media != null) {
			MagazineDBUtil.getInstance(app).insertHotPointData(mag, (String) media.get("13"));
			MagazineDBUtil.getInstance(app).insertTelData(mag, (String) media.get("14"));
			MagazineDBUtil.getInstance(app).insertMapData(mag, (String) media.get("15"));
		}
		for (ChapterInfo c : chapters) {
			DownloadUtil.downloadImage(magId, String.format("%03d", c.getChapterIndex()), "t_", false);
		}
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
		intent.putExtra("magBookName", title.split("##")[0]);
		MagazineDetailActivity a = Robolectric.buildActivity(MagazineDetailActivity.class, intent).setup().get();
		settle();
		return a;
	}

	private static void settle() {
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
		touch(v, MotionEvent.ACTION_UP, t, t + 50, x, y);
		settle();
	}

	/** 从右向左划过大半页 */
	private static void swipeLeft(View v) {
		long t = SystemClock.uptimeMillis();
		float y = v.getHeight() / 2f;
		float x = v.getWidth() * 0.9f;
		touch(v, MotionEvent.ACTION_DOWN, t, t, x, y);
		for (int i = 1; i <= 10; i++) {
			touch(v, MotionEvent.ACTION_MOVE, t, t + i * 30, x - i * v.getWidth() * 0.07f, y);
		}
		touch(v, MotionEvent.ACTION_UP, t, t + 330, x - v.getWidth() * 0.7f, y);
		settle();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** 热点层上背景为该图标的热点 */
	private static View hotspot(MagazineDetailActivity a, int drawable) {
		ViewGroup abs = (ViewGroup) a.findViewById(R.id.abs_lt);
		for (int i = 0; i < abs.getChildCount(); i++) {
			View v = abs.getChildAt(i);
			if (shadowOf(v.getBackground()).getCreatedFromResId() == drawable) {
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
		assertEquals("2/4", text(a.getWindow().getDecorView(), R.id.book_page));
		assertEquals("开篇", text(a.getWindow().getDecorView(), R.id.book_title));

		// 再点一下收起上下栏；翻到第三页是第二章
		tap(pager, 100, 200);
		assertFalse(topBar.getVisibility() == View.VISIBLE);
		swipeLeft(pager);
		assertEquals(2, pager.getCurrentItem());
		tap(pager, 100, 200);
		assertEquals("3/4", text(a.getWindow().getDecorView(), R.id.book_page));
		assertEquals("专题：夏日穿搭", text(a.getWindow().getDecorView(), R.id.book_title));
	}

	@Test
	public void chapterListJumpsToChapter() throws Exception {
		prepare(app, "1301", true, 4);
		MagazineDetailActivity a = open("1301");
		YokaViewPager pager = (YokaViewPager) a.findViewById(R.id.detail_view_pager);
		tap(pager, 100, 200);
		a.findViewById(R.id.list_button).performClick();
		settle();
		PopupWindow window = shadowOf(app).getLatestPopupWindow();
		assertTrue(window.isShowing());
		ListView list = (ListView) window.getContentView().findViewById(R.id.pop_list_view);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(2, list.getChildCount());
		View second = list.getChildAt(1);
		assertEquals("003", text(second, R.id.list_win_book_num));
		assertEquals("专题：夏日穿搭", text(second, R.id.list_win_book_title));

		second.performClick();
		settle();
		assertFalse(window.isShowing());
		assertEquals(2, pager.getCurrentItem());
		tap(pager, 100, 200);
		tap(pager, 100, 200);
		assertEquals("3/4", text(a.getWindow().getDecorView(), R.id.book_page));
		assertEquals("专题：夏日穿搭", text(a.getWindow().getDecorView(), R.id.book_title));
	}
}
