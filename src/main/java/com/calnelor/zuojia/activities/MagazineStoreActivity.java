/*
 * Shows a magazine store screen: a ListView whose header is an auto-rotating gallery of daily news
 * with indicator dots, and whose single row holds a grid of visible magazines read from the
 * database through a cursor. Scrolling raises the cursor's row limit one page at a time after a
 * delayed LoadMoreTask, and a Handler registered with HandlerContainer re-runs the query when it
 * receives UPDATE_PROGRESS. Tapping a magazine either hands an Intent to the application's tab
 * host, or first parses its XML in LoadPullXmlAsyTask and stores the result before doing so.
 * Lifecycle methods open and close advertisements, start and stop the slider and track visibility,
 * which the tasks check before touching the UI; the back key offers an exit dialog that ends the
 * process.
 */
package com.calnelor.zuojia.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.adapter.MagazineStoreGridAdapter;
import com.calnelor.zuojia.adapter.MagazineStoreTopGallaryAdapter;
import com.calnelor.zuojia.application.MagazineApplication;
import com.calnelor.zuojia.database.ChapterDBUtil;
import com.calnelor.zuojia.database.DailyNewsDBUtil;
import com.calnelor.zuojia.database.MagazineDBUtil;
import com.calnelor.zuojia.entities.Advertisement;
import com.calnelor.zuojia.entities.ChapterInfo;
import com.calnelor.zuojia.entities.DailyNews;
import com.calnelor.zuojia.entities.MagInfo;
import com.calnelor.zuojia.utils.AdvertAuxiliaryUtil;
import com.calnelor.zuojia.utils.AdvertisementUtil;
import com.calnelor.zuojia.utils.CheckUpdateUtil;
import com.calnelor.zuojia.utils.HandlerContainer;
import com.calnelor.zuojia.utils.NetworkUtil;
import com.calnelor.zuojia.utils.PullXmlUtil;
import com.calnelor.zuojia.utils.SdCardUtil;
import com.calnelor.zuojia.utils.ToastUtil;
import com.calnelor.zuojia.utils.Tracer;
import com.calnelor.zuojia.utils.UploadDownloadMagazineUtil;
import com.calnelor.zuojia.utils.YokaLog;
import com.calnelor.zuojia.widget.DeleteDialog;
import com.calnelor.zuojia.widget.InternalGridView;
import com.calnelor.zuojia.widget.MagazineStoreGallery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MagazineStoreActivity extends BaseActivity implements AdvertisementUtil.OnLoadListener {

	private static final String TAG = "MagazineStoreActivity";
	private Context mContext;
	private MagazineStoreGridAdapter adapter;
	private Cursor cursor;
	/**
	 * Set true in onResume and false in onStop; the XML task reads it to decide whether to show a
	 * toast and whether to switch tabs.
	 */
	private boolean isActivityVisibile = true;
	private LayoutInflater layoutInflater;
	private View viewGallery;
	private ListView listview;
	private View footer;//实现自动加载更多
	public MagazineStoreGallery magStoreGallery;
	/**
	 * One params object is shared by every indicator dot, with rightMargin reset to 3 on each loop
	 * pass.
	 */
	private LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	private LinearLayout pointLinear;
	/**
	 * Index of the currently highlighted dot; changePointView resets this dot before highlighting
	 * the new one.
	 */
	private int position = 0;
	private ArrayList<DailyNews> dailyNews;
	MagazineStoreTopGallaryAdapter imageAdapter;
	private int magPageSize = 10;//每页获取多少条数据
	/**
	 * Used as the query's row limit and raised by magPageSize after each LoadMoreTask, so 10
	 * becomes 20, then 30.
	 */
	private int magLoadedLimit = 10;//当前已加载的数据量
	/**
	 * Read once in onCreate; the scroll handler stops starting loads once the grid holds this many
	 * rows.
	 */
	private int magVisibleCount = 0;//总体数据量
	/**
	 * Works as a busy marker: a scroll starts a load only while the list is empty, and
	 * LoadMoreTask removes its first entry when it finishes.
	 */
	private volatile ArrayList<LoadMoreTask> loadTasks = new ArrayList<LoadMoreTask>();
	private LoadPullXmlAsyTask loadXmlTask;
	private GridView gridview;
	private MagazineApplication magazineApplication;
	private static final int EXIT_APPLICATION = -1;
	private Tracer tracer;
	private DeleteDialog exitDialog;
	private AdvertisementUtil advertisementUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_magazine_store);
		mContext = this;
		layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer must exist before initUI, because initUI adds it to the list.
		footer = layoutInflater.inflate(R.layout.store_list_view_footer_layout, null);
		initUI();
		tracer = new Tracer(mContext);
		YokaLog.i(TAG, "MagazineStoreActivity创建");
		magazineApplication = (MagazineApplication) getApplication();
		CheckUpdateUtil checkUpdateUtil = new CheckUpdateUtil(mContext);
		checkUpdateUtil.automaticCheckUpdate();
		// The total is counted once here and is not refreshed in onResume.
		magVisibleCount = MagazineDBUtil.getInstance(mContext).selectAllVisibleBookMagCount();
		advertisementUtil = new AdvertisementUtil(mContext);
		advertisementUtil.setOnLoadListener(this);
	}

	/**
	 * 展现广告
	 */
	@Override
	protected void onStart() {
		super.onStart();
		YokaLog.e(TAG, "************onStart()************");
		// Ads are opened on every start and closed in onPause; results come back through
		// onLoadComplete or onLoadFail, since this activity is the listener set in onCreate.
		advertisementUtil.openAdvertisement("1");
	}

	@Override
	protected void onResume() {
		super.onResume();
		tracer.trace("2");
		isActivityVisibile = true;
		// Re-queries with the current magLoadedLimit on every resume, so pages loaded earlier stay
		// in the grid.
		initData();
		restartAutoSlider();
	}

	private void initUI() {
		// The news list is read once; both the gallery adapter and the indicator dots are built
		// from it.
		dailyNews = DailyNewsDBUtil.getInstance(mContext).selectAllDailyNews();
		viewGallery = LayoutInflater.from(this).inflate(R.layout.magazine_store_top_gallary, null);
		listview = (ListView) findViewById(R.id.internal_listview);
		magStoreGallery = (MagazineStoreGallery) viewGallery.findViewById(R.id.mag_top_gallery);
		imageAdapter = new MagazineStoreTopGallaryAdapter(this, dailyNews);
		magStoreGallery.setAdapter(imageAdapter);
		magStoreGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (!NetworkUtil.isConnected(mContext)) {
					ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.network_is_unavailable), false);
					return;
				}
				if (imageAdapter.getCount() > 0) {
					Intent intent = new Intent(mContext, DailyNewsActivity.class);
					// Reduces the gallery position modulo the news count, so position 7 with 3
					// news items gives index 1.
					int index = position % dailyNews.size();
					intent.putExtra("position", index);
					DailyNews dailyNews = imageAdapter.getItem(position);
					if (dailyNews != null) {
						int newId = dailyNews.getId();
						intent.putExtra("id", newId);
					}
					startActivity(intent);
				}
			}
		});
		initTopGallaryPoint();
		StoreListViewAdapter listviewAdapter = new StoreListViewAdapter(mContext);
		// Header and footer are added before setAdapter, which older ListView versions require.
		listview.addFooterView(footer);
		listview.addHeaderView(viewGallery);
		listview.setAdapter(listviewAdapter);
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Runs on any scroll-state change: while the grid holds fewer rows than the total
				// and no load is pending, the footer is put back and a delayed load is started.
				if (gridview.getCount() < magVisibleCount)
					if (loadTasks.size() < 1) {
						YokaLog.d(TAG, "杂志商城滑到最底层触发添加FooterView操作");
						if (listview.getFooterViewsCount() == 0) {
							listview.addFooterView(footer);
						}
						LoadMoreTask loadTask = new LoadMoreTask();
						loadTasks.add(loadTask);
						new LoadMoreTask().execute();
					}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	/**
	 * Adds one dot per news item and highlights the first, which matches the initial position of
	 * 0.
	 */
	private void initTopGallaryPoint() {
		pointLinear = (LinearLayout) viewGallery.findViewById(R.id.gallery_point_linear);
		pointLinear.setBackgroundColor(Color.TRANSPARENT);
		if (dailyNews != null) {
			for (int i = 0; i < dailyNews.size(); i++) {
				ImageView pointView = new ImageView(this);
				if (i == 0) {
					pointView.setBackgroundResource(R.drawable.mag_gallary_point_down);
				} else {
					pointView.setBackgroundResource(R.drawable.mag_gallary_point);
				}
				params.rightMargin = 3;
				pointLinear.addView(pointView, params);
			}
		}
	}

	/**
	 * Moves the highlight from position to cur; e.g. position 0 and cur 2 resets dot 0, highlights
	 * dot 2 and stores 2. If either index has no child, nothing changes and position is kept.
	 */
	public void changePointView(int cur) {
		LinearLayout pointLinear = (LinearLayout) viewGallery.findViewById(R.id.gallery_point_linear);
		View view = pointLinear.getChildAt(position);
		View curView = pointLinear.getChildAt(cur);
		if (view != null && curView != null) {
			ImageView pointView = (ImageView) view;
			ImageView curpointView = (ImageView) curView;
			pointView.setBackgroundResource(R.drawable.mag_gallary_point);
			curpointView.setBackgroundResource(R.drawable.mag_gallary_point_down);
			this.position = cur;
		}
	}

	/**
	 * Gallery 自动循环轮播
	 */
	Runnable autoSlider = new Runnable() {

		// Advances the selection by one and wraps at the static list size, so item 2 of 3 goes to
		// 0. It then reschedules itself, repeating every 3 seconds until stopAutoSlider; an empty
		// list stops it without rescheduling.
		public void run() {
			int currentItme = magStoreGallery.getSelectedItemPosition();
			if (MagazineStoreTopGallaryAdapter.dailyLists.size() == 0)
				return;
			int count = MagazineStoreTopGallaryAdapter.dailyLists.size();
			magStoreGallery.setSelection((currentItme + 1) % count);
			restartAutoSlider();
		}
	};

	public void restartAutoSlider() {
		// Removing any pending run before posting keeps at most one slide queued, so repeated
		// onResume calls do not stack timers.
		handler.removeCallbacks(autoSlider);
		handler.postDelayed(autoSlider, 3000);
	}

	public void stopAutoSlider() {
		handler.removeCallbacks(autoSlider);
	}

	/**
	 * Runs on the main thread; it is registered with HandlerContainer in initData and also carries
	 * the slider runnable. UPDATE_PROGRESS re-runs the query with the current limit and swaps the
	 * cursor.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HandlerContainer.UPDATE_PROGRESS:
				if (adapter != null) {
					cursor = MagazineDBUtil.getInstance(mContext).selectAllVisibleBookMag(magLoadedLimit);
					adapter.changeCursor(cursor);
				}
				break;
			}
		}

	};

	/**
	 * Supplies exactly one row, the magazine grid, so the grid scrolls below the gallery header
	 * inside the same list.
	 */
	private class StoreListViewAdapter extends BaseAdapter {

		public StoreListViewAdapter(Context context) {
		}

		@Override
		public int getCount() {
			return 1;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored; each call inflates a new grid and reassigns the gridview
			// field, which the scroll handler and initData then use.
			View view = layoutInflater.inflate(R.layout.store_internal_grid, null);
			gridview = (InternalGridView) view.findViewById(R.id.gridView);
			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					gridviewClickHandler(position);
				}
			});
			if (gridview != null) {
				gridview.setAdapter(adapter);
			}
			return view;
		}
	}

	private void gridviewClickHandler(int position) {
		// The grid adapter returns its cursor moved to the tapped row, from which MAG_CONTENT is
		// read as the XML URL and MAG_ID as the key.
		Cursor adptperCursor = (Cursor) adapter.getItem(position);
		if (adptperCursor == null) {
			YokaLog.e(TAG, "adptperCursor  is null");
			return;
		}
		String url = adptperCursor.getString(adptperCursor.getColumnIndex("MAG_CONTENT"));
		String magId = adptperCursor.getString(adptperCursor.getColumnIndex("MAG_ID"));
		if (url == null) {
			YokaLog.i(TAG, "url is null");
			return;
		}
		boolean isAvailiable = SdCardUtil.exists();
		Intent intent = new Intent();
		// Checks run in order: with no SD card, or when offline, the tab opens with download
		// false; offline, the toast is skipped when the stored state is 1.
		if (!isAvailiable) {
			ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.sdcard_no_exit), false);
			intent.putExtra("download", false);
			startActivityInTabHost(intent);
			return;
		} else if (!NetworkUtil.isConnected(mContext)) {
			if (MagazineDBUtil.getInstance(mContext).getDownloadState(magId) != 1) {
				ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.network_is_unavailable), false);
			}
			intent.putExtra("download", false);
			startActivityInTabHost(intent);
			return;
		}
		// Any stored state other than -1 opens the magazine directly with its ID and page total;
		// -1 instead starts the XML download and reports the magazine through
		// UploadDownloadMagazineUtil.
		if (MagazineDBUtil.getInstance(mContext).getDownloadState(magId) != -1) {
			// States 0, 1 and 2 each send a different tracer code; any other value sends none.
			int loadState = MagazineDBUtil.getInstance(mContext).getDownloadState(magId);
			if (loadState == 0) {
				tracer.trace("82", magId);
			} else if (loadState == 1) {
				tracer.trace("83", magId);
			} else if (loadState == 2) {
				tracer.trace("81", magId);
			}
			int totalNum = MagazineDBUtil.getInstance(mContext).getTotalNumByMagId(magId);
			intent.putExtra("download", true);
			intent.putExtra("magID", magId);
			intent.putExtra("totalNum", totalNum);
			intent.putExtra("download", false);
			startActivityInTabHost(intent);
		} else {
			tracer.trace("81", magId);//增加81埋点
			loadXmlTask = new LoadPullXmlAsyTask(mContext);
			loadXmlTask.execute(url);
			UploadDownloadMagazineUtil uploadDownloadMagazineUtil = new UploadDownloadMagazineUtil(mContext);
			uploadDownloadMagazineUtil.uploadDownloadMagazine(magId);
		}
	}

	/**
	 * Nothing is started directly: the Intent is stored in the application's data holder and the
	 * tab host switches to index 1.
	 */
	private void startActivityInTabHost(Intent intent) {
		magazineApplication.getDataHolder().setIntent(intent);
		magazineApplication.getDataHolder().getTabHost().setCurrentTab(1);
	}

	/**
	 * Shows a progress dialog, parses the magazine XML off the main thread, toasts on failure,
	 * then on the main thread dismisses the dialog, writes the parsed data and switches tabs.
	 * Fields set in doInBackground are read later in onPostExecute.
	 */
	private class LoadPullXmlAsyTask extends AsyncTask<String, Boolean, Intent> {
		ProgressDialog dialog;
		HashMap<String, Object> parseData;
		boolean isloadSuccess = false;
		List<ChapterInfo> chapters = null;
		MagInfo maginfo = null;

		public LoadPullXmlAsyTask(Context context) {
			dialog = new ProgressDialog(context);
			// Cancelling only closes the dialog; the task keeps running.
			dialog.setCancelable(true);
			dialog.setMessage(mContext.getResources().getString(R.string.loading_data));
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.show();
		}

		@SuppressWarnings("unchecked")
		@Override
		protected Intent doInBackground(String... params) {
			Intent intent = new Intent();
			// Parsing counts as successful only when the map holds non-null "maginfo" and
			// "chapters" entries.
			parseData = PullXmlUtil.listMagContext(MagazineStoreActivity.this, params[0]);
			if (parseData != null) {
				Object magObj = parseData.get("maginfo");
				Object charpterObj = parseData.get("chapters");
				if (magObj != null && charpterObj != null) {
					maginfo = (MagInfo) magObj;
					chapters = (List<ChapterInfo>) charpterObj;
					if (maginfo != null)
						isloadSuccess = true;
				}
			}
			if (!isloadSuccess) {
				intent.putExtra("download", false);
			}
			// Progress is published only while the activity is visible, so no failure toast
			// appears after onStop.
			if (isActivityVisibile) {
				publishProgress(isloadSuccess);
			}
			return intent;
		}

		@Override
		protected void onProgressUpdate(Boolean... values) {
			super.onProgressUpdate(values);
			boolean isParseSuccess = values[0];
			// Also requires the dialog to be showing, so cancelling it suppresses the toast.
			if (!isParseSuccess && isActivityVisibile && dialog.isShowing()) {
				ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.network_is_not_good), false);
			}
		}

		@Override
		protected void onPostExecute(Intent result) {
			super.onPostExecute(result);
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			if (result == null)
				return;
			// If the activity stopped meanwhile, the parsed data is not written and the tab is not
			// switched.
			if (isActivityVisibile) {
				if (isloadSuccess) {
					// A failed database write turns a successful parse into failure, and the tab
					// then opens with download false.
					isloadSuccess = updateDatabase(maginfo, chapters, parseData);
					if (!isloadSuccess) {
						YokaLog.e(TAG, "没有插入数据库");
					}
				}
				if (!isloadSuccess) {
					result.putExtra("download", false);
				} else {
					result.putExtra("download", true);
					result.putExtra("magID", maginfo.getId());
					result.putExtra("totalNum", maginfo.getNumPage());
				}
				startActivityInTabHost(result);
			}
		}

		/**
		 * Each write is merged with &=, which does not short-circuit: if updatePageNum succeeds
		 * and the chapter insert fails, the result is false, yet the multimedia writes still run.
		 * The optional "multimedias" map's "13", "14" and "15" entries go to the three insert
		 * calls, and blank strings are skipped without changing the result.
		 */
		private boolean updateDatabase(MagInfo maginfo, List<ChapterInfo> chapters, HashMap<String, Object> parseData) {
			boolean flag = true;
			flag &= MagazineDBUtil.getInstance(mContext).updatePageNum(maginfo);
			flag &= ChapterDBUtil.getInstance(mContext).insert(chapters);
			if (parseData != null && parseData.containsKey("multimedias") && parseData.get("multimedias") != null) {
				@SuppressWarnings("unchecked")
				HashMap<String, Object> multimedias = (HashMap<String, Object>) parseData.get("multimedias");
				if (multimedias.get("13") != null) {
					String hotpointdata = (String) multimedias.get("13");
					if (StringUtils.isNotBlank(hotpointdata)) {
						flag &= MagazineDBUtil.getInstance(mContext).insertHotPointData(maginfo, hotpointdata);
					}
				}
				if (multimedias.get("14") != null) {
					String telData = (String) multimedias.get("14");
					if (StringUtils.isNotBlank(telData)) {
						flag &= MagazineDBUtil.getInstance(mContext).insertTelData(maginfo, telData);
					}
					YokaLog.i(TAG, "telData==" + telData);
				}
				if (multimedias.get("15") != null) {
					String mapdata = (String) multimedias.get("15");
					if (StringUtils.isNotBlank(mapdata)) {
						flag &= MagazineDBUtil.getInstance(mContext).insertMapData(maginfo, mapdata);
					}
					YokaLog.i(TAG, "mapdata==" + mapdata);
				}
			}
			return flag;
		}
	}

	private void updateMagTable(MagInfo maginfo) {
		// Updates the page count and discards the returned result.
		MagazineDBUtil.getInstance(mContext).updatePageNum(maginfo);
	}

	/**
	 * Returns false for a null or empty list without touching the database.
	 */
	private boolean insertDataToDataBase(List<ChapterInfo> charpters) {
		boolean insert = false;
		if (charpters != null && charpters.size() > 0) {
			insert = ChapterDBUtil.getInstance(mContext).insert(charpters);
		}
		return insert;
	}

	private void initData() {
		cursor = MagazineDBUtil.getInstance(mContext).selectAllVisibleBookMag(magLoadedLimit);
		// The first call creates the adapter; gridview is still null until the list's getView
		// runs, and getView attaches the adapter then. Later calls only swap the cursor.
		if (adapter == null) {
			adapter = new MagazineStoreGridAdapter(mContext, cursor);
			if (gridview != null)
				gridview.setAdapter(adapter);
		} else {
			adapter.changeCursor(cursor);
		}
		// With at most one page of rows, e.g. 7 under a limit of 10, the footer is removed; with
		// no rows the whole list is hidden.
		if (adapter.getCount() <= magPageSize) {
			if (listview.getFooterViewsCount() > 0) {
				listview.removeFooterView(footer);
			}
			if (adapter.getCount() < 1) {
				listview.setVisibility(View.INVISIBLE);
			}
		}
		// Registers the handler on every resume so UPDATE_PROGRESS messages reach this screen.
		HandlerContainer.getInstance().addHandler(HandlerContainer.ActivityName.MAGAZINE_STORE, handler);
	}

	@Override
	protected void onPause() {
		YokaLog.i(TAG, "************onPause()************");
		super.onPause();
		advertisementUtil.closeAdvertisement();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Marking the screen invisible stops the XML task from toasting or switching tabs, and the
		// slider is halted until the next resume.
		isActivityVisibile = false;
		stopAutoSlider();
		YokaLog.i(TAG, "************onStop()************");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the last cursor, and dismisses a showing download dialog so its window is not
		// left attached to a destroyed activity.
		if (cursor != null) {
			cursor.close();
		}
		if (loadXmlTask != null && loadXmlTask.dialog.isShowing()) {
			loadXmlTask.dialog.dismiss();
		}
		YokaLog.d(TAG, "退出MagazineStoreActivity");
	}

	/**
	 * Queries nothing in the background: it waits 5 seconds, then on the main thread raises the
	 * limit by one page and re-queries.
	 */
	private class LoadMoreTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				// An interrupted wait still goes on to load the next page.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			listview.removeFooterView(footer);
			if (adapter != null) {
				magLoadedLimit += magPageSize;
				YokaLog.i(TAG, "add to max==" + magLoadedLimit);
				cursor = MagazineDBUtil.getInstance(mContext).selectAllVisibleBookMag(magLoadedLimit);
				adapter.changeCursor(cursor);
			}
			// Frees the busy slot so the next scroll can start another load.
			if (loadTasks.size() > 0) {
				loadTasks.remove(0);
			}
			super.onPostExecute(result);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyUsed = false;
		// Only the first back press, with repeat count 0, is consumed and opens the exit dialog;
		// every other key returns false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.exitDialog = new DeleteDialog();
			exitDialog.DeleteDialogBuilder(mContext);
			exitDialog.setContentText(getString(R.string.exit_dialog_title));
			exitDialog.setOkText(getString(R.string.exit_dialog_confirm));
			exitDialog.setCancelButtonText(getString(R.string.exit_dialog_cancel));
			exitDialog.setOkButtonListener(new DeleteDialog.OkButtonListener() {

				@Override
				public void okOnClick() {
					exitAllActivities();
					// Other activities are finished first; two seconds later exitHandler kills
					// this process.
					exitHandler.sendEmptyMessageDelayed(EXIT_APPLICATION, 2000);
				}
			});
			isKeyUsed = true;
		}
		return isKeyUsed;
	}

	/**
	 * Handles only the EXIT_APPLICATION message, which kills the app's own process.
	 */
	private Handler exitHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case EXIT_APPLICATION:
				android.os.Process.killProcess(android.os.Process.myPid());
				break;
			}
		}
	};

	/**
	 * 广告的代理，处理逻辑
	 */
	@Override
	public void onLoadComplete(ArrayList<Advertisement> advertisementsList) {
		YokaLog.d(TAG, "根据服务器回传信息当前展现yoka自有广告");
		for (Advertisement advertisement : advertisementsList) {
			// Delay and duration strings are whole seconds turned into milliseconds, so "3"
			// becomes 3000; size and position strings are parsed as doubles and truncated, so
			// "120.7" becomes 120. A non-numeric value throws NumberFormatException.
			AdvertAuxiliaryUtil.showDelayAdvertAndCycle(Integer.parseInt(advertisement.getDelayTime()) * 1000, Integer.parseInt(advertisement.getContinueTime()) * 1000, mContext,//
					(int) Double.parseDouble(advertisement.getWidth()), (int) Double.parseDouble(advertisement.getHeight()), (int) Double.parseDouble(advertisement.getPositionX()), (int) Double.parseDouble(advertisement.getPositionY()), //
					advertisement.getUrl(), false);
		}
	}

	/**
	 * 广告的代理，处理逻辑
	 */
	@Override
	public void onLoadFail() {
		// Only logs; no ad is shown.
		YokaLog.d(TAG, "根据服务器回传信息当前不展现yoka自有广告");
	}
}
