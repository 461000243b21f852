/*
 * Base for the app's activities. Each one registers itself with the application's activity manager
 * when it is created, and the two exit methods remove one activity, or all of them, from that
 * manager.
 */
package com.calnelor.zuojia.activities;

import android.app.Activity;
import android.os.Bundle;

import com.calnelor.zuojia.application.MagazineApplication;

/**
 * 所有 Activity 父类
 */
public abstract class BaseActivity extends Activity {
	
	private MagazineApplication magazineApplication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires the application class to be MagazineApplication, or the cast throws.
		magazineApplication = (MagazineApplication) getApplication();
		magazineApplication.getActivityManager().pushActivity(this);
	}
	
	/**
	 * 删除当前存在的指定Activity。
	 * @param t
	 */
	
	public void exitCurrentActivity(Activity t) {
		magazineApplication.getActivityManager().popActivity(t);
	}
	
	/**
	 * 退出所有activity
	 */
	public void exitAllActivities() {
		magazineApplication.getActivityManager().popAllActivity();
	}
}
