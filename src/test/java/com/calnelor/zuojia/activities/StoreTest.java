/*
 * Covers the magazine store tab and the my magazines shelf, starting from a full app start.
 * prepare resets the server, the app and the magazine folder. start runs the splash until it
 * starts something, destroys it, and wraps a new MainActivity in Tabs. Tabs keeps one controller
 * per tab, and follow keeps them in step with the TabHost's current tab. The grid helpers find
 * magazines through the MAG_ID column of the cursor behind each cell. tearDown deletes the
 * magazine folder after each test, and the static helpers are package-visible for other tests to
 * call.
 */
package com.calnelor.zuojia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.StandIn;
import com.calnelor.zuojia.constants.Directory;
import com.calnelor.zuojia.database.DailyNewsDBUtil;
import com.calnelor.zuojia.database.MagazineDBUtil;
import com.calnelor.zuojia.entities.DailyNews;
import com.calnelor.zuojia.widget.MagazineStoreGallery;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowTabHost;

/**
 * 杂志商城（MainActivity 的第一个 tab）：目录网格（封面、下载状态）、每日资讯画廊和圆点、检查更新、返回键退出；
 * 我的杂志长按删除。
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	/**
	 * Upper bound in milliseconds for every asynchronous wait in these tests.
	 */
	static final int WAIT = 20000;

	private Application app;

	@Before
	public void setUp() throws Exception {
		app = prepare();
	}

	/** Leaves no magazine files for other tests: Directory fixes its paths once per JVM, so they outlive a test. */
	@After
	public void tearDown() {
		StandIn.deleteTree(new File(Directory.MAGAZINES));
	}

	/** A device with a mounted card and a network, its magazine folder empty (a new process). */
	static Application prepare() throws Exception {
		StandIn.server();
		StandIn.resetApp();
		// Static flag, set true before any screen is built.
		MyMagazineActivity.networkStatus = true;
		Application app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		StandIn.online(app);
		// Cleared here as well as in tearDown, so each test starts with an empty magazine folder.
		StandIn.deleteTree(new File(Directory.MAGAZINES));
		return app;
	}

	/** The app's start: the splash loads the catalogue and daily news and moves on; then MainActivity. */
	static Tabs start(final Application app) throws Exception {
		ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
		final Intent[] next = new Intent[1];
		StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(app).getNextStartedActivity();
				return next[0] != null;
			}
		}, WAIT);
		assertNotNull("splash did not go on", next[0]);
		// The splash is destroyed once it has started its next activity. That intent is not used:
		// MainActivity is built fresh, without it.
		welcome.pause().stop().destroy();
		return new Tabs(Robolectric.buildActivity(MainActivity.class).setup().get());
	}

	/**
	 * MainActivity's tabs run as its LocalActivityManager runs them (Robolectric's TabHost only records the
	 * current tab): the tab left is paused, the current one started from its tab intent, later resumed.
	 */
	static final class Tabs {
		final MainActivity main;
		/**
		 * One controller per tab index 0 to 2, null until that tab is first shown.
		 */
		private final ActivityController<?>[] tabs = new ActivityController<?>[3];
		/**
		 * Index of the tab in front. It is -1 before the first follow, so nothing is paused then.
		 */
		private int shown = -1;

		Tabs(MainActivity main) throws Exception {
			this.main = main;
			follow();
		}

		/** Brings the TabHost's current tab to the front and returns its activity. */
		@SuppressWarnings("unchecked")
		Activity follow() throws Exception {
			TabHost host = main.getTabHost();
			int n = host.getCurrentTab();
			// Same tab as last time: nothing is paused, built or resumed, and the existing
			// activity is returned.
			if (n != shown) {
				if (shown >= 0) {
					// Only the front tab is resumed, so it is the only one paused on leaving.
					tabs[shown].pause();
				}
				if (tabs[n] == null) {
					ShadowTabHost.ShadowTabSpec spec = Shadow.extract(shadowOf(host).getCurrentTabSpec());
					Intent intent = spec.getContentAsIntent();
					// The tab's activity class is loaded by the name in the spec intent's
					// component, then built from that same intent.
					Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
					tabs[n] = Robolectric.buildActivity(type, intent).setup();
				} else {
					tabs[n].resume();
				}
				shown = n;
				// StandIn.run(50) is called before the front tab's activity is returned.
				StandIn.run(50);
			}
			return tabs[n].get();
		}

		/** The user taps a tab button. */
		Activity press(int buttonId) throws Exception {
			main.findViewById(buttonId).performClick();
			return follow();
		}

		void destroy() {
			// shown must be 0 or more here, which the constructor's call to follow ensures. Only
			// the front tab is resumed, so only it is paused, and then every built tab is stopped
			// and destroyed.
			tabs[shown].pause();
			for (ActivityController<?> c : tabs) {
				if (c != null) {
					c.stop().destroy();
				}
			}
		}
	}

	/** The store grid (one row of the store's list). */
	static GridView storeGrid(Activity store) {
		return (GridView) store.findViewById(R.id.gridView);
	}

	/** Position of a magazine in a cursor-backed grid. */
	static int positionOf(GridView grid, String magId) {
		// A linear scan over every grid position, reading MAG_ID from each cell's cursor row. A
		// magazine not yet in the grid, such as one on a page not loaded, ends in the
		// AssertionError.
		for (int i = 0; i < grid.getCount(); i++) {
			Cursor c = (Cursor) grid.getItemAtPosition(i);
			if (magId.equals(c.getString(c.getColumnIndex("MAG_ID")))) {
				return i;
			}
		}
		throw new AssertionError(magId + " not in the grid");
	}

	static String label(GridView grid, String magId, int id) {
		int p = positionOf(grid, magId);
		// getChildAt counts only the visible children, so the position is offset by the first
		// visible one. For example, position 12 with position 10 first visible is child 2. The
		// cell must be visible.
		return ((TextView) grid.getChildAt(p - grid.getFirstVisiblePosition()).findViewById(id)).getText().toString();
	}

	/** Taps a magazine in the store grid and waits for the store to switch tabs (after its content fetch). */
	static void tapInStore(final Tabs tabs, Activity store, String magId) throws Exception {
		GridView grid = storeGrid(store);
		int p = positionOf(grid, magId);
		grid.performItemClick(grid.getChildAt(p), p, grid.getItemIdAtPosition(p));
		assertTrue("store did not switch to My Magazines", StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Index 1 is the my magazines tab.
				return tabs.main.getTabHost().getCurrentTab() == 1;
			}
		}, WAIT));
	}

	/**
	 * Builds a Callable for StandIn.waitFor that compares the stored download state. For example,
	 * state(app, "1302", 1) turns true once that record's state reads 1.
	 */
	static Callable<Boolean> state(final Application app, final String magId, final int state) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return MagazineDBUtil.getInstance(app).getDownloadState(magId) == state;
			}
		};
	}

	/** The update dialog the store's check brought up, if any. */
	private static AlertDialog updateDialog() {
		// Returns the showing AlertDialog whose message contains "2.0", skipping every other
		// dialog.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof AlertDialog && d.isShowing()) {
				CharSequence m = ((ShadowAlertDialog) Shadow.extract(d)).getMessage();
				if (m != null && m.toString().contains("2.0")) {
					return (AlertDialog) d;
				}
			}
		}
		return null;
	}

	@Test
	public void storeShowsCatalogueNewsAndUpdate() throws Exception {
		Tabs tabs = start(app);
		final Activity store = tabs.follow();
		assertTrue(store instanceof MagazineStoreActivity);
		final GridView grid = storeGrid(store);
		// 目录里的杂志都进了库，网格先显示一页（10 本），日期取自标题，都还没下载
		String[] ids = new File("stubs/server/data/catalogue").list();
		// More than 10 magazines means the catalogue spans more than one page, and the grid shows
		// the first 10.
		assertTrue(ids.length > 10);
		assertEquals(10, grid.getCount());
		Cursor rows = MagazineDBUtil.getInstance(app).selectAll();
		assertEquals(ids.length, rows.getCount());
		while (rows.moveToNext()) {
			if ("1303".equals(rows.getString(rows.getColumnIndex("MAG_ID")))) {
				assertEquals("2", rows.getString(rows.getColumnIndex("MAG_VERSION")));
			}
		}
		rows.close();
		assertEquals("2013-05", label(grid, "1301", R.id.book_date));
		assertEquals(app.getString(R.string.mag_load_none), label(grid, "1303", R.id.book_state_textview));
		// 显示的每本的封面从替身下到 MAGAZINES/<id>/cover_snapshot.jpg，下完后显示
		for (int i = 0; i < grid.getCount(); i++) {
			Cursor cell = (Cursor) grid.getItemAtPosition(i);
			final String id = cell.getString(cell.getColumnIndex("MAG_ID"));
			assertTrue("cover of " + id, StandIn.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return new File(Directory.MAGAZINES + "/" + id + "/cover_snapshot.jpg").isFile();
				}
			}, WAIT));
		}
		assertTrue("cover shown", StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getChildAt(0).findViewById(R.id.cover_imageview).getBackground() instanceof BitmapDrawable;
			}
		}, WAIT));

		// 画廊：每条资讯一个圆点；点一张打开 DailyNewsActivity
		List<DailyNews> news = DailyNewsDBUtil.getInstance(app).selectAllDailyNews();
		assertTrue(news.size() > 1);
		LinearLayout dots = (LinearLayout) store.findViewById(R.id.gallery_point_linear);
		assertEquals(news.size(), dots.getChildCount());
		MagazineStoreGallery gallery = ((MagazineStoreActivity) store).magStoreGallery;
		// 高亮的圆点是画廊选中的那一条
		for (int i = 0; i < dots.getChildCount(); i++) {
			// Dot i must be the highlighted one exactly when i equals the gallery's selected
			// position modulo the news count. For example, with 3 news items and selected position
			// 4, dot 1 is highlighted.
			assertEquals(i == gallery.getSelectedItemPosition() % news.size(),
					shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId() == R.drawable.mag_gallary_point_down);
		}
		// The gallery's positions wrap around the news list. With 4 items, position 5 maps to item
		// 1, which the checked position and id extras confirm. The view argument is passed as
		// null.
		gallery.performItemClick(null, news.size() + 1, 0);
		Intent daily = shadowOf(app).getNextStartedActivity();
		assertEquals(DailyNewsActivity.class.getName(), daily.getComponent().getClassName());
		assertEquals(1, daily.getIntExtra("position", -1));
		assertEquals(news.get(1).getId(), daily.getIntExtra("id", -1));

		// 检查更新：替身的版本比应用新，弹框；确定打开下载链接
		assertTrue("update dialog", StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return updateDialog() != null;
			}
		}, WAIT));
		updateDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog's click is given 50 ms before the started intent is read.
		StandIn.run(50);
		Intent view = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://static.example/apps/zuojia-2.0.apk", view.getDataString());

		// 返回键先问，确定后关掉所有界面并结束进程
		assertTrue(store.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		assertEquals(app.getString(R.string.exit_dialog_title),
				((TextView) exit.findViewById(R.id.dele_dialog_content)).getText().toString());
		assertFalse(tabs.main.isFinishing());
		exit.findViewById(R.id.delete_ok).performClick();
		assertTrue(tabs.main.isFinishing());
		// 2000 ms of looper time lets the delayed process kill run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void scrollLoadsNextPage() throws Exception {
		Tabs tabs = start(app);
		final Activity store = tabs.follow();
		ListView list = (ListView) store.findViewById(R.id.internal_listview);
		// The scroll listener comes from the shadow, so that a scroll stop can be delivered
		// without real touch input.
		AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
		assertEquals(10, storeGrid(store).getCount());
		assertEquals(0, list.getFooterViewsCount());
		// 滑动停下：加载中的页脚出现，任务等 5 秒后把上限加一页，网格显示全部 12 本，页脚去掉
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The footer appears at once, while the grid still shows 10 items until the page task
		// finishes.
		assertEquals(1, list.getFooterViewsCount());
		assertEquals(10, storeGrid(store).getCount());
		assertTrue("next page", StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return storeGrid(store).getCount() == 12;
			}
		}, WAIT));
		assertEquals(0, list.getFooterViewsCount());
		// positionOf throws unless 1312 is now in the grid, so this confirms the second page's
		// last magazine.
		positionOf(storeGrid(store), "1312");
		// 全都显示了：再滑动不再加载
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// With all 12 shown, a further scroll stop adds no footer.
		assertEquals(0, list.getFooterViewsCount());
	}

	@Test
	public void longPressDeletesMagazine() throws Exception {
		Tabs tabs = start(app);
		// Tapping 1302 in the store starts its download and switches to the shelf tab.
		tapInStore(tabs, tabs.follow(), "1302");
		final MyMagazineActivity shelf = (MyMagazineActivity) tabs.follow();
		// State 1 means the download of 1302 has finished.
		assertTrue("download done", StandIn.waitFor(state(app, "1302", 1), WAIT));
		File dir = new File(Directory.MAGAZINES + "/1302");
		assertTrue(new File(dir, "p_003.jpg").isFile());
		// 200 ms more before the shelf grid is read.
		StandIn.run(200);

		GridView shelfGrid = (GridView) shelf.findViewById(R.id.grid_view);
		assertEquals(1, shelfGrid.getCount());
		View cell = shelfGrid.getChildAt(0);
		// The long-click listener is called directly, with position 0 and the cell's own view.
		shelfGrid.getOnItemLongClickListener().onItemLongClick(shelfGrid, cell, 0, shelfGrid.getItemIdAtPosition(0));
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		ask.findViewById(R.id.delete_ok).performClick();
		// Waits for the delete task, which runs after the dialog's OK.
		StandIn.awaitTasks(WAIT);

		// 只留封面，记录回到未下载，书架空了就回到商城
		assertEquals(-1, MagazineDBUtil.getInstance(app).getDownloadState("1302"));
		assertEquals(0, MagazineDBUtil.getInstance(app).getTotalNumByMagId("1302"));
		String[] left = dir.list();
		assertEquals(1, left.length);
		assertEquals("cover_snapshot.jpg", left[0]);
		// An empty shelf sends the TabHost back to tab 0. follow then brings the store forward
		// before its label is read.
		assertEquals(0, tabs.main.getTabHost().getCurrentTab());
		Activity store = tabs.follow();
		assertEquals(app.getString(R.string.mag_load_none), label(storeGrid(store), "1302", R.id.book_state_textview));
	}
}
