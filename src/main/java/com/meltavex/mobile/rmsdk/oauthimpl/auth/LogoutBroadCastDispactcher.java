/*
 * Keeps two login flags in a SharedPreferences file named by the current user ID. One flag records
 * that login came through SSO, the other records whether it came from the HD client. onReceive
 * reads both to relay only the matching client logout broadcast as an SSO logout broadcast. logout
 * removes the flags, after which incoming broadcasts are ignored.
 */
package com.meltavex.mobile.rmsdk.oauthimpl.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;

/**
 * Turns a Renren client logout broadcast into an SSO logout broadcast when
 * the current login came through SSO from the matching client.
 */
public class LogoutBroadCastDispactcher extends BroadcastReceiver {
    
    /**
     * The HD and standard client logout actions are received; the third action is the one re-sent.
     */
    public final static String RENREN_MOBILE_HD_LOGOUT_BROADCAST = "com.meltavex.renren_account_manager_for_hd.RENREN_MOBILE_LOGOUT_BROADCAST";
    
    public final static String RENREN_MOBILE_LOGOUT_BROADCAST = "com.meltavex.renren_account_manager.RENREN_MOBILE_LOGOUT_BROADCAST";

    public final static String RENREN_SSO_LOGOUT_BROADCAST = "com.meltavex.sso.RENREN_LOGOUT_BROADCAST";
    
    private final static String RENREN_SDK_CONFIG = "renren_sdk_login_info_";
    private final static String RENREN_SDK_KEY_IS_HD = "isFromHD";
    private final static String RENREN_SDK_KEY_IS_SSO = "isSSO";
    
	/**
	 * Also marks the login as SSO, which is the only way this class sets that flag.
	 */
	public static void setLoginFromHD(Context context, boolean isFromHD) {
		SharedPreferences prefs = getSP(context);
		
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(RENREN_SDK_KEY_IS_HD, isFromHD);
		editor.putBoolean(RENREN_SDK_KEY_IS_SSO, true);
		editor.commit();
		
	}
	
	/**
	 * False when nothing has been stored for the current user.
	 */
	public static boolean getIsLoginFromHD(Context context) {
		SharedPreferences prefs = getSP(context);
		return prefs.getBoolean(RENREN_SDK_KEY_IS_HD, false);
	}
	
	public static boolean isLoginFromSSO(Context context) {
		SharedPreferences prefs = getSP(context);
		return prefs.getBoolean(RENREN_SDK_KEY_IS_SSO, false);
	}
	
	/**
	 * After removal, isLoginFromSSO reports false, so onReceive relays nothing.
	 */
	public static void logout(Context context) {
		SharedPreferences prefs = getSP(context);
		
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(RENREN_SDK_KEY_IS_HD);
		editor.remove(RENREN_SDK_KEY_IS_SSO);
		editor.commit();
	}
	
	/**
	 * The file name follows the current user ID, so user 42 uses "renren_sdk_login_info_42", and
	 * flags written under one ID are not seen after the ID changes.
	 */
	private static SharedPreferences getSP(Context context) {
		RMConnectCenter rmConnectCenter = RMConnectCenter.getInstance(context);
    	long userID = rmConnectCenter.getUserId();
        SharedPreferences prefs = context.getSharedPreferences(RENREN_SDK_CONFIG + userID,
                Context.MODE_PRIVATE);
        return prefs;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			if (action != null && isLoginFromSSO(context)) {
				// A standard-client logout is relayed only for a non-HD login, and an HD logout
				// only for an HD login.
				if (action.equals(RENREN_MOBILE_LOGOUT_BROADCAST) && !getIsLoginFromHD(context)) {
					sendLogoutBroadCast(context);
				} else if (action.equals(RENREN_MOBILE_HD_LOGOUT_BROADCAST) && getIsLoginFromHD(context)) {
					sendLogoutBroadCast(context);
				}
			}
		}
	}
	
	private void sendLogoutBroadCast(Context context) {
		// Only the action is set, so every receiver registered for it gets the broadcast.
		Intent logoutIntent = new Intent();
		logoutIntent.setAction(RENREN_SSO_LOGOUT_BROADCAST);
		context.sendBroadcast(logoutIntent);
	}

}
