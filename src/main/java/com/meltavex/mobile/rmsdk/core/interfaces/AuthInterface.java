/*
 * Login contract that RMConnectCenter forwards to. It calls login(Activity, boolean),
 * onActivityResult, both listener setters, verify (on a background thread) and logout; the other
 * methods are reached only through an implementation directly.
 */
package com.meltavex.mobile.rmsdk.core.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;

/**
 * 登录授权的实现接口，实现类需提供 public static getInstance(Context)
 */
public interface AuthInterface {

	void login(Activity activity, boolean loginWithSSO);

	void login(Activity activity, String accountName);

	void login(Activity activity);

	/** 打开注册页面 */
	void registe();

	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	void setLoginListener(RMConnectCenter.LoginListener loginListener);

	RMConnectCenter.LoginListener getLoginListener();

	void setAuthVerifyListener(RMConnectCenter.AuthVerifyListener authVerifyListener);

	/** 验证已登录用户的信息，会阻塞，不能在主线程调用 */
	boolean verify();

	boolean hasLogin();

	void onRestoreInstanceState(Bundle savedInstanceState);

	void onSaveInstanceState(Bundle outState);

	void logout();
}
