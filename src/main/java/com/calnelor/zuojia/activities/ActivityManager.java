/*
 * Keeps one app-wide stack of activities behind a singleton that is created on first use. Screens
 * are registered with pushActivity and later closed either one at a time or all together. Every
 * instance method that touches the stack holds the instance lock.
 */
package com.calnelor.zuojia.activities;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用内Activity栈（不是 android.app.ActivityManager）。
 * 用 finish() 直接关闭的Activity不会出栈，所以栈里可能留有已结束的Activity。
 */
public class ActivityManager {

	/**
	 * Created on the first call and kept for the life of the process.
	 */
	private static ActivityManager instance;

	private Stack<Activity> activityStack = new Stack<Activity>();

	private ActivityManager() {
	}

	public static synchronized ActivityManager getActivityManagerInstance() {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	/**
	 * Activity入栈
	 */
	public synchronized void pushActivity(Activity activity) {
		if (activity != null) {
			// Duplicates are not checked, so pushing the same activity twice leaves two entries.
			activityStack.add(activity);
		}
	}

	/**
	 * 关闭指定的Activity并出栈
	 */
	public synchronized void popActivity(Activity activity) {
		if (activity != null) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
			// Only the first matching entry is removed, so after a duplicate push the other entry
			// stays in the stack.
			activityStack.remove(activity);
		}
	}

	/**
	 * 关闭栈中全部Activity，已结束的直接出栈
	 */
	public synchronized void popAllActivity() {
		while (!activityStack.isEmpty()) {
			// Entries are popped even when they are already finishing, which clears the stale
			// entries that a direct finish() leaves behind.
			Activity activity = activityStack.pop();
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
