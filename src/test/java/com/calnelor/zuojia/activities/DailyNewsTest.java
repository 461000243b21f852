/*
 * Robolectric tests for DailyNewsActivity against the local server that StandIn starts. setUp
 * resets the app's singletons, fetches the news list and stores it in the database, and each test
 * then builds the activity at a chosen position. Detail text and images arrive from background
 * work, so every check on page content goes through pump, which advances the looper's clock until
 * a condition built by titleShown, settledOn or shownImage holds. drag feeds synthetic touch
 * streams to the pager to reach its edges, where the activity loads a newer or older entry or
 * shows a toast.
 */
package com.calnelor.zuojia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.StandIn;
import com.calnelor.zuojia.constants.Directory;
import com.calnelor.zuojia.database.DailyNewsDBUtil;
import com.calnelor.zuojia.entities.DailyNews;
import com.calnelor.zuojia.utils.DailyNewsUtil;
import com.calnelor.zuojia.widget.DailyNewsViewPager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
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
 * 每日资讯：DailyNewsActivity 按 "position" 打开 TABLE_DAILY_NEWS 里的资讯，从替身服务器取详情和图片，
 * 在首页之前/末页之后拖动时加载更新/更早的一条。数据见 stubs/server/data/dailynews.json（201..209，列表给最新7条）。
 */
