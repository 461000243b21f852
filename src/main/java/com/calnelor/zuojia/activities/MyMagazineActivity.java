/*
 * Shows the locally stored magazines in a two-column grid and downloads their chapter and page
 * images in background tasks. onCreate loads unfinished and waiting magazine ids from the
 * database. onResume restarts the unfinished ones, then starts or queues the magazine named by the
 * incoming intent; a new request starts only when no task is running. Each DownloadTask writes its
 * page progress to the database, refreshes the grid and, on finishing, starts the next waiting id.
 * downloadingMap, stopFlagMap and waitingMagIdQueue are shared between the UI callbacks and the
 * tasks, and a long press stops, soft-deletes and clears a magazine.
 */
package com.calnelor.zuojia.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TabHost;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.adapter.MyMagazineAdapter;
import com.calnelor.zuojia.application.MagazineApplication;
import com.calnelor.zuojia.constants.Directory;
import com.calnelor.zuojia.database.BookmarkDBUtil;
import com.calnelor.zuojia.database.ChapterDBUtil;
import com.calnelor.zuojia.database.MagazineDBUtil;
import com.calnelor.zuojia.entities.MagInfo;
import com.calnelor.zuojia.utils.DownloadUtil;
import com.calnelor.zuojia.utils.HandlerContainer;
import com.calnelor.zuojia.utils.SdCardUtil;
import com.calnelor.zuojia.utils.Tracer;
import com.calnelor.zuojia.utils.YokaLog;
import com.calnelor.zuojia.widget.DeleteDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MyMagazineActivity extends BaseActivity {

	private static final String TAG = "MyManazineActivity";
	/**
	 * Every Log.d call below sits inside a check of this flag, so with false none of them prints;
	 * YokaLog in onCreate is not gated.
	 */
	private boolean DEBUG = false;

	private GridView gv;
	private MyMagazineAdapter mAdapter;
	private boolean downloadRequest;
	/**
	 * downloadCurrentPage holds the page count already stored for a magazine; each DownloadTask
	 * copies it in onPreExecute as the page to resume after.
	 */
	private int downloadTotalNum, downloadCurrentPage;
	private String downloadMagId;
	private String chapterPrefix = "t_", pagePrefix = "p_";
	private Context context;
	/**
	 * Replaced with a fresh selectLocal() result after every database change and handed to the
	 * adapter.
	 */
	private Cursor initCursor;
	private Intent intent;
	private Tracer tracer;
	private MagazineApplication magazineApplication;
	private DeleteDialog deleteDialog;
	private DeleteDialog exitDialog;

	/**
	 * Ids waiting to download, stored with button state 2; one is taken each time a task ends
	 * while no other task is running.
	 */
	private Queue<String> waitingMagIdQueue = new ConcurrentLinkedQueue<String>();
	/**
	 * Running tasks keyed by magazine id; a new request from the intent starts only when this map
	 * is empty.
	 */
	private HashMap<String, DownloadTask> downloadingMap = new HashMap<String, DownloadTask>();
	/**
	 * Per-magazine stop flags read by running tasks: true stops progress updates, and the next
	 * progress callback soft-deletes the magazine again.
	 */
	private HashMap<String, Boolean> stopFlagMap = new HashMap<String, Boolean>();
	/**
	 * Ids to resume, filled in onCreate and drained by onResume.
	 */
	private Queue<String> historyDownloadingTask = new ConcurrentLinkedQueue<String>();
	/**
	 * Chapter indexes still to fetch for each magazine, filled and emptied inside doInBackground.
	 */
	private HashMap<String, Queue<Integer>> chapterIndexMap = new HashMap<String, Queue<Integer>>();

	private MagInfo magInfo;

	/**
	 * Static, so every instance sees the same value; tasks check it before each page and stop when
	 * it is false.
	 */
	public static boolean networkStatus = true;
	private WifiManager mWifiManger;
	private WifiStateChangeReceiver mReceiver;

	/**
	 * Set false when a grid tap is accepted and true again in onResume or when the tap is refused,
	 * so one tap opens one detail screen.
	 */
	private boolean clickEnable = false;

	/**
	 * Records the id of a task that ended while networkStatus was false; it is only read in a log.
	 */
	private String interruptMagId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_my_magazine);
		// The Wi-Fi receiver registered here is unregistered in onDestroy.
		registerReceive();
		
		context = this;
		tracer = new Tracer(context);
		deleteDialog = new DeleteDialog();

		mWifiManger = (WifiManager) getSystemService(WIFI_SERVICE);

		gv = (GridView) this.findViewById(R.id.grid_view);
		gv.setNumColumns(2);
		gv.setVerticalScrollBarEnabled(false);

		// Placeholder listener that does nothing; initCursor() installs the real one once the
		// adapter exists.
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}
		});

		// 长按删除杂志
		gv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			// The long-pressed index is kept in a field so the OK listener, which runs later,
			// reads it.
			int position;

			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int index, long id) {

				position = index;
				deleteDialog.DeleteDialogBuilder(context);

				deleteDialog.setOkButtonListener(new DeleteDialog.OkButtonListener() {
					public void okOnClick() {
						if (DEBUG) {
							Log.d(TAG, "+++++++删除杂志+++++++");
						}
						Cursor tempCur = (Cursor) mAdapter.getItem(position);
						// The column index is taken from initCursor, which holds the same
						// selectLocal columns as the adapter's cursor.
						String magId = tempCur.getString(initCursor
								.getColumnIndex("MAG_ID"));
						tempCur.close();
						
						// Stopping works through the flag only, not AsyncTask.cancel; removing the
						// map entry lets a new request start while the old task keeps running with
						// its flag set.
						if (downloadingMap.get(magId) != null
								&& !downloadingMap.get(magId).isCancelled()) {
							if (DEBUG) {
								Log.d(TAG, "+++++++删除杂志+++++++" + "cancel task");
							}
							// 设置下载中doInBackground中的停止标记位
							if (stopFlagMap.get(magId) != null)
								stopFlagMap.put(magId, true);

							downloadingMap.remove(magId);
						}
						
						// 如果已在等待队列中删除掉队列中的项
						if (waitingMagIdQueue.contains(magId)) {
							waitingMagIdQueue.remove(magId);
						}

						// After the soft delete and bookmark removal the local list is reloaded;
						// if it is now empty the user is sent to tab 0 and the tab icons are
						// swapped.
						MagazineDBUtil.getInstance(context).fakeDelete(magId);
						BookmarkDBUtil.getInstance(context)
								.deleteACategoryBookmark(magId);
						initCursor = MagazineDBUtil.getInstance(context)
								.selectLocal();
						if (initCursor.getCount() == 0) {

							// A fresh Intent with no extras, so the next onResume finds no
							// download request in the data holder.
							Intent intent = new Intent();
							magazineApplication.getDataHolder().setIntent(
									intent);

							magazineApplication.getDataHolder().getTabHost()
									.setCurrentTab(0);

							magazineApplication
									.getDataHolder()
									.getMagazineStore()
									.setImageResource(
											R.drawable.magazines_store_onclick_130);
							magazineApplication
									.getDataHolder()
									.getMyMagazines()
									.setImageResource(
											R.drawable.my_magazines_unclick_130);

						} else {
							mAdapter.changeCursor(initCursor);
						}
						// The image files are removed on a background thread.
						new DeletePicTask().execute(magId);

					}
				});

				// Returning false leaves the long click unconsumed.
				return false;
			}
		});

		YokaLog.d(TAG, "MyMagazineActivity创建");
		
		// 取得未完成任务
		Cursor hisCur = MagazineDBUtil.getInstance(context).selectDownloading();
		hisCur.moveToFirst();
		for (int i = 0; i < hisCur.getCount(); i++) {
			String magId = hisCur.getString(hisCur.getColumnIndex("MAG_ID"));

			historyDownloadingTask.offer(magId);
			hisCur.moveToNext();
		}

		// 获取等待队列
		hisCur = MagazineDBUtil.getInstance(context).selectWaiting();
		hisCur.moveToFirst();

		for (int i = 0; i < hisCur.getCount(); i++) {
			String magId = hisCur.getString(hisCur.getColumnIndex("MAG_ID"));
			waitingMagIdQueue.offer(magId);
			hisCur.moveToNext();
		}
		
		// 如果未完成下载的队列为空，但等待队列不为空则把等待队列中的第一项加入未完成下载的队列
		if (historyDownloadingTask.size() == 0 && waitingMagIdQueue.size() != 0) {
			String magId = waitingMagIdQueue.poll();
			magInfo = new MagInfo();
			magInfo.setId(magId);
			magInfo.setClickState(0);
			MagazineDBUtil.getInstance(context).updateButtonState(magInfo);
			
			historyDownloadingTask.offer(magId);
			
		}
		hisCur.close();
		
		if (DEBUG) {
			Log.d(TAG, "下载未完成记录:" + historyDownloadingTask.toString() + " size:"
					+ historyDownloadingTask.size() + "\n等待下载项:"
					+ waitingMagIdQueue.toString() + " size:"
					+ waitingMagIdQueue.size());
		}
		// Assigned last in onCreate; changeTabHostBackgroundImg checks it for null.
		magazineApplication = (MagazineApplication) getApplication();

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		tracer.trace("76");
		// An intent stored in the data holder takes priority over the activity's own; the tab
		// icons are changed unless the activity intent carries a magID.
		intent = magazineApplication.getDataHolder().getIntent();
		// Only an enabled radio sets networkStatus back to true here.
		if (mWifiManger.getWifiState() == WifiManager.WIFI_STATE_ENABLED)
			networkStatus = true;
		
		if (intent == null) {
			intent = getIntent();
			if (intent.getStringExtra("magID") == null) {
				changeTabHostBackgroundImg();
			}
		} else {
			changeTabHostBackgroundImg();
		}
		downloadRequest = intent.getBooleanExtra("download", false);
		downloadMagId = intent.getStringExtra("magID");
		// Example: totalNum 40 with 40 pages already stored drops the request; a magazine that
		// already has a task is dropped too.
		downloadTotalNum = intent.getIntExtra("totalNum", 0);
		downloadCurrentPage = MagazineDBUtil.getInstance(context).getPagesCount(downloadMagId);

		if (downloadTotalNum == downloadCurrentPage) {
			if(DEBUG){
				Log.d(TAG, "+++此magId 杂志已下载完成");
			}
			downloadRequest = false;
		}
		if (downloadingMap.get(downloadMagId) != null) {
			if (DEBUG) {
				Log.d(TAG, "+++此magId downloadTask已存在" + "   重复magId为" + downloadMagId);
			}
			downloadRequest = false;
		}
		/*
		 * 若未完成队列不为空则从此开始下载
		 */
		while (!historyDownloadingTask.isEmpty() && SdCardUtil.exists()
				&& networkStatus) {
			// Drains the resume queue, starting a task for each id not already running; peek and
			// poll give the same id, and downloadCurrentPage is set first because execute() runs
			// onPreExecute synchronously on this thread, which copies it. The loop stops with ids
			// left when the SD card is missing or networkStatus is false.
			if (downloadingMap.get(historyDownloadingTask.peek()) == null) {

				magInfo = new MagInfo();
				magInfo.setId(historyDownloadingTask.peek());
				stopFlagMap.put(historyDownloadingTask.peek(), false);
				downloadCurrentPage = MagazineDBUtil.getInstance(context)
						.getPagesCount(historyDownloadingTask.peek());

				downloadingMap.put(historyDownloadingTask.peek(),
						(DownloadTask) new DownloadTask()
								.execute(historyDownloadingTask.poll()));
			} else {
				historyDownloadingTask.poll();
			}
		}
		if (DEBUG) {
			Log.d(TAG, "++++++ onResume  magID = " + downloadMagId
					+ "/ntotalNum = " + downloadTotalNum + " & requese = "
					+ downloadRequest);
		}
		magInfo = new MagInfo();
		// The request starts at once only when nothing is running and the id is non-empty; button
		// state 0 marks it as downloading, resuming after the page count read above.
		if (downloadRequest && downloadingMap.isEmpty()
				&& !downloadMagId.equals("")) {
			// 接收到下载请求

			magInfo.setId(downloadMagId);

			stopFlagMap.put(downloadMagId, false);
			downloadingMap.put(downloadMagId,
					(DownloadTask) new DownloadTask().execute(downloadMagId));
			// 开始下载, 更新数据库buttonState
			magInfo.setClickState(0);
			MagazineDBUtil.getInstance(context).updateButtonState(magInfo);
		} else if (downloadRequest && !downloadingMap.isEmpty()) {

			/*
			 * 如果下载任务已满, 其他任务加入等待队列,将状态置为2(等待下载)
			 */
			magInfo.setId(downloadMagId);
			// Otherwise the id waits with button state 2, which also blocks opening it from the
			// grid.
			waitingMagIdQueue.offer(downloadMagId);
			if (DEBUG) {
				Log.d(TAG, "++++++++++++++++++" + " 开始等待"
						+ waitingMagIdQueue.size() + "个任务");
			}
			magInfo.setClickState(2);
			MagazineDBUtil.getInstance(context).updateButtonState(magInfo);

			if (mAdapter != null) {
				mAdapter.changeCursor(initCursor);
			}

			if (DEBUG) {
				Log.d(TAG, "+++DownloadTask已满  加入等待列队 " + waitingMagIdQueue.size()
						+ "个");
			}
		} else {
			if (DEBUG) {
				Log.d(TAG, "+++tab");
			}
		}

		// The grid is loaded only when the SD card is present.
		if (SdCardUtil.exists()) {
			initCursor();

		}
		// 防止重复点击
		clickEnable = true;
	}

	/**
	 * Highlights the "my magazines" tab icon and dims the others; does nothing until the
	 * application and its TabHost are set.
	 */
	private void changeTabHostBackgroundImg() {
		if (magazineApplication != null) {
			TabHost tabHost = magazineApplication.getDataHolder().getTabHost();
			if (tabHost != null) {
			magazineApplication.getDataHolder()
					.getMagazineStore()
					.setImageResource(
							R.drawable.magazines_store_unclick_130);
			magazineApplication.getDataHolder()
					.getMyMagazines()
					.setImageResource(
							R.drawable.my_magazines_onclick_130);
			magazineApplication.getDataHolder()
					.getSettings()
					.setImageResource(
							R.drawable.more_settings_unclick_130);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unRegisterReceive();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// onStop and onPause clear the request extras on the intent onResume used, so a later
		// onResume reading the same Intent does not repeat the download.
		intent.putExtra("download", false);
		intent.putExtra("magID", "");
	}

	@Override
	protected void onPause() {
		super.onPause();
		intent.putExtra("download", false);
		intent.putExtra("magID", "");
		if (DEBUG) {
			Log.d(TAG, "+++ close cursor onPause");
		}

	}

	private void initCursor() {
		// Called on each resume: the first call creates the adapter, later calls swap in the new
		// cursor.
		initCursor = MagazineDBUtil.getInstance(context).selectLocal();
		
		if (mAdapter == null) {
			mAdapter = new MyMagazineAdapter(this, initCursor);
			gv.setAdapter(mAdapter);
		} else {
			mAdapter.changeCursor(initCursor);
		}

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Taps are ignored while the delete dialog shows or while a previous tap is still
				// being handled.
				if(!deleteDialog.isShowing() && clickEnable ){
					clickEnable = false;
					gridviewClickHandler(position);
				}
			}

		});

	}

	/**
	 * Left-pads str with c to length: ("7", '0', 3) gives "007" and ("45", '0', 3) gives "045"; a
	 * string longer than length, or length of 0 or less, gives null.
	 */
	String num2Str(String str, char c, int length) {
		String result = null;
		if (length > 0) {
			// 长度不足时在左侧用字符c补齐，超出界定长度则返回null
			if (str.length() <= length) {
				int size = str.length();
				int chazhi = length - size;
				result = str;
				for (int i = 0; i < chazhi; i++) {
					result = c + result;
				}
			}
		}

		return result;
	}

	private void gridviewClickHandler(int position) {
		Cursor adptperCursor = (Cursor) mAdapter.getItem(position);

		if (adptperCursor != null) {
			String magId = adptperCursor.getString(adptperCursor
					.getColumnIndex("MAG_ID"));
			String magTitle = adptperCursor.getString(adptperCursor
					.getColumnIndex("MAG_TITLE"));
			int magTotalNum = adptperCursor.getInt(adptperCursor
					.getColumnIndex("MAG_NUM_PAGES"));

			// Splits the title on "##", and only the first part is passed on: "A##B" gives "A".
			String[] magBookName = segmentTitle(magTitle);

			/**
			 * 下载状态为2的杂志不响应点击
			 */
			if (magId != null
					&& MagazineDBUtil.getInstance(context).getDownloadState(
							magId) != 2) {
				tracer.trace("89", magId);
				tracer.trace("90", magId, "1");
				Intent intent = new Intent();
				intent.putExtra("magId", magId);
				intent.putExtra("magTotalNum", magTotalNum);
				intent.putExtra("magTitle", magTitle);
				intent.putExtra("firstEnter", true);
				intent.putExtra("magBookName", magBookName[0]);
				
				intent.setClass(context, MagazineDetailActivity.class);

				// 点击阅读某一杂志时关闭对话框
				if (deleteDialog.isAlive()) {
					deleteDialog.cancel();
				}

				startActivity(intent);

			} else {

				clickEnable = true;

			}
		}
	}

	private String[] segmentTitle(String title) {
		return title.split("##");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean handled = false;
		// Only a first, non-repeated back press is handled: it shows the exit dialog and returns
		// true, and OK exits every activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			handled = true;
			exitDialog = new DeleteDialog();
			exitDialog.DeleteDialogBuilder(context);
			exitDialog.setContentText(getString(R.string.exit_dialog_title));
			exitDialog.setOkText(getString(R.string.exit_dialog_confirm));
			exitDialog.setCancelButtonText(getString(R.string.exit_dialog_cancel));
			exitDialog.setOkButtonListener(new DeleteDialog.OkButtonListener() {

				public void okOnClick() {
					exitAllActivities();
				}
			});
		}

		return handled;
	}

	/**
	 * One task per magazine id: chapter images first, then page images, with progress written to
	 * the database on the UI thread.
	 */
	private class DownloadTask extends AsyncTask<String, Integer, Void> {
		/**
		 * Set in doInBackground and read by the UI-thread callbacks after it.
		 */
		String mag;
		int savedPage;

		@Override
		protected void onPreExecute() {
			// onPreExecute runs inside execute() on the calling thread, so it sees the
			// downloadCurrentPage value set just before the call.
			savedPage = downloadCurrentPage;
		}

		@Override
		protected Void doInBackground(String... magId) {
			mag = magId[0];

			// downloadCurrentPage is copied in onPreExecute because onResume and onPostExecute
			// overwrite the shared field before starting the next task.
			int startingPoint = savedPage;
			/*
			 * 取出ChapterDB中记录的章节Index
			 */
			Cursor cursor = ChapterDBUtil.getInstance(context).selectAll(mag);
			chapterIndexMap.put(mag, new ConcurrentLinkedQueue<Integer>());

			for (int i = 0; i < cursor.getCount(); i++) {
				chapterIndexMap.get(mag).offer(
						cursor.getInt(cursor.getColumnIndex("CHAPTER_INDEX")));
				cursor.moveToNext();
			}
			cursor.close();

			/*
			 * 遍历章节号队列逐个下载章节图片，队列为空后从Map中移除
			 */
			while (chapterIndexMap.get(mag) != null
					&& chapterIndexMap.get(mag).size() != 0) {
				// Each index is padded to three digits, so chapter 5 is fetched as "005" with the
				// "t_" prefix.
				String chapterIndex = num2Str(String.valueOf(chapterIndexMap
						.get(mag).poll()), '0', 3);
				DownloadUtil.downloadImage(magId[0], chapterIndex, chapterPrefix,
						false);
			}
			// The emptied queue is removed so the map holds only magazines with chapters left.
			if (chapterIndexMap.get(mag) != null
					&& chapterIndexMap.get(mag).size() == 0) {
				chapterIndexMap.remove(mag);
			}

			// The page loop resumes after the page count saved before this task started (pages are
			// numbered from 1), and the upper bound is reread from the database on every pass.
			for (int i = startingPoint + 1; i <= MagazineDBUtil.getInstance(
					context).getTotalNumByMagId(mag); i++) {
				// Example: 12 pages saved and 40 in total fetch pages "013" to "040". cancel(true)
				// marks the task cancelled, so AsyncTask delivers onCancelled instead of
				// onPostExecute.
				if (networkStatus) {
					String currentPageNum = num2Str(String.valueOf(i), '0', 3);
					DownloadUtil.downloadImage(magId[0], currentPageNum,
							pagePrefix, true);

					// 此mag未被停止时才更新进度
					if (stopFlagMap.get(mag) != null
							&& stopFlagMap.get(mag) == false
							&& networkStatus) {
						// i is the page just fetched; progress is published only while the
						// magazine is not stopped and the network is up.
						publishProgress(i);
					}
				} else {

					// 网络断开时停止并取消任务
					if (stopFlagMap.get(mag) != null) {
						stopFlagMap.put(mag, true);
					}

					cancel(true);
					break;

				}

			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			if (DEBUG) {
				Log.d(TAG, "+++下载中..." + mag + ":" + values[0] + "/"
						+ MagazineDBUtil.getInstance(context).getTotalNumByMagId(mag)
						+ " & TaskID=" + this.hashCode() + " __当前downloadTask总数为"
						+ downloadingMap.size());
			}

			// The shared magInfo field is reused; this runs on the UI thread.
			magInfo.setId(mag);
			magInfo.setPagesCount(values[0]);
			MagazineDBUtil.getInstance(context).updatePagesCount(magInfo);

			// A magazine deleted during its download is soft-deleted again after each progress
			// write, keeping it out of the local list.
			if (stopFlagMap.get(mag) != null && stopFlagMap.get(mag) == true) {
				MagazineDBUtil.getInstance(context).fakeDelete(mag);
			}

			initCursor = MagazineDBUtil.getInstance(context).selectLocal();
			mAdapter.changeCursor(initCursor);

			// The detail screen gets a REFRESH_PIC broadcast with the page index only while its
			// switch is on and it shows this same magazine.
			if (MagazineDetailActivity.broadcastSwitch && values[0] != 0
					&& mag.equals(MagazineDetailActivity.broadcastMagId)) {
				Intent intent = new Intent();
				intent.setAction("com.calnelor.magazine.constants.REFRESH_PIC");
				intent.putExtra("pageIndex", values[0]);
				context.sendBroadcast(intent);
			}
			/**
			 * 当前杂志下载完成后,将其状态置为1(完成状态)并刷新列表
			 */

			if (values[0] == MagazineDBUtil.getInstance(context)
					.getTotalNumByMagId(mag)) {
				if (DEBUG) {
					Log.d(TAG, ">>>>>>>下载完成...  totalNum = " + mag + ":"
							+ values[0] + "/"
							+ MagazineDBUtil.getInstance(context).getTotalNumByMagId(mag)
							+ " __当前downloadTask总数为" + downloadingMap.size());
				}
				magInfo.setClickState(1);
				MagazineDBUtil.getInstance(context).updatePagesCount(magInfo);
				MagazineDBUtil.getInstance(context).updateButtonState(magInfo);
				// 传入本地数据库cursor适配listview
				if (mAdapter != null) {
					initCursor = MagazineDBUtil.getInstance(context)
							.selectLocal();
					mAdapter.changeCursor(initCursor);

				}

				// 通知下载完成
				HandlerContainer.getInstance().sendMessage(HandlerContainer.UPDATE_PROGRESS);
			}

		}

		@Override
		protected void onPostExecute(Void result) {
			if (DEBUG) {
				Log.d(TAG, "+++" + mag + ":TASK已结束");
			}

			// 网络异常断开则下载列队中保留断开时的DownloadTask，不在列队中移除
			if (networkStatus) {
				if (DEBUG) {
					Log.d(TAG, "+++" + mag + "TASK正常移除");
				}
				downloadingMap.remove(mag);
				if (stopFlagMap.get(mag) != null)
					stopFlagMap.remove(mag);
			} else {
				if (DEBUG) {
					Log.d(TAG, "+++" + mag + "因网络异常TASK移除");
				}
				interruptMagId = mag;
			}

			// 等待队列任务启动前先判断下载列队是否为空，不为空的话不执行等待队列任务添加
			if (!waitingMagIdQueue.isEmpty() && networkStatus
					&& downloadingMap.isEmpty()) {
				String tempMagId = waitingMagIdQueue.poll();
				if (DEBUG) {
					Log.d(TAG, "+++从等待列队移除:" + tempMagId + "并把该ID加入下载列队");
				}
				MagInfo tempMagInfo = new MagInfo();
				tempMagInfo.setId(tempMagId);
				tempMagInfo.setClickState(0);
				tempMagInfo.setPagesCount(0);
				MagazineDBUtil.getInstance(context).updatePagesCount(tempMagInfo);
				MagazineDBUtil.getInstance(context).updateButtonState(tempMagInfo);
				stopFlagMap.put(tempMagId, false);
				downloadCurrentPage = 0;
				downloadingMap.put(tempMagId,
						(DownloadTask) new DownloadTask().execute(tempMagId));
			}

		}
	}

	private class DeletePicTask extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			// Every file directly inside the magazine's directory is deleted except
			// cover_snapshot.jpg; a missing directory leaves nothing to do.
			String path = Directory.MAGAZINES + "/" + params[0];
			File file = new File(path);
			if (file.isDirectory()) {
				File[] files = file.listFiles();
				// 除封面图片外其余全部删除
				for (File f : files)
					if (!f.getName().equals("cover_snapshot.jpg"))
						f.delete();
			}
			return null;

		}
	}

	/**
	 * register WIFI_STATE_CHANGED_ACTION
	 * 
	 */
	private void registerReceive() {
		// Listens for Wi-Fi state broadcasts until onDestroy calls unRegisterReceive.
		IntentFilter filter = new IntentFilter(
				WifiManager.WIFI_STATE_CHANGED_ACTION);
		mReceiver = new WifiStateChangeReceiver();

		registerReceiver(mReceiver, filter);
	}

	private void unRegisterReceive() {
		unregisterReceiver(mReceiver);
	}

	/**
	 * 监听WIFI状态改变广播
	 * 
	 */
	class WifiStateChangeReceiver extends BroadcastReceiver {
		/**
		 * Runs on the main thread for each broadcast and reads the current state from the
		 * WifiManager, not from the intent's extras.
		 */
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
				if (DEBUG) {
					Log.d(TAG, "++++++++++++++WIFI 状态改变");
				}
				// A disabled radio does not set networkStatus to false here, only logs.
				if (mWifiManger.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
					if (DEBUG) {
						Log.d(TAG, "++++++++++++++WIFI 恢复正常");
					}
					networkStatus = true;
					if (DEBUG) {
						Log.d(TAG, "++++++++++++++WIFI 恢复正常"+" 断开时magId"
								+interruptMagId);
					}
				}
				if (mWifiManger.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
					if (DEBUG) {
						Log.d(TAG, "++++++++++++++WIFI 断开");
					}

				}
			}
		}
	}

}
