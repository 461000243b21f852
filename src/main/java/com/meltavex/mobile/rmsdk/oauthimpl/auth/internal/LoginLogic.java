/*
 * Drives login and session verification for the SDK. It acts both as the InternalAuthInterface
 * implementation and as a login listener that forwards results and then closes its host Activity.
 * init, or initWithoutLayout / setContext when there is no Activity, must run first so that the
 * context and the shared RMConnectCenter are set. verify then sends a synchronous
 * GetLoginInfoRequest and copies the reply into the center's UserInfo. OAuth login, logout,
 * activity results and saved state are handed to an SSO object, which is created on demand when
 * init has not made one.
 */
package com.meltavex.mobile.rmsdk.oauthimpl.auth.internal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.meltavex.mobile.rmsdk.async.ResponseListener;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.base.UserInfo;
import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.core.utils.EnvironmentUtil;
import com.meltavex.mobile.rmsdk.core.utils.LocalizationUtil;
import com.meltavex.mobile.rmsdk.core.utils.ToastUtils;
import com.meltavex.mobile.rmsdk.oauthimpl.auth.AuthImpl;
import com.meltavex.mobile.rmsdk.oauthimpl.auth.InternalAuthInterface;
import com.meltavex.mobile.rmsdk.oauthimpl.auth.OAuthActivity;

/**
 * 登陆验证的逻辑类
 *
 */
public class LoginLogic implements RMConnectCenter.LoginListener, InternalAuthInterface {

    private static final String TAG = "LoginActivity";

    private static final int SWITCH_TO_LOGIN_LAYOUT = 0;
    private static final int START_LOAD_APPINFO = 1;
    private static final int SWITCH_TO_LOADING_ERROR = 2;
    private static final int RELOAD_LOGIN_INFO = -1;

    /**
     * App-level login listener taken from AuthImpl. It stays null until init or verify runs, so
     * every forward checks it first.
     */
    private RMConnectCenter.LoginListener mLoginListener;
    private Context mContext;
    private RMConnectCenter mCenter;
    /**
     * Handles OAuth login, logout and activity results. It is created in init, or on demand by
     * each method that needs it.
     */
    private SSO mSSO;

    public static final String OAUTU_ACTION = "com.meltavex.mobile.rmsdk.coreimpl.oauth_action";
    private static final boolean DEBUG = false;
    private ProgressDialog mProgressDialog;
    private RMConnectCenter.AuthVerifyListener mAuthVerifyListener;

    /**
     * Source of localized strings; verify's error toast fetches it again if it is null.
     */
    LocalizationUtil localizationUtil;

    /**
     * Setup for use without an Activity. It sets the context, center and localization, but leaves
     * the SSO, progress dialog and listeners unset.
     */
    public void initWithoutLayout(Context context){
        mContext = context;
        mCenter = RMConnectCenter.getInstance(mContext);
        localizationUtil = LocalizationUtil.getInstance(mContext);
    }

    @Override
    public void initLayout(Activity activity) {

    }

    @Override
    public void init(Activity activity) {

        mContext = activity;
        localizationUtil = LocalizationUtil.getInstance(mContext);
        if(localizationUtil == null) {
            System.out.println("localization is null");
        }

        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(localizationUtil.getString("login_logging"));
        // The SSO receives both this object and the app-level login listener from AuthImpl.
        mSSO = new SSO(mContext, this);
        AuthImpl impl = AuthImpl.getInstance(activity.getApplicationContext());
        mLoginListener = impl.getLoginListener();
        mAuthVerifyListener = impl.getAuthVerifyListener();
        mSSO.setLoginListener(mLoginListener);
        mCenter = RMConnectCenter.getInstance(activity);

    }

    @Override
    public boolean verify() {
        // Listeners are read from AuthImpl again on each call, so changes made after init are
        // picked up.
        AuthImpl impl = AuthImpl.getInstance(mContext);
        mLoginListener = impl.getLoginListener();
        mAuthVerifyListener = impl.getAuthVerifyListener();
        // The device unique id from EnvironmentUtil becomes uniq_id; the request sets its own
        // call_id.
        GetLoginInfoRequest rq = new GetLoginInfoRequest.Builder(
                EnvironmentUtil.getInstance(mContext).getUniqId())
                .create();
        //发送请求
        if (rq != null) {

            try {
                // mCenter.request runs synchronously on the calling thread. Whatever the outcome,
                // the method returns false, so callers learn the result only through the
                // AuthVerifyListener.
                GetLoginInfoResponse rp = mCenter.request(rq);
                UserInfo userInfo = mCenter.getUserInfo();
                // If either the reply or the current UserInfo is null, nothing is updated and no
                // listener is told.
                if (rp != null && userInfo != null) {

                    userInfo.setTicket(rp.getTicket());
                    userInfo.setUserId(rp.getUid());
                    userInfo.setUserName(rp.getUserName());
                    userInfo.setHeadUrl(rp.getHeadUrl());
                    // The updated UserInfo is written back to the center; the session and secret
                    // keys in the reply are not copied here.
                    mCenter.setUserInfo(userInfo);

                    if (mAuthVerifyListener != null) {
                        // Success is posted to the context's main looper, so the listener runs on
                        // the UI thread even when verify runs elsewhere.
                        Handler handler = new Handler(mContext.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mAuthVerifyListener.onAuthVerifySuccess();
                            }
                        });

                    }

                }
            } catch (RRException e) {
                e.printStackTrace();
                // 网络异常时提示用户，否则通知验证失败
                int errCode = e.getErrorCode();
                // For -1 and -2, a toast appears only when the context is an Activity, and the
                // failure listener is not called. Any other code calls onAuthVerifyFailed directly
                // on the current thread.
                switch (errCode) {
                    case -2:
                    case -1:
                        if (mContext instanceof Activity) {
                            ((Activity)mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(localizationUtil == null)
                                        localizationUtil = LocalizationUtil.getInstance(mContext);
                                    ToastUtils.getInstance(mContext).showTips(localizationUtil.getString("network_connection_error"));
                                }
                            });
                        }
                        break;