@RunWith(RobolectricTestRunner.class)
public class DailyNewsTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		// The server has to be up before resetApp and the list fetch, since getAllDailyNews
		// requests the list from it.
		StandIn.server();
		StandIn.resetApp();
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Without an active network the app's network check finds no network type and sends
		// nothing, so this call must come before the fetch.
		StandIn.online(app);
		// 与 WelcomeActivity 一样：取列表存进 TABLE_DAILY_NEWS
		ArrayList<DailyNews> listed = new DailyNewsUtil(app).getAllDailyNews();
		// Seven entries means the newest seven of 201..209, that is 203 through 209, newest first.
		assertEquals(7, listed.size());
		DailyNewsDBUtil.getInstance(app).insert(listed);
	}

	/** Runs the main looper with the clock moving (the pager settles on timed frames) until cond holds. */
	private static boolean pump(Callable<Boolean> cond) throws Exception {
		// Unlike StandIn.waitFor, each pass moves the looper clock forward 50 ms so timed frames
		// and delayed messages run; after 20 s of wall time it gives up and returns false without
		// a final check.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (Boolean.TRUE.equals(cond.call())) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	private static ListView page(DailyNewsViewPager pager, int position) {
		// Can give null for a page that is not built, which titleShown allows for.
		return (ListView) pager.getPositionView(position);
	}

	private static Callable<Boolean> titleShown(final DailyNewsViewPager pager, final int position, final String title) {
		return new Callable<Boolean>() {
			public Boolean call() {
				ListView lv = page(pager, position);
				TextView t = lv == null ? null : (TextView) lv.findViewById(R.id.title);
				return t != null && title.equals(t.getText().toString());
			}
		};
	}

	/** The pager has come to rest on this page. */
	private static Callable<Boolean> settledOn(final DailyNewsViewPager pager, final int position) {
		return new Callable<Boolean>() {
			public Boolean call() {
				// Both checks are needed, since currentItem can change before the scroll animation
				// ends; with a pager width w, resting on page 7 means scrollX is exactly 7w.
				return pager.getCurrentItem() == position && pager.getScrollX() == position * pager.getWidth();
			}
		};
	}

	/** The bitmap a laid-out image row of the page shows, or null. */
	private static Bitmap shownImage(ListView lv) {
		// Walks only the rows the list has laid out as children, so an image row that is not laid
		// out is not found.
		for (int i = 0; i < lv.getChildCount(); i++) {
			ImageView image = (ImageView) lv.getChildAt(i).findViewById(R.id.imageView);
			if (image != null && image.getVisibility() == View.VISIBLE) {
				Drawable d = image.getDrawable();
				if (d instanceof BitmapDrawable) {
					return ((BitmapDrawable) d).getBitmap();
				}
			}
		}
		return null;
	}

	/** A horizontal finger drag of dx pixels across the pager (positive: to the right). */
	private static void drag(DailyNewsViewPager pager, int dx) {
		// All events share the down time t; ten moves 30 ms apart each add a tenth of dx (15 px
		// for dx = 150), and the up event lands at 330 ms on the full offset.
		long t = SystemClock.uptimeMillis();
		float x = pager.getWidth() / 2f;
		float y = pager.getHeight() / 2f;
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, x + dx, y, 0));
	}

	@Test
	public void opensAtPositionWithDetailImageAndDateStrip() throws Exception {
		// 最新7条中最早的是203：编号比它小30以上的缓存目录被清掉
		File old = new File(Directory.DAILY_NEWS_PATH + "172");
		// Worked numbers for the cleanup rule: 203 − 172 = 31, so 172 goes, and 203 − 173 = 30, so
		// 173 stays. The non-short-circuit | lets a directory that was just made or one that
		// already exists both pass.
		File kept = new File(Directory.DAILY_NEWS_PATH + "173");
		assertTrue(old.mkdirs() | old.isDirectory());
		assertTrue(kept.mkdirs() | kept.isDirectory());
		File cached = new File(Directory.DAILY_NEWS_PATH + "208/208a.jpg");
		// Removing any earlier download lets the later isFile check prove that the image was
		// fetched and cached in this run.
		cached.delete();

		// Position 1 of the newest-first list 209..203 is entry 208.
		Intent intent = new Intent(app, DailyNewsActivity.class).putExtra("position", 1);
		ActivityController<DailyNewsActivity> c = Robolectric.buildActivity(DailyNewsActivity.class, intent).setup();
		final DailyNewsActivity activity = c.get();
		final DailyNewsViewPager pager = (DailyNewsViewPager) activity.findViewById(R.id.dailynews_view_pager);
		assertEquals(1, pager.getCurrentItem());

		// 第1页（列表最新在前）是208，标题、日期、正文和图片行来自详情接口
		assertTrue("detail shown", pump(titleShown(pager, 1, "轻食早餐推荐")));
		final ListView lv = page(pager, 1);
		assertEquals("2013/06/17 09:00:00", ((TextView) lv.findViewById(R.id.date)).getText().toString());
		// Position 0 is not checked; the body text, the image URL and the second text follow at
		// positions 1 to 3.
		assertEquals(4, lv.getCount());
		assertEquals("轻食早餐推荐。\n第一段文字介绍今天的话题。", lv.getItemAtPosition(1));
		assertEquals("http://static.example/daily/208a.jpg", lv.getItemAtPosition(2));
		assertEquals("第二段文字给出几条具体建议。", lv.getItemAtPosition(3));
		// The image row fills in only after the bitmap has been downloaded, so it is pumped rather
		// than read at once.
		assertTrue("image row shown", pump(new Callable<Boolean>() {
			public Boolean call() {
				return shownImage(lv) != null;
			}
		}));
		assertEquals(300, shownImage(lv).getWidth());
		assertTrue("image cached", cached.isFile());

		// 日期条显示当前一天
		assertEquals("17", ((TextView) activity.findViewById(R.id.date)).getText().toString());
		assertEquals("6月", ((TextView) activity.findViewById(R.id.month)).getText().toString());
		assertEquals("Monday", ((TextView) activity.findViewById(R.id.day)).getText().toString());
		// The strip's eh_left part becomes visible only after the page settles, so it is pumped.
		assertTrue("date strip shown", pump(new Callable<Boolean>() {
			public Boolean call() {
				return activity.findViewById(R.id.eh_left).getVisibility() == View.VISIBLE;
			}
		}));

		assertFalse(old.exists());
		assertTrue(kept.isDirectory());

		// 关闭时当前页和左右两页（含第0页）的列表都被清掉（有表头的列表 setAdapter(null) 后仍套着一层空的）
		c.pause().stop().destroy();
		// Pages 0 to 2 are page 1 and both of its neighbours.
		for (int p = 0; p <= 2; p++) {
			assertNull("page " + p + " not cleared", ((HeaderViewListAdapter) page(pager, p).getAdapter()).getWrappedAdapter());
		}
	}

	@Test
	public void edgeDragsLoadNewerBeforeFirstOlderPastLastOrToast() throws Exception {
		// 去掉最新的209：第0页208之前还有更新的一条
		DailyNewsDBUtil.getInstance(app).delete("209");
		// With 209 gone the stored list is 208..203, so page 0 shows 208 and page 6 shows 203.
		Intent intent = new Intent(app, DailyNewsActivity.class).putExtra("position", 0);
		DailyNewsActivity activity = Robolectric.buildActivity(DailyNewsActivity.class, intent).setup().get();
		final DailyNewsViewPager pager = (DailyNewsViewPager) activity.findViewById(R.id.dailynews_view_pager);
		assertTrue(pump(titleShown(pager, 0, "轻食早餐推荐")));

		// 第0页再往右拖：取更新的209，插在最前
		drag(pager, 150);
		// A rightward drag on page 0 pulls past the first page; the fetched 209 is inserted at
		// index 0, which pushes 208 to page 1, as the next check confirms.
		assertTrue("newer loaded", pump(titleShown(pager, 0, "本周新品速递")));
		assertTrue(pump(titleShown(pager, 1, "轻食早餐推荐")));
		// 209之前没有了
		ShadowToast.reset();
		// The toast was reset just before, so the latest toast can only come from this drag.
		drag(pager, 150);
		// Gives the looper time to show the toast.
		StandIn.run(200);
		assertEquals(app.getString(R.string.daily_frist), ShadowToast.getTextOfLatestToast());
		// The pager stays on page 0 because nothing was added.
		assertEquals(0, pager.getCurrentItem());

		// 末页203（第6页）再往左拖：取更早的202，接在后面并翻过去；再拖取201
		pager.setCurrentItem(6, false);
		// With 209 in front the list holds seven pages, 0 to 6, with 203 at page 6; setCurrentItem
		// with false jumps there without animation, and the leftward drag then passes the last
		// page.
		drag(pager, -150);
		assertTrue("older loaded", pump(titleShown(pager, 7, "亚麻衬衫的五种穿法")));
		// The pager also moves onto the appended page, so the next drag starts from the new last
		// page.
		assertTrue(pump(settledOn(pager, 7)));
		drag(pager, -150);
		assertTrue("oldest loaded", pump(titleShown(pager, 8, "初夏色彩指南")));
		assertTrue(pump(settledOn(pager, 8)));
		// 201之后没有了
		ShadowToast.reset();
		drag(pager, -150);
		StandIn.run(200);
		assertEquals(app.getString(R.string.daily_last), ShadowToast.getTextOfLatestToast());
		// Still page 8, the last of nine pages once 202 and 201 have been appended.
		assertEquals(8, pager.getCurrentItem());
	}

	@Test
	public void dragWithoutParsedListDateKeepsDateStripHidden() throws Exception {
		// 208的列表日期没有时间部分，解析不出 mDate：翻页时日期条不动，也不崩溃
		DailyNews undated = null;
		// A fresh fetch supplies a DailyNews for 208 that the test can alter before storing it
		// again.
		for (DailyNews n : new DailyNewsUtil(app).getAllDailyNews()) {
			if (n.getId() == 208) {
				undated = n;
			}
		}
		// A list date with no time part cannot be parsed into the activity's date, which is the
		// case this test covers.
		undated.setListDate("2013/06/17");
		// Deleting and then inserting swaps the stored 208 for the altered copy.
		DailyNewsDBUtil.getInstance(app).delete("208");
		ArrayList<DailyNews> one = new ArrayList<DailyNews>();
		one.add(undated);
		DailyNewsDBUtil.getInstance(app).insert(one);

		Intent intent = new Intent(app, DailyNewsActivity.class).putExtra("position", 1);
		DailyNewsActivity activity = Robolectric.buildActivity(DailyNewsActivity.class, intent).setup().get();
		final DailyNewsViewPager pager = (DailyNewsViewPager) activity.findViewById(R.id.dailynews_view_pager);
		assertTrue(pump(titleShown(pager, 1, "轻食早餐推荐")));
		drag(pager, -150);
		// Dragging left from page 1 lands on page 2, the kind of page change that would move the
		// date strip.
		assertTrue(pump(settledOn(pager, 2)));
		// The strip stays hidden, and reaching this line shows the activity did not crash.
		assertTrue(activity.findViewById(R.id.eh_left).getVisibility() != View.VISIBLE);
	}
}
