/*
 * Sets up process-wide services once at startup and ends the process on any uncaught exception.
 * onCreate first registers itself as the default crash handler, then initialises push, the
 * database singleton, the activity manager and the old-data upgrade. It then stores a device uuid,
 * registers device and location info, and starts push only when the saved push timestamp is 0.
 * uncaughtException uses the same database singleton and activity manager to close the database
 * and pop activities before it exits.
 */
package com.calnelor.zuojia.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import com.calnelor.zuojia.activities.ActivityManager;
import com.calnelor.zuojia.database.DatabaseHelper;
import com.calnelor.zuojia.database.MagazineDBUtil;
import com.calnelor.zuojia.entities.DataHolder;
import com.calnelor.zuojia.push.PushManager;
import com.calnelor.zuojia.utils.PositionUtil;
import com.calnelor.zuojia.utils.PushUtil;
import com.calnelor.zuojia.utils.RegisterDeviceInfoUtil;
import com.calnelor.zuojia.utils.UUIDUtil;
import com.calnelor.zuojia.utils.YokaLog;

/**
 * 杂志Application
 * 
 */
public class MagazineApplication extends Application implements Thread.UncaughtExceptionHandler {
	private final static String TAG = "MagazineApplication";
	private ActivityManager activityManager;
	private Context context;
	/**
	 * onCreate never assigns this, so it stays null until setDataHolder is called.
	 */
	private DataHolder dataHolder;

	@Override
	public void onCreate() {
		super.onCreate();

		YokaLog.d(TAG, "HOT男人启动......");
		// 赋上下文值
		context = getApplicationContext();
		// 崩溃时由 uncaughtException 收尾
		Thread.setDefaultUncaughtExceptionHandler(this);

		// 在application中初始化
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
		// 初始化数据库
		MagazineDBUtil.getInstance(this);

		// 获取activity管理器
		activityManager = ActivityManager.getActivityManagerInstance();

		// 升级旧版本数据库中的数据
		DatabaseHelper.newInstance(context).upgradeOldVersionData();

		SharedPreferences sp = getSharedPreferences("YOKA_SP", Context.MODE_PRIVATE);
		// The uuid is written only when the key is absent, so it is made once and kept across
		// launches; commit() writes synchronously, so the value is saved before the next steps
		// run.
		if (!sp.contains("uuid")) {
			sp.edit().putString("uuid", UUIDUtil.generateUUID()).commit();
		}
		/** 注册手机信息的服务器接口 **/
		RegisterDeviceInfoUtil registerDeviceInfoUtil = new RegisterDeviceInfoUtil(context);
		registerDeviceInfoUtil.registerDeviceInfo();

		PositionUtil positionUtil = new PositionUtil(context);
		// 注册地理位置信息
		positionUtil.uploadLocalInformation();

		// The push service and monitor start only when the stored timestamp is exactly 0; any
		// other value skips both.
		if (PushUtil.getLastTimeStamp(this) == 0) {
			PushManager.newInstance(context).startPushService();
			PushManager.newInstance(context).startPushMonitor();
		}

	}

	/**
	 * 获取activityManager
	 * 
	 * @return activityManager
	 */
	public ActivityManager getActivityManager() {
		return activityManager;
	}

	/**
	 * @param activityManager
	 *            the activityManager to set
	 */
	public void setActivityManager(ActivityManager activityManager) {
		this.activityManager = activityManager;
	}

	/**
	 * uncaughtException:系统崩溃处理方法.
	 * 
	 * @param thread
	 * @param ex
	 * @see java.lang.Thread.UncaughtExceptionHandler#uncaughtException(java.lang.Thread,
	 *      java.lang.Throwable)
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		YokaLog.e(TAG, "uncaughtException------>" + thread + "  ex  " + ex);
		// The database is closed first, then the activities are popped, and System.exit(0) ends
		// the process, so the crash is not passed on to any other handler.
		MagazineDBUtil.getInstance(this).dbClose();
		activityManager.popAllActivity();
		System.exit(0);

	}

	/**
	 * @return the dataHolder
	 */
	public DataHolder getDataHolder() {
		return dataHolder;
	}

	/**
	 * @param dataHolder
	 *            the dataHolder to set
	 */
	public void setDataHolder(DataHolder dataHolder) {
		this.dataHolder = dataHolder;
	}
}
