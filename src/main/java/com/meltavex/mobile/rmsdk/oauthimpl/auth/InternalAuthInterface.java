/*
 * Defines the contract AuthImpl delegates to. It covers activity and key events, lifecycle hooks,
 * OAuth login, logout, verification and saving and restoring instance state.
 */
package com.meltavex.mobile.rmsdk.oauthimpl.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

/** 内部使用接口，登录时在此处做不同认证分发 */
public interface InternalAuthInterface {
    void init(Activity activity);

    void setContext(Context context);
    
    void onDestory();
    
    /**
     * AuthImpl returns this value as its own for request codes it does not handle itself.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onKeyDown(int keyCode, KeyEvent event);

    /**
     * AuthImpl treats false as a failed SSO attempt and falls back to local OAuth.
     */
    boolean loginByOAuth(int requestCode, String apiKey, String secretKey, String scopes);
    
    void logout();
    
    void onStart ();
    
    void initLayout(Activity activity);
    /**
     * Verify user info after logining.
     */
    boolean verify();
     
    void onRestoreInstanceState(Bundle savedInstanceState);
    
    void onSaveInstanceState(Bundle outState);
}
