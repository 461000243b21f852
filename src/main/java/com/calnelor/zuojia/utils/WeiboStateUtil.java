/*
 * Answers whether the user is signed in to a third-party platform. Sina Weibo counts as signed in
 * when an effective stored token exists. Renren is checked by configuring and initializing the
 * Renren connect center and asking it. The integer constants identify platforms, plus a request
 * code for callers.
 */
package com.calnelor.zuojia.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;

/**
 * 第三方平台状态获取工具类
 */
public class WeiboStateUtil {

    public static final int PLATFORM_TYPE_SINA_WEIBO = 1;

    public static final int PLATFORM_TYPE_RENREN = 2;

    public static final int PLATFORM_TYPE_TENCENT_WEIBO = 3;

    public static final int PLATFORM_WEIXIN = 4;
    
    public static final int PLATFORM_TYPE_QZONE = 5;
    

    public static final int RETURN_FRIEND_FOR_RESULT = 601;

    public static boolean getSinaWeiboState(Context ctx) {
        boolean state = false;
        // Any exception while reading the token reports the account as not signed in, the same
        // result as an empty token.
        try {
            SinaWeiboUtil weibo = SinaWeiboUtil.getInstance(ctx);
            String token = weibo.getEffectiveSinaToken();
            if (!TextUtils.isEmpty(token)) {
                state = true;
            }
        } catch (Exception e) {
        }

        return state;

    }

    public static boolean getRenrenState(Context c) {
        // Client info and the auth listener are set on the shared center before initialization
        // runs.
        RMConnectCenter mRenrenMicroClientCenter = RMConnectCenter.getInstance(c);
        mRenrenMicroClientCenter.setClientInfo("YOUR_RENREN_API_KEY",
                "YOUR_RENREN_SECRET", "YOUR_RENREN_APP_ID");
        mRenrenMicroClientCenter.setAuthVerifyListener(new RMConnectCenter.AuthVerifyListener() {

            @Override
            public void onAuthVerifySuccess() {
            }

            @Override
            public void onAuthVerifyFailed() {
            }

        });

        // The context is cast to Activity here, so passing a non-Activity context throws
        // ClassCastException.
        mRenrenMicroClientCenter.initFromLauncher((Activity) c);
        return mRenrenMicroClientCenter.hasLogin();

    }
}
