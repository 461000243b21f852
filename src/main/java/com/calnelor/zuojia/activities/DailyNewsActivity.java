/*
 * Shows daily news entries in a swipeable pager, fills in their contents from the network in the
 * background, and shows the current page's date beside two strips of day numbers that move as the
 * user swipes. onCreate measures the screen, builds the views and starts deleting old cached
 * folders. onResume loads the entries from the database the first time and afterwards only
 * re-binds the visible pages. Swiping past either end fetches the entry before or after it by list
 * date, using one task held in loadAddItem that the progress dialog's cancel can stop. The touch
 * listener, page listener and handler share mDisplacement, averageDisplacement and canScroll to
 * keep the strips in step with the pages.
 */
package com.calnelor.zuojia.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.calnelor.zuojia.R;
import com.calnelor.zuojia.adapter.DailyNewsViewPagerAdapter;
import com.calnelor.zuojia.constants.Directory;
import com.calnelor.zuojia.database.DailyNewsDBUtil;
import com.calnelor.zuojia.entities.DailyNews;
import com.calnelor.zuojia.utils.DailyNewsUtil;
import com.calnelor.zuojia.utils.FileUtil;
import com.calnelor.zuojia.utils.NetworkUtil;
import com.calnelor.zuojia.utils.Num2Str;
import com.calnelor.zuojia.utils.ToastUtil;
import com.calnelor.zuojia.utils.YokaLog;
import com.calnelor.zuojia.widget.DailyNewsViewPager;
import com.calnelor.zuojia.widget.ElasticHScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DailyNewsActivity extends Activity {

	private final String TAG = "DailyNewsActivity";

	private DailyNewsViewPager viewPager;
	private TextView mDateTextView;
	private TextView mDayTextView;
	private TextView mMonthTextView;
	/**
	 * Last horizontal touch position. It is updated on every move, so deltaX measures only the
	 * step since the previous event.
	 */
	private float x;
	/**
	 * Pixels the left strip has been nudged by dragging during the current swipe. Reset on touch
	 * down and whenever a page change settles; the touch listener keeps it within plus or minus
	 * averageDisplacement.
	 */
	private int mDisplacement = 0;

	/**
	 * Width of one day cell in the strip, set once by the handler. While it is 0 the touch
	 * listener cannot nudge the strip, because both of its bounds checks evaluate to 0 > 0.
	 */
	private int averageDisplacement = 0;
	private LinearLayout leftLayout;
	private LinearLayout rightLayout;
	private ElasticHScrollView hsLeft, hsRight;
	/**
	 * One day is 86,400,000 ms. Dates are stepped by this fixed amount, not by calendar
	 * arithmetic.
	 */
	private final long DAY_TIME_MILLIS = 24L * 60 * 60 * 1000;
	private Context mContext;
	private float scale;
	/**
	 * Indexed by Date.getDay(), where 0 is Sunday.
	 */
	private final String[] days = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
	private Date mDate;
	/**
	 * Page index captured when a drag starts, compared on settling to tell which way the pager
	 * moved.
	 */
	private int beginPageNum = 0;
	/**
	 * Number of day cells added to each strip.
	 */
	private int ARRAY_MAX_COUNT = 200;
	private Button back;
	private DailyNewsViewPagerAdapter viewPageAdapter;
	/**
	 * Set in onDestroy; the background loops check it between items and stop.
	 */
	private boolean isExit;
	/**
	 * True only while the pager is partway between pages, so the touch listener nudges the strip
	 * only during a real page drag.
	 */
	private boolean canScroll = false;
	ProgressDialog dialog;
	/**
	 * Index of the entry to open, taken from the launching intent.
	 */
	private int fristPosition;
	private int widthPixels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dailynews);
		MobclickAgent.onError(this);
		mContext = this;
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		// Screen density and width are used later to pick the strip offsets and widths.
		scale = displayMetrics.density;
		widthPixels = displayMetrics.widthPixels;
		initProgressDialog();
		initUI();
		// Removes cached folders whose id is more than 30 below the id of the latest stored entry.
		clearDirCache(FileUtil.getFileListFolder(Directory.DAILY_NEWS_PATH),
				DailyNewsDBUtil.getInstance(mContext).selectlLastDailyNews(), 30);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Runs on every resume. The first call builds the adapter; later calls only re-bind the
		// pages around the current one.
		initData();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initUI() {
		viewPager = (DailyNewsViewPager) findViewById(R.id.dailynews_view_pager);
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Swiping back past the first page reads item 0's isLast value. A nonzero number fetches
		// another entry and inserts it at index 0; zero shows a toast. A non-numeric value makes
		// Integer.valueOf throw NumberFormatException.
		viewPager.setOnPageScrollFristListener(new DailyNewsViewPager.OnPageScrollFristListener() {
			@Override
			public void isFrist() {
				DailyNews item = viewPageAdapter.getItem(0);
				if (item != null && !TextUtils.isEmpty(item.getIsLast())) {
					String info = item.getIsLast();
					if (Integer.valueOf(info.trim()) != 0) {
						loadAddItemDailyNews(0, item, false);
					} else {
						showSingleToast(mContext.getResources().getString(R.string.daily_frist));
					}
				}
			}
		});
		// Mirror of the first-page case. It uses the item's isFirst value and inserts the fetched
		// entry just after position.
		viewPager.setOnPageScrollLastListener(new DailyNewsViewPager.OnPageScrollLastListener() {
			@Override
			public void isLast(int position) {
				DailyNews item = viewPageAdapter.getItem(position);
				if (item != null && !TextUtils.isEmpty(item.getIsFirst())) {
					String info = item.getIsFirst();
					if (Integer.valueOf(info.trim()) != 0) {
						loadAddItemDailyNews(position, item, true);
					} else {
						showSingleToast(mContext.getResources().getString(R.string.daily_last));
					}
				}
			}
		});
		// Each ACTION_MOVE nudges the left strip one pixel in the drag direction, within plus or
		// minus averageDisplacement. For example, with averageDisplacement 34, nudging stops after
		// 34 one-pixel steps the same way. Returning false lets the pager still handle the swipe.
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					x = event.getX();
					mDisplacement = 0;
					break;
				case MotionEvent.ACTION_MOVE:
					float preX = x;
					float nowX = event.getX();
					// Positive when the finger moves left.
					int deltaX = (int) (preX - nowX);
					if (deltaX > 0 && averageDisplacement - mDisplacement > 0) {
						if (canScroll) {
							hsLeft.scrollBy(1, 0);
							mDisplacement += 1;
						}
					} else if (deltaX < 0 && averageDisplacement + mDisplacement > 0) {
						if (canScroll) {
							hsLeft.scrollBy(-1, 0);
							mDisplacement -= 1;
						}
					}
					x = nowX;
					break;
				case MotionEvent.ACTION_UP:
					break;
				}
				return false;
			}
		});

		hsLeft = (ElasticHScrollView) findViewById(R.id.eh_left);
		hsRight = (ElasticHScrollView) findViewById(R.id.eh_right);
		// The two strips are registered with each other, then hidden until the handler has sized
		// them.
		hsLeft.setScrollView(hsRight);
		hsRight.setScrollView(hsLeft);
		hsLeft.setVisibility(View.INVISIBLE);
		hsRight.setVisibility(View.INVISIBLE);
		leftLayout = (LinearLayout) hsLeft.findViewById(R.id.layout_left);
		rightLayout = (LinearLayout) hsRight.findViewById(R.id.layout_right);
		mDateTextView = (TextView) findViewById(R.id.date);
		mDayTextView = (TextView) findViewById(R.id.day);
		mMonthTextView = (TextView) findViewById(R.id.month);
		MyOnPageChangeListener listener = new MyOnPageChangeListener();
		viewPager.setOnPageChangeListener(listener);
	}

	private void initProgressDialog() {
		if (dialog == null) {
			dialog = new ProgressDialog(mContext);
			dialog.setCancelable(true);
			dialog.setMessage(mContext.getResources().getString(R.string.loading_data));
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// Only the add-item task is cancelled here; a running full-content load keeps
					// going.
					if (loadAddItem != null && loadAddItem.getStatus() == AsyncTask.Status.RUNNING) {
						YokaLog.i(TAG, "!!!!!!!!!!!cancel");
						loadAddItem.cancel(true);
					}
				}
			});
		}
	}

	private void initData() {
		Intent intent = getIntent();
		// Defaults to 0. It indexes the list read from the database, so that list must contain at
		// least fristPosition + 1 entries.
		fristPosition = intent.getIntExtra("position", 0);
		if (viewPageAdapter == null) {
			ArrayList<DailyNews> news = DailyNewsDBUtil.getInstance(mContext).selectAllDailyNews();
			viewPageAdapter = new DailyNewsViewPagerAdapter(mContext, news);
			viewPager.setAdapter(viewPageAdapter);
			// The load runs in the background, so the pager first shows database data and is
			// re-bound when the load finishes.
			loadDailyNewContent(news, false);
			viewPager.setCurrentItem(fristPosition);
			DailyNews currentItem = news.get(fristPosition);
			if (currentItem != null) {
				String dateString = currentItem.getListDate();
				// A date that does not parse leaves mDate null, and the calendar strips are then
				// never built.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				try {
					mDate = sdf.parse(dateString);
				} catch (ParseException e) {
					e.printStackTrace();
				}

			}
			if (mDate != null) {
				ininCalendarInfo(fristPosition);
			}
		} else {
			refreshViewPager(viewPager.getCurrentItem());
		}
	}

	private void loadAddItemDailyNews(int position, DailyNews dailynews, boolean isNext) {
		if (!NetworkUtil.isConnected(mContext)) {
			showSingleToast(mContext.getResources().getString(R.string.network_is_unavailable));
			return;
		}
		// At most one add task runs at a time. While one is running and not cancelled, new
		// requests are ignored.
		if (loadAddItem != null && loadAddItem.getStatus() == AsyncTask.Status.RUNNING && !loadAddItem.isCancelled()) {
			YokaLog.e(TAG, "had " + " LoadDailyNewSPreviousorNextContent s load content");
			return;
		} else {
			YokaLog.i(TAG, "load  add " + " content");
			loadAddItem = new LoadDailyNewSPreviousorNextContent(mContext, position, dailynews, isNext);
			loadAddItem.execute();
		}
	}

	private void loadDailyNewContent(ArrayList<DailyNews> news, boolean isReload) {
		if (!NetworkUtil.isConnected(mContext)) {
			showSingleToast(mContext.getResources().getString(R.string.network_is_unavailable));
			return;
		} else {
			if (isReload) {
				YokaLog.i(TAG, "load " + "middle " + "content");
			}
			// A new task is started on every call. Unlike the add task, overlapping runs are not
			// prevented.
			new LoadDailyNewSContent(mContext, news, isReload).execute();
		}
	}

	/**
	 * Copies the fetched detail into the existing entry in place rather than replacing the object.
	 */
	private void setDialyData(DailyNews srcDaily, DailyNews dataDaily) {
		String content = dataDaily.getContents();
		String date = dataDaily.getListDate();
		srcDaily.setContents(content);
		srcDaily.setListDate(date);
		srcDaily.setIsFirst(dataDaily.getIsFirst());
		srcDaily.setIsLast(dataDaily.getIsLast());
		srcDaily.setTitle(dataDaily.getTitle());
	}

	/**
	 * Inserts the entry and jumps to it, so the user lands on the newly loaded day.
	 */
	private void addDataRefreshViewPager(DailyNews addDaily, int index) {
		viewPageAdapter.addItem(addDaily, index);
		viewPager.setCurrentItem(index);
	}

	/**
	 * Re-binds the page tagged with index and its neighbours on each side, staying within 0 to
	 * count - 1. Pages that are not currently attached are not found by tag and are skipped.
	 */
	private void refreshViewPager(int index) {
		View view = viewPager.findViewWithTag(index);
		if (view != null) {
			viewPageAdapter.initChildView(view, index);
		}
		if (index < viewPageAdapter.getCount() - 1) {
			int nextPosition = index + 1;
			View nextView = viewPager.findViewWithTag(nextPosition);
			if (nextView != null) {
				viewPageAdapter.initChildView(nextView, nextPosition);
			}
		}
		if (index > 0) {
			int previousPosition = index - 1;
			View previousView = viewPager.findViewWithTag(previousPosition);
			if (previousView != null) {
				viewPageAdapter.initChildView(previousView, previousPosition);
			}
		}
	}

	public class MyOnPageChangeListener implements DailyNewsViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int selectedPosition) {
			// Reads the pager's current item instead of using the callback argument.
			int position = viewPager.getCurrentItem();
			DailyNews item = viewPageAdapter.getItem(position);
			// An entry lacking contents or a date is reloaded on its own, in reload mode.
			if (item == null || TextUtils.isEmpty(item.getContents()) || TextUtils.isEmpty(item.getListDate())) {
				YokaLog.i(TAG, "daily data reload!!!");
				ArrayList<DailyNews> loadData = new ArrayList<DailyNews>();
				loadData.add(item);
				loadDailyNewContent(loadData, true);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (positionOffsetPixels != 0) {
				canScroll = true;
			} else {
				canScroll = false;
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == DailyNewsViewPager.SCROLL_STATE_DRAGGING) {
				beginPageNum = viewPager.getCurrentItem();
			}
			// When a swipe settles, the strip is moved by the rest of one cell and the date steps
			// one day. Example: averageDisplacement 34 and mDisplacement 10 on a forward swipe
			// give scrollBy(24), for 34 in total; a backward swipe with -10 gives -34 + 10 = -24.
			// A higher page index means the previous day.
			if (state == DailyNewsViewPager.SCROLL_STATE_SETTLING) {
				if (beginPageNum < viewPager.getCurrentItem()) {
					hsLeft.scrollBy(averageDisplacement - mDisplacement, 0);
					setDateText(mDate, false);
					mDisplacement = 0;
				} else if (beginPageNum > viewPager.getCurrentItem()) {
					hsLeft.scrollBy(-averageDisplacement - mDisplacement, 0);
					setDateText(mDate, true);
					mDisplacement = 0;
				}
			}
		}
	}

	/**
	 * Moves the shown date one day forward when after is true, otherwise one day back, and stores
	 * the result as the new mDate. Does nothing if d is null.
	 */
	private void setDateText(Date d, boolean after) {
		if (d == null) {
			return;
		}
		Date d1;
		if (after) {
			d1 = new Date(d.getTime() + DAY_TIME_MILLIS);
		} else {
			d1 = new Date(d.getTime() - DAY_TIME_MILLIS);
		}
		mDateTextView.setText(Num2Str.num2Str("" + d1.getDate(), '0', 2));
		// getMonth is zero-based, hence the + 1.
		mMonthTextView.setText("" + (d1.getMonth() + 1) + "月");
		mDayTextView.setText("" + days[d1.getDay()]);
		mDate = d1;
	}

	private void setDateText(Date d) {
		mDateTextView.setText(Num2Str.num2Str("" + d.getDate(), '0', 2));
		mMonthTextView.setText("" + (d.getMonth() + 1) + "月");
		mDayTextView.setText("" + days[d.getDay()]);
		mDate = d;
	}

	/**
	 * Fills both strips with ARRAY_MAX_COUNT day numbers each, counting back one day per cell. The
	 * left strip starts 27 days after d and the right strip 24 days after (26 and 23 at density
	 * 2.0 with an 800-pixel width). A CHECK_VIEW message then finishes the layout 200 ms later.
	 */
	private void initDateArray(Date d, int index) {
		Date d1;
		Date d2;
		if ((scale == 2.0) && (widthPixels == 800)) {
			d1 = new Date(d.getTime() + DAY_TIME_MILLIS * 26L);
			d2 = new Date(d.getTime() + DAY_TIME_MILLIS * 23L);
		} else {/* default */
			d1 = new Date(d.getTime() + DAY_TIME_MILLIS * 27L);
			d2 = new Date(d.getTime() + DAY_TIME_MILLIS * 24L);
		}
		for (int i = 0; i < ARRAY_MAX_COUNT; i++) {
			TextView text1 = new TextView(this);
			TextView text2 = new TextView(this);
			text1.setText(Num2Str.num2Str(d1.getDate() + "", '0', 2));
			text1.setTextSize(12);
			text1.setPadding(2, 8, 2, 0);
			leftLayout.addView(text1);
			text2.setText(Num2Str.num2Str(d2.getDate() + "", '0', 2));
			text2.setTextSize(12);
			text2.setPadding(2, 8, 2, 0);
			rightLayout.addView(text2);
			d1 = new Date(d1.getTime() - DAY_TIME_MILLIS);
			d2 = new Date(d2.getTime() - DAY_TIME_MILLIS);
		}
		// arg1 is the number of cells the handler scrolls the left strip at the start.
		Message message = mHandler.obtainMessage(CHECK_VIEW);
		if (scale == 2.0) {
			message.arg1 = 25;
		} else {
			message.arg1 = 25;
		}
		mHandler.sendMessageDelayed(message, 200);
	}

	private final int CHECK_VIEW = 501;
	/**
	 * Waits for the left layout to be measured, rechecking every 1000 ms while both its width and
	 * height are 0. It then picks the strip width from density * 2: 1.0 gives 34, 1.5 gives 45,
	 * and 2.0 gives 58 at 800 px wide or 62 otherwise; other densities give 0. Example: a 6800 px
	 * layout gives averageDisplacement 6800 / 200 = 34 and an initial scroll of 34 * 25 = 850 px.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CHECK_VIEW:
				if (leftLayout.getWidth() == 0 && leftLayout.getHeight() == 0) {
					mHandler.sendMessageDelayed(mHandler.obtainMessage(CHECK_VIEW), 1000);
					return;
				}
				ViewGroup.LayoutParams lp_left = hsLeft.getLayoutParams();
				int width = 0;
				switch ((int) (scale * 2)) {
				case 2:
					width = 34;
					break;
				case 3:
					width = 45;
					break;
				case 4:
					if (widthPixels == 720) {
						width = 62;
					} else if (widthPixels == 800) {
						width = 58;
					} else {
						width = 62;
					}
					break;
				default:
					break;
				}
				lp_left.width = width;
				hsLeft.setLayoutParams(lp_left);
				ViewGroup.LayoutParams lp_right = hsRight.getLayoutParams();
				lp_right.width = width;
				hsRight.setLayoutParams(lp_right);
				averageDisplacement = leftLayout.getWidth() / ARRAY_MAX_COUNT;
				hsLeft.setVisibility(View.VISIBLE);
				hsRight.setVisibility(View.VISIBLE);
				hsLeft.scrollBy(averageDisplacement * msg.arg1, 0);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * One Toast is reused, so a new message replaces the one on screen instead of queuing. Gravity
	 * is set only when the toast is first created.
	 */
	private void showSingleToast(String text) {
		if (singleToast == null) {
			singleToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
			singleToast.setGravity(Gravity.CENTER, 0, 0);
		}
		singleToast.cancel();
		singleToast.setText(text);
		singleToast.show();
	}

	Toast singleToast;

	private void ininCalendarInfo(int index) {
		setDateText(mDate);
		initDateArray(mDate, index);
	}

	/**
	 * Folder names are parsed as ids, and names that are not numbers are skipped. A folder is
	 * deleted when folderId + max < id. Example: with id 100 and max 30, folder 69 goes (99 < 100)
	 * and folder 70 stays. Nothing happens when dailyNews is null.
	 */
	public void clearDirCache(ArrayList<String> folderNames, DailyNews dailyNews, int max) {
		if (dailyNews != null) {
			int id = dailyNews.getId();
			ArrayList<String> deleteFolderNames = null;
			if (folderNames != null && folderNames.size() > 0) {
				deleteFolderNames = new ArrayList<String>();
				for (int i = 0; i < folderNames.size(); i++) {
					String folderName = folderNames.get(i);
					if (folderName != null) {
						int folderId = -1;
						try {
							folderId = Integer.valueOf(folderName);
						} catch (Exception e) {

						}
						if (folderId != -1) {
							if (folderId + max < id) {
								deleteFolderNames.add(folderName);
							}
						}
					}
				}
			}
			new DeleteDirCacheTask(deleteFolderNames).execute();
		}
	}

	class DeleteDirCacheTask extends AsyncTask<Void, Void, Void> {

		ArrayList<String> folderNames;

		public DeleteDirCacheTask(ArrayList<String> folderNames) {
			this.folderNames = folderNames;
		}

		@Override
		protected Void doInBackground(Void... params) {
			String state = Environment.getExternalStorageState();
			// Deletes only when external storage is mounted. It stops deleting once the activity
			// has been destroyed.
			if (Environment.MEDIA_MOUNTED.equals(state) && folderNames != null && folderNames.size() > 0) {
				for (int i = 0; i < folderNames.size(); i++) {
					if (!isExit) {
						String name = folderNames.get(i);
						YokaLog.i(TAG, "delete filename==" + name);
						FileUtil.deleteFolder(Directory.DAILY_NEWS_PATH + name);
					}
				}
			}
			return null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The flag is set first so that running background loops stop early.
		isExit = true;
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (viewPageAdapter != null && viewPager != null) {
			viewPageAdapter.clearAllViewCache(viewPager, viewPager.getCurrentItem());
		}
	}

	/**
	 * Fetches the detail of each listed entry by id and copies it into the entry. The dialog is
	 * shown while this runs; afterwards the dialog is dismissed and the pages around the current
	 * one are re-bound. In reload mode any failed entry counts as a failure. On the first load,
	 * only a failure of the entry at fristPosition counts. Any failure produces a single toast.
	 */
	class LoadDailyNewSContent extends AsyncTask<Void, String, Void> {

		private ArrayList<DailyNews> news;

		boolean isReload;

		Context context;

		LoadDailyNewSContent(Context context, ArrayList<DailyNews> news, boolean isReload) {
			this.news = news;
			this.context = context;
			this.isReload = isReload;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (dialog != null && !dialog.isShowing()) {
				dialog.show();
			}

		}

		@Override
		protected Void doInBackground(Void... params) {
			if (news != null && news.size() >= 1) {
				DailyNewsUtil util = new DailyNewsUtil(context);
				boolean loadResulet = true;
				for (int i = 0; i < news.size(); i++) {
					if (isExit) {
						return null;
					}
					DailyNews item = news.get(i);
					DailyNews backItem = util.getCurrentDailyNewsDetail(item.getId());
					if (backItem == null || TextUtils.isEmpty(backItem.getContents())) {
						if (isReload) {
							loadResulet = false;
						} else if (!isReload && i == fristPosition) {
							loadResulet = false;
						}
					} else {
						setDialyData(item, backItem);
					}
				}
				if (!loadResulet) {
					// Routed through publishProgress so the toast is shown on the UI thread.
					this.publishProgress(mContext.getResources().getString(R.string.weibo_loading_failed));
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			ToastUtil.showToast(mContext, values[0], false);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			refreshViewPager(viewPager.getCurrentItem());

		}
	}

	/**
	 * isLast true fetches the entry before the current one by list date and inserts it at position
	 * + 1; false fetches the next entry and inserts it at 0.
	 */
	class LoadDailyNewSPreviousorNextContent extends AsyncTask<Void, Void, DailyNews> {

		private DailyNews currentDailyNews;

		boolean isLast;

		Context context;

		int position = -1;

		LoadDailyNewSPreviousorNextContent(Context context, int position, DailyNews news, boolean isLast) {
			this.currentDailyNews = news;
			this.context = context;
			this.position = position;
			this.isLast = isLast;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (dialog != null && !dialog.isShowing()) {
				dialog.show();
			}

		}

		@Override
		protected DailyNews doInBackground(Void... params) {
			DailyNews dailyNews = null;
			if (currentDailyNews != null) {
				DailyNewsUtil util = new DailyNewsUtil(context);
				if (isLast) {
					dailyNews = util.getPreviousDailyNewsDetail(currentDailyNews.getListDate());
				} else {
					dailyNews = util.getNextDailyNewsDetail(currentDailyNews.getListDate());
				}
			}
			return dailyNews;
		}

		@Override
		protected void onPostExecute(DailyNews result) {
			super.onPostExecute(result);
			if (isCancelled()) {
				YokaLog.e(TAG, "*******calcel do nothing*******");
			} else {
				// Results are applied only while the progress dialog is still showing. If the
				// dialog was already dismissed, for example by another task finishing, the fetched
				// entry is dropped.
				synchronized (dialog) {
					if (result == null || TextUtils.isEmpty(result.getContents())) {// 没数据情况
						if (dialog != null && dialog.isShowing()) {
							ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.weibo_loading_failed), false);
						}

					} else {// 有数据情况
						if (dialog != null && dialog.isShowing()) {
							if (isLast) {
								addDataRefreshViewPager(result, position + 1);
							} else {
								addDataRefreshViewPager(result, 0);
							}
						}

					}
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}

				}
			}

		}
	}

	/**
	 * The most recent add task. loadAddItemDailyNews checks it to avoid overlapping loads, and the
	 * dialog's cancel listener uses it to stop the load.
	 */
	LoadDailyNewSPreviousorNextContent loadAddItem;
}
