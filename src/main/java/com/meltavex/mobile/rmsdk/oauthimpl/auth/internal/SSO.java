/*
 * Runs a login either through an installed app that handles ACTION_SSO_LOGIN or through a local
 * OAuth page, tracking the pending attempt in mRequestCode and mFromClient. login or
 * setRequestCode must be called before the result arrives so onActivityResult can match it. A
 * matching result stores the token, then a background thread verifies it and reports success on
 * the main thread. onSaveInstanceState and onRestoreInstanceState carry the pending state across
 * activity recreation.
 */
package com.meltavex.mobile.rmsdk.oauthimpl.auth.internal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.oauthimpl.auth.AuthImpl;
import com.meltavex.mobile.rmsdk.oauthimpl.auth.LogoutBroadCastDispactcher;

import java.util.List;

/**
 * 单点登录：有人人客户端时交给客户端授权，否则由OAuthActivity授权。
 * <br>
 * 两种授权的结果都回到onActivityResult，extras为 access_token、scopes、expired_in（秒）
 */
public class SSO {

	/** 人人客户端提供授权的Activity的action */
	public static final String ACTION_SSO_LOGIN = "com.meltavex.sso.LOGIN";

	/** 人人客户端登记的账号类型 */
	public static final String ACCOUNT_TYPE = "com.meltavex.renren_account_manager";

	public static final String ACCOUNT_TYPE_HD = "com.meltavex.renren_account_manager_for_hd";

	private static final String KEY_REQUEST_CODE = "sso_request_code";

	private static final String KEY_FROM_CLIENT = "sso_from_client";

	private Context mContext;

	private RMConnectCenter.LoginListener mLoginListener;

	/** 授权页面的请求码，-1表示没有正在进行的授权 */
	private int mRequestCode = -1;

	/** 本次授权是否由人人客户端完成 */
	private boolean mFromClient;

	public SSO(Context context, RMConnectCenter.LoginListener listener) {
		mContext = context;
		mLoginListener = listener;
	}

	public void setLoginListener(RMConnectCenter.LoginListener listener) {
		mLoginListener = listener;
	}

	/**
	 * 是否装有可以授权的人人客户端
	 */
	public static boolean isEnabled(Context context) {
		// Only activities matching the default category count; a null or empty list means no app
		// can handle the login.
		List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(
				new Intent(ACTION_SSO_LOGIN), PackageManager.MATCH_DEFAULT_ONLY);
		return list != null && !list.isEmpty();
	}

	/**
	 * 人人客户端中已登录的账号名
	 */
	public static String[] getAccounts(Context context) {
		try {
			AccountManager manager = AccountManager.get(context);
			Account[] accounts = manager.getAccountsByType(ACCOUNT_TYPE);
			Account[] hdAccounts = manager.getAccountsByType(ACCOUNT_TYPE_HD);
			// Normal accounts come first, then HD ones; e.g. one normal and two HD accounts give
			// the normal name at names[0] and the HD names at names[1] and names[2].
			String[] names = new String[accounts.length + hdAccounts.length];
			for (int i = 0; i < accounts.length; i++) {
				names[i] = accounts[i].name;
			}
			for (int i = 0; i < hdAccounts.length; i++) {
				names[accounts.length + i] = hdAccounts[i].name;
			}
			return names;
		} catch (SecurityException e) {
			e.printStackTrace();
			// Without permission to read accounts the caller gets null, not an empty array.
			return null;
		}
	}

	/**
	 * 交给人人客户端授权
	 * 
	 * @return 没有客户端或不能启动时返回false，由调用者改用本地OAuth
	 */
	public boolean login(int requestCode, String apiKey, String secretKey, String scope) {
		// startActivityForResult needs an Activity, so any other context returns false and the
		// caller falls back to local OAuth.
		if (!(mContext instanceof Activity) || !isEnabled(mContext)) {
			return false;
		}
		Intent intent = new Intent(ACTION_SSO_LOGIN);
		intent.putExtra("api_key", apiKey);
		intent.putExtra("secret_key", secretKey);
		intent.putExtra("scope", scope);
		try {
			((Activity) mContext).startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		// State is recorded only after the activity has started, so a failed launch leaves the
		// previous state.
		mRequestCode = requestCode;
		mFromClient = true;
		return true;
	}

	/**
	 * 本地OAuth授权使用的请求码
	 */
	public void setRequestCode(int requestCode) {
		// Marks the pending attempt as local, so no HD flag is recorded after success.
		mRequestCode = requestCode;
		mFromClient = false;
	}

	/**
	 * 处理授权页面的结果：保存token，在后台取得用户信息后通知登录成功
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mRequestCode == -1 || requestCode != mRequestCode) {
			return false;
		}
		// Clearing the code first means a repeated result with the same code is ignored.
		mRequestCode = -1;
		String accessToken = data != null ? data.getStringExtra("access_token") : null;
		// Anything but RESULT_OK, or a missing token, reports cancellation and still counts as
		// handled.
		if (resultCode != Activity.RESULT_OK || accessToken == null) {
			if (mLoginListener != null) {
				mLoginListener.onLoginCanceled();
			}
			return true;
		}
		final RMConnectCenter center = RMConnectCenter.getInstance(mContext);
		// A missing expiry extra is passed as 0.
		center.setAccessToken(accessToken, data.getStringExtra("scopes"),
				data.getLongExtra("expired_in", 0));
		// These are copied into finals so the thread uses values from this result even if the
		// fields change meanwhile.
		final boolean fromClient = mFromClient;
		final boolean fromHD = data.getBooleanExtra("is_hd", false);
		final RMConnectCenter.LoginListener listener = mLoginListener;
		new Thread() {
			public void run() {
				// verify runs off the main thread, and success is posted only after it returns.
				AuthImpl.getInstance(mContext).verify();
				if (fromClient) {
					LogoutBroadCastDispactcher.setLoginFromHD(mContext, fromHD);
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (listener != null) {
							listener.onLoginSuccess();
						}
					}
				});
			}
		}.start();
		return true;
	}

	public void logout() {
		LogoutBroadCastDispactcher.logout(mContext);
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(KEY_REQUEST_CODE, mRequestCode);
		outState.putBoolean(KEY_FROM_CLIENT, mFromClient);
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// The defaults of -1 and false mean there is no pending attempt when nothing was saved.
		mRequestCode = savedInstanceState.getInt(KEY_REQUEST_CODE, -1);
		mFromClient = savedInstanceState.getBoolean(KEY_FROM_CLIENT, false);
	}
}
