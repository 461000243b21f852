/*
 * Splash screen that loads magazine and daily-news data on a background task while it separately
 * requests an entrance ad, then moves on to EntranceAdActivity. A timer task starts after
 * MIN_ANIMATION_TIME and polls every UPDATE_ANIMATION_TIME until both isDataAlready (set by
 * LoadPullXmlAsyTask) and isFinish (set by the ad callbacks) are true. It then posts a message to
 * the main-thread handler, which opens the ad screen and finishes. A second timer posts
 * LOADING_TIME_OUT to show a retry/exit dialog. onDestroy clears isAlive, cancels both timers and
 * drops pending messages so nothing fires after the screen is gone.
 */
package com.calnelor.zuojia.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.calnelor.zuojia.R;
import com.calnelor.zuojia.constants.Directory;
import com.calnelor.zuojia.database.DailyNewsDBUtil;
import com.calnelor.zuojia.database.MagazineDBUtil;
import com.calnelor.zuojia.entities.DailyNews;
import com.calnelor.zuojia.entities.EntranceAd;
import com.calnelor.zuojia.entities.MagInfo;
import com.calnelor.zuojia.utils.DailyNewsUtil;
import com.calnelor.zuojia.utils.FetchEntranceAd;
import com.calnelor.zuojia.utils.NetworkUtil;
import com.calnelor.zuojia.utils.PullXmlUtil;
import com.calnelor.zuojia.utils.PushCallbackTracer;
import com.calnelor.zuojia.utils.SdCardUtil;
import com.calnelor.zuojia.utils.ToastUtil;
import com.calnelor.zuojia.utils.Tracer;
import com.calnelor.zuojia.utils.YokaLog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity implements
		FetchEntranceAd.OnFetchAdListener {
	private final static String TAG = "WelcomeActivity";
	private Tracer tracer;
	/**
	 * Message codes handled by the handler below; both timer tasks post them from timer threads.
	 */
	private final int START_ACTIVITY_TO_ENTRANCE_AD = 0x10000;
	private final int LOADING_TIME_OUT = 0x10001;
	/**
	 * Delay in milliseconds before the polling task first runs.
	 */
	private final int MIN_ANIMATION_TIME = 1500;

	private final int UPDATE_ANIMATION_TIME = 200;
	/**
	 * The timeout task first fires after 10000 ms and then repeats every 10000 ms while the screen
	 * lives.
	 */
	private final int MAX_TIME_OUT = 10000;

	private boolean isDataAlready;// 数据是否获取完毕。
	private boolean isFinish;// 防止广告请求还未返回，就启动最新广告界面。
	private AlertDialog timeoutDialog;
	private Context mContext;
	private EntranceAd entranceAd;// 启动页广告
	private Timer timeoutTimer;// 延时的timar
	private TimerTask timeoutTask;// 延时的timeTask
	private Timer Refreshtimer;// 刷新的timar
	private TimerTask refreshTask;// 刷新的timeTask
	/**
	 * Cleared in onDestroy; the polling loop, the background task's toasts and showDialog all
	 * check it.
	 */
	private boolean isAlive = true;
	/**
	 * Created while the activity is built on the main thread, so messages posted from timer
	 * threads are handled on the UI thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 启动最新广告界面
			if (msg.what == START_ACTIVITY_TO_ENTRANCE_AD) {
				if (mContext != null) {
					// The timeout dialog is dismissed before leaving so it does not outlive this
					// activity's window.
					if (timeoutDialog != null && timeoutDialog.isShowing()) {
						timeoutDialog.dismiss();
					}
					Intent intent = new Intent(WelcomeActivity.this,
							EntranceAdActivity.class);
					Bundle bundle = new Bundle();
					// entranceAd is only assigned in onSuccess when the ad is in its time range
					// and its image is on disk; otherwise null is passed.
					bundle.putSerializable("entranceAd", entranceAd);
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
				}
			} else if (msg.what == LOADING_TIME_OUT) {
				showDialog();
			}
		}
	};
	// 解析广告的时间
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Runs the data load off the UI thread; publishProgress routes toast messages back to
	 * onProgressUpdate on the UI thread.
	 */
	class LoadPullXmlAsyTask extends AsyncTask<Void, String, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			// 如果SD卡不存在，弹出提示信息
			if (!SdCardUtil.exists()) {
				publishProgress(mContext.getResources().getString(
						R.string.sdcard_no_exit));
			} else {
				List<MagInfo> maglist = PullXmlUtil.listMag(
						getApplicationContext(), null);

				// Daily news is fetched and stored on every run once the SD card check passes,
				// whether or not the magazine list loaded.
				ArrayList<DailyNews> dailyNews = new DailyNewsUtil(mContext)
						.getAllDailyNews();
				updateDailyNews(dailyNews);

				// 如果不为空向数据库插入信息进行对比
				if (maglist != null && maglist.size() > 0) {
					// Directories are created before the database insert, and only when at least
					// one magazine came back.
					createDirectory(maglist);
					insertDataInDataBase(maglist);
				} else if (isAlive && NetworkUtil.isConnected(mContext))// 判断加载失败， 网络判断条件，连着网但是加载失败
				{
					publishProgress(mContext.getResources().getString(
							R.string.network_is_not_good));
				} else if (isAlive && !NetworkUtil.isConnected(mContext)) {
					publishProgress(mContext.getResources().getString(
							R.string.network_is_unavailable));

				}

			}
			// Set on every path, including no SD card and network failure, so a failed load never
			// blocks the handoff to the ad screen.
			isDataAlready = true;
			return null;

		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			String text = values[0];
			if (text != null) {
				ToastUtil.showToast(mContext, text, true);
			}
		}

	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_welcome);
		MobclickAgent.onError(this);
		// 友盟错误分析
		mContext = this;
		tracer = new Tracer(mContext);
		tracer.trace("1");
		// 追踪推送回调事件
		if (getIntent() != null
				&& getIntent().getBooleanExtra("fromPush", false)) {
			// Opening from a push notification is detected by the boolean extra, and its push_id
			// is reported.
			PushCallbackTracer mTracer = new PushCallbackTracer(mContext);
			mTracer.tracePush(getIntent().getStringExtra("push_id"));
		}
		// Timers are started before the loads so the timeout also covers a slow data load.
		initAnimation();
		initData();

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initAnimation() {
		Refreshtimer = new Timer();
		refreshTask = new TimerTask() {

			@Override
			public void run() {
				// The loop blocks the Timer thread instead of rescheduling itself; it ends either
				// on a successful handoff or when onDestroy clears isAlive.
				while (isAlive) {
					if (isFinish && isDataAlready) {
						Message msg = handler.obtainMessage();
						msg.what = START_ACTIVITY_TO_ENTRANCE_AD;
						handler.sendMessage(msg);
						break;
					}
					try {
						Thread.sleep(UPDATE_ANIMATION_TIME);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			}
		};
		// A single delayed run; the task itself loops, so no repeat period is given.
		Refreshtimer.schedule(refreshTask, MIN_ANIMATION_TIME);
		// 10秒超时
		timeoutTimer = new Timer();
		timeoutTask = new TimerTask() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				msg.what = LOADING_TIME_OUT;
				handler.sendMessage(msg);
			}
		};
		// With delay and period both 10000 ms, the dialog is requested at 10 s, 20 s and so on
		// until onDestroy cancels the timer.
		timeoutTimer.schedule(timeoutTask, MAX_TIME_OUT, MAX_TIME_OUT);
	}

	private void initData() {
		// 加载最新杂志数据
		new LoadPullXmlAsyTask().execute();

		// 获取启动页广告
		FetchEntranceAd fetchEntranceAd = new FetchEntranceAd(mContext);
		fetchEntranceAd.setOnFetchAdListener(this);
		fetchEntranceAd.execute();
	}

	/**
	 * Inserts the fetched news, then asks the database helper for outdated ids with the argument 7
	 * and deletes them only if the list is non-empty.
	 */
	private void updateDailyNews(ArrayList<DailyNews> dailyNews) {
		DailyNewsDBUtil.getInstance(mContext).insert(dailyNews);
		ArrayList<String> outdatedNewsIds = DailyNewsDBUtil.getInstance(mContext)
				.selectOutDateIds(7);
		if (outdatedNewsIds != null && outdatedNewsIds.size() > 0) {
			//删除过期数据记录
			DailyNewsDBUtil.getInstance(mContext).delete(outdatedNewsIds);
		}

	}

	/**
	 * 向杂志库插入数据
	 * 
	 * @param maglist
	 */
	private void insertDataInDataBase(List<MagInfo> maglist) {
		if (maglist != null && maglist.size() > 0) {
			// 将杂志隐藏状态设置为不隐藏状态
			MagazineDBUtil.getInstance(this).updateAllMagHideState(false);
			// 将数据插入到旧杂志库
			MagazineDBUtil.getInstance(this).insertMagazineInOld(maglist);
			// 先将集合的index倒转
			// 然后插入新期数据到杂志库
			int size = maglist.size();
			// Iterates from the last index down; for a list of size 3 the inserts run in index
			// order 2, 1, 0.
			for (int i = size - 1; i > -1; i--) {
				MagInfo mag = maglist.get(i);
				MagazineDBUtil.getInstance(this).insert(mag);
			}

		}
	}

	/**
	 * 根据magList中的数据创建文件夹
	 * 
	 * @param magList
	 */
	private void createDirectory(List<MagInfo> magList) {
		String storageState = Environment.getExternalStorageState();
		// Directory creation is skipped entirely when external storage is not mounted.
		if (Environment.MEDIA_MOUNTED.equals(storageState)) {
			// 如果不为空进行文件夹创建工作
			if (magList != null && magList.size() > 0) {
				for (MagInfo mag : magList) {
					String magId = mag.getId();
					// One directory per magazine id under Directory.MAGAZINES; an existing
					// directory is left as is.
					String dirPath = Directory.MAGAZINES + File.separator
							+ magId;
					File dir = new File(dirPath);
					// 如果文件夹不存在
					if (!dir.isDirectory()) {
						dir.mkdirs();
					}
				}
			}
		}
	}

	private void showDialog() {
		// The dialog and its click listeners are built once and reused on later timeout ticks.
		if (timeoutDialog == null) {
			AlertDialog.Builder build = new AlertDialog.Builder(this);
			View timeoutLayout = View.inflate(mContext, R.layout.layout_timeout_dialog, null);
			timeoutDialog = build.create();
			timeoutDialog.show();
			timeoutDialog.getWindow().setContentView(timeoutLayout);
			TextView retey = (TextView) timeoutLayout.findViewById(R.id.redo);
			TextView exit = (TextView) timeoutLayout.findViewById(R.id.exit);
			retey.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Retry only dismisses the dialog; loading continues and the next timeout tick
					// can show it again.
					if (timeoutDialog != null && timeoutDialog.isShowing()) {
						timeoutDialog.dismiss();
					}
				}
			});

			exit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (timeoutDialog != null && timeoutDialog.isShowing()) {
						timeoutDialog.dismiss();
						// finish is reached only when the dialog was showing at the moment Exit
						// was pressed.
						finish();
					}
				}
			});
		}
		// Guards against showing the dialog after onDestroy has cleared isAlive.
		if (timeoutDialog != null && isAlive) {
			if (!timeoutDialog.isShowing()) {
				timeoutDialog.show();
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (Refreshtimer != null) {
			// Clearing isAlive is what ends the polling loop if it is already running, since
			// cancelling the timer does not stop a task that is mid-run.
			isAlive = false;
			Refreshtimer.cancel();
			Refreshtimer.purge();
			if (refreshTask != null) {
				refreshTask.cancel();
			}
		}

		if (timeoutTimer != null) {
			timeoutTimer.cancel();
			timeoutTimer.purge();
			if (timeoutTask != null) {
				timeoutTask.cancel();
			}
		}
		if (handler != null) {
			// Removing queued messages keeps a late handoff from starting EntranceAdActivity after
			// this screen is destroyed.
			if (handler.hasMessages(START_ACTIVITY_TO_ENTRANCE_AD)) {
				handler.removeMessages(START_ACTIVITY_TO_ENTRANCE_AD);
			}
			handler.removeMessages(LOADING_TIME_OUT);
		}
		YokaLog.d(TAG, "退出WelcomeActivity");
	}

	/**
	 * 接口回调，广告加载成功
	 */
	@Override
	public void onSuccess(EntranceAd entranceAd) {
		// 广告为空
		if (entranceAd == null) {
			// 如果没有广告，标识符设为true
			isFinish = true;
		} else {
			// If either time fails to parse, beginTime and endTime keep the value 0, and the check
			// below then fails for any current time, so the ad is skipped.
			String btime = entranceAd.getBtime();
			String etime = entranceAd.getEtime();
			long beginTime = 0, endTime = 0;

			try {
				beginTime = sdf.parse(btime).getTime();
				endTime = sdf.parse(etime).getTime();
			} catch (ParseException e) {
				YokaLog.d(TAG, "解析广告时间出错");
			}
			long now = System.currentTimeMillis();
			String phourl = entranceAd.getPhourl();

			// The file name is the part of the photo URL after the last slash; a URL ending in
			// /b.jpg maps to Directory.ENTRANCE_AD + "b.jpg".
			String localFilePath = Directory.ENTRANCE_AD
					+ phourl.substring(phourl.lastIndexOf("/") + 1,
							phourl.length());

			File file = new File(localFilePath);
			// 在有效时间范围内,并且图片存在，马上启动广告
			if ((now >= beginTime) && (now <= endTime) && file.exists()) {
				this.entranceAd = entranceAd;
				isFinish = true;
			} else {
				isFinish = true;
			}
		}
	}

	/**
	 * 加载失败
	 */
	@Override
	public void onFail() {
		// A failed ad request still sets isFinish so the polling loop can move on once the data is
		// loaded.
		isFinish = true;
	}

}