                    default:
                        LOGD("[[getLoginInfoBackground]] try to invoke <<onAuthVerifyFailed>>");
                        if (mAuthVerifyListener != null) {
                            mAuthVerifyListener.onAuthVerifyFailed();
                        }
                }
            }
        }
        return false;
    }

    @Override
    public void onLoginSuccess() {
        if (mLoginListener != null)
            mLoginListener.onLoginSuccess();
        if (mContext instanceof Activity) {
            Activity activity = (Activity)mContext;
            activity.finish();
        }
    }

    @Override
    public void onLoginCanceled() {
        if (mLoginListener != null)
            mLoginListener.onLoginCanceled();

        if (mContext instanceof Activity) {
            Activity activity = (Activity)mContext;
            activity.finish();
        }
    }


    /**
     * Always false in this class.
     */
    protected boolean currentIsLoginLayout() {
        return false;
    }

    /**
     * Sends page.becomeFan asynchronously only for a nonzero page id. Both the result and any
     * error go only to LOGD, and any exception thrown while building or sending the request is
     * caught and ignored.
     */
    protected void becomeFan(long helpfulPageId) {
        if (helpfulPageId != 0) {
            try {
                BecomeFanRequest becomeFanRequest = new BecomeFanRequest.Builder(
                        helpfulPageId).create();
                mCenter.request(becomeFanRequest, new ResponseListener<BecomeFanResponse>() {

                    @Override
                    public void onRRException(RRException e) {
                        LOGD("[[Become fan exception]]" + e.toString());
                    }

                    @Override
                    public void onComplete(BecomeFanResponse response) {
                        if (response != null) {
                            LOGD("[[Become fan success]]" + response.toString());
                        }
                    }
                });

            } catch (Exception e) {
            }
        }
    }

    /**
     * The body is empty, so LOGD calls have no effect, and DEBUG is not consulted.
     */
    private static void LOGD(String msg) {
    }

    public interface InternalLoginInterface {
        void onLoginFailed(int code, String message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onLoginCanceled();
            return true;
        }
        return false;
    }

    /**
     * Removes every WebView cookie; the sync manager instance is created first, as the older
     * cookie API requires.
     */
    private void removeCookie() {
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestory() {

    }

    @Override
    public void logout() {
        removeCookie();
        if (mSSO == null) mSSO = new SSO(mContext, this);
        mSSO.logout();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return mSSO != null ? mSSO.onActivityResult(requestCode, resultCode, data) : false;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (mSSO == null) mSSO = new SSO(mContext, this);
            mSSO.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mSSO != null) mSSO.onSaveInstanceState(outState);
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
        mCenter = RMConnectCenter.getInstance(mContext);
    }

    @Override
    public boolean loginByOAuth(int requestCode, String apiKey, String secretKey, String scope) {
        if (mSSO == null) mSSO = new SSO(mContext, this);
        return mSSO.login(requestCode, apiKey, secretKey, scope);
    }

    /**
     * 进行本地OAuth授权
     *  @param requestCode
     * @param apikey
     */
    public void loginByLocalOAuth(int requestCode, String apikey, String scopes, boolean read_only, boolean switch_user) {
        // The request code is stored on the SSO and is also passed to startActivityForResult. When
        // the context is not an Activity, nothing is launched.
        LOGD("[loginByLocalOAuth] Begin");
        if (mSSO == null) mSSO = new SSO(mContext, this);
        mSSO.setRequestCode(requestCode);

        if (mContext instanceof Activity) {
            Intent intent = new Intent();
            intent.setClass(mContext, OAuthActivity.class);
            // The parameters reach OAuthActivity as intent extras under these keys.
            intent.putExtra("apikey", apikey);
            intent.putExtra("scopes", scopes);
            intent.putExtra("read_only", read_only);
            intent.putExtra("switch_user", switch_user);

            Activity activity = (Activity)mContext;
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
