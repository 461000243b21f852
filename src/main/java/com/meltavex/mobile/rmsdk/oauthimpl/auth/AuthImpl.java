/*
 * Implements the public auth interface as a process-wide singleton that delegates the real work to
 * a LoginLogic instance held behind InternalAuthInterface. A login either shows
 * ChooseAccountActivity for SSO account selection or goes straight to loginWithSSO. That method
 * tries an SSO OAuth login and falls back to local OAuth with credentials and flags read from
 * RMConnectCenter. The chooser's answer comes back through onActivityResult, which reuses the
 * activity saved by the last login call. Because of that, login must run before the chooser result
 * is forwarded. Listeners are only stored here, except that a cancelled chooser fires
 * onLoginCanceled.
 */
package com.meltavex.mobile.rmsdk.oauthimpl.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.interfaces.AuthInterface;
import com.meltavex.mobile.rmsdk.oauthimpl.auth.internal.LoginLogic;
import com.meltavex.mobile.rmsdk.oauthimpl.auth.internal.SSO;

public class AuthImpl implements AuthInterface {
    private static final String TAG = "AuthImpl";
    private static final boolean DEBUG = false;

    private InternalAuthInterface mInternalAuthImpl;
    private Context mContext;

    private RMConnectCenter.LoginListener mLoginListener;
    private RMConnectCenter.AuthVerifyListener mAuthVerifyListener;
    /**
     * Holds the one shared instance, so the Context passed to the first getInstance call is the
     * one kept for later calls.
     */
    private static AuthImpl mInstance;
    private RMConnectCenter mRMConnectCenter;
    /**
     * Kept near the top of the 16-bit request code range so it does not collide with request codes
     * the host activity or LoginLogic use; onActivityResult depends on this to tell chooser results apart.
     */
    private static final int CHOOSE_ACCOUNT_REQUEST_CODE = 0xFFFF - 2;
    /**
     * Set by every login path and read by onActivityResult to restart login after the chooser
     * returns.
     */
    private Activity mLoginActivity;
    /**
     * These action and extra names form the result contract with ChooseAccountActivity, which sets
     * them on the intent it returns.
     */
    public static final String ACTION_USE_ANOTHER_ACCOUNT = "ACTION_CHOOSE_ACCOUNT_USE_ANOTHER";
    public static final String ACTION_USE_SSO = "ACTION_CHOOSE_ACCOUNT_USE_SSO";
    public static final String INTENT_DATA_ACCOUNT_NAME = "account";
    
    /**
     * Later calls ignore their context argument and return the instance built by the first call.
     */
    public static AuthImpl getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AuthImpl(context);
        }
        return mInstance;
    }

    private AuthImpl(Context context) {
        this.mContext = context;
        this.mRMConnectCenter = RMConnectCenter.getInstance(context);
        mInternalAuthImpl = new LoginLogic();
        mInternalAuthImpl.setContext(context);

    }

    /**
     * The argument is ignored; the same internal implementation is always returned.
     */
    public Object getLoginImpl(Context context) {
        return mInternalAuthImpl;
    }

    @Override
    public void login(Activity activity, boolean loginWithSSO) {
        mLoginActivity = activity;
        // The chooser is shown only when SSO is asked for, enabled, and has at least one account;
        // otherwise the SSO path is tried directly when asked for, and local OAuth is used when not.
        boolean useSSOByDefault = loginWithSSO && SSO.isEnabled(activity);
        if (useSSOByDefault) {

            String[] accountNames = SSO.getAccounts(activity);
            if (accountNames != null && accountNames.length > 0) {
                // The internal implementation is initialised here for the chooser path;
                // loginWithSSO initialises it again when the chosen option comes back.
                mInternalAuthImpl.init(activity);
                Intent toSelectAccount = new Intent(activity, ChooseAccountActivity.class);
                // The result is delivered to the host activity, which must pass it to this class's
                // onActivityResult for the choice to take effect.
                activity.startActivityForResult(toSelectAccount, CHOOSE_ACCOUNT_REQUEST_CODE);
            } else {
                // SSO is enabled but has no accounts, so the SSO attempt is made directly, with
                // local OAuth as its fallback.
                loginWithSSO(activity, true);
            }
        } else {
            loginWithSSO(activity, loginWithSSO);
        }
    }

    /**
     * If accountName is not null, the method will first try to login by
     * SSO. If that fails, local OAuth2.0 process will be launched.
     */
    @Override
    public void login(Activity activity, String accountName) {
        // Only whether the name is null is passed on; the name itself is not forwarded to the
        // login logic.
        this.loginWithSSO(activity, accountName != null);
    }

    @Override
    public void login(Activity activity) {
        // Same as asking for no SSO, so only the local OAuth path is taken.
        login(activity, false);
    }

    private void loginWithSSO(Activity activity, boolean loginWithSSO) {
        mLoginActivity = activity;
        mInternalAuthImpl.init(activity);
         String apiKey = mRMConnectCenter.getApiKey();
         String scopes = mRMConnectCenter.getRequestAccessScopes();
         if (TextUtils.isEmpty(scopes)) {
         }
        String secretKey = mRMConnectCenter.getSecret();
        // The short-circuit means loginByOAuth is never called when SSO is not wanted. For
        // example, with loginWithSSO true and loginByOAuth returning false, local OAuth runs with
        // request code 1, as it does when loginWithSSO is false.
        if (!loginWithSSO || !mInternalAuthImpl.loginByOAuth(1, apiKey, secretKey, scopes)) {
            // The read-only and switch-user flags are taken from RMConnectCenter at call time.
            login(1, apiKey, scopes, mRMConnectCenter.getReadOnlyPara(),
                    mRMConnectCenter.getSwitchUser());

        }
    }

    @Override
    public void registe() {
        Intent intent = new Intent(mContext, OAuthActivity.class);
        // Android requires this flag when starting an activity from a context that may not be an
        // Activity, as the stored context can be.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("registe", true);
        mContext.startActivity(intent);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Chooser request codes always report true, even for result codes other than OK or
        // CANCELED; other codes take the internal implementation's answer.
        boolean processFlag = true;
        if (requestCode == CHOOSE_ACCOUNT_REQUEST_CODE) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (data != null) {
                        String action = data.getAction();
                        if (action != null) {
                            // Another account leads to a null name and therefore local OAuth,
                            // while a chosen SSO account leads to an SSO attempt. Null data or an
                            // unknown action is consumed without any login.
                            if (action.equals(ACTION_USE_ANOTHER_ACCOUNT)) {
                                login(mLoginActivity, (String) null);
                            } else if (action.equals(ACTION_USE_SSO)) {
                                String accountName = data.getStringExtra(INTENT_DATA_ACCOUNT_NAME);
                                login(mLoginActivity, accountName);
                            }
                        }
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    if (null != mLoginListener) {
                        mLoginListener.onLoginCanceled();
                    }
                    break;
            }
        } else {
            processFlag = mInternalAuthImpl.onActivityResult(requestCode, resultCode, data);
        }
        return processFlag;
    }

    public void login(int requestCode, String apiKey, String scopes, boolean isReadonly,
            boolean switchUser) {
        // Local OAuth is reached only when the internal implementation is a LoginLogic; otherwise
        // the call does nothing.
        if (mInternalAuthImpl != null && mInternalAuthImpl instanceof LoginLogic) {
            ((LoginLogic) mInternalAuthImpl).loginByLocalOAuth(requestCode, apiKey, scopes, isReadonly,
                    switchUser);
        }
    }

    @Override
    public void setLoginListener(RMConnectCenter.LoginListener loginListener) {
        mLoginListener = loginListener;
    }

    @Override
    public boolean verify() {
        return mInternalAuthImpl.verify();
    }

    @Override
    public RMConnectCenter.LoginListener getLoginListener() {
        return mLoginListener;
    }

    @Override
    public void setAuthVerifyListener(RMConnectCenter.AuthVerifyListener authVerifyListener) {
        mAuthVerifyListener = authVerifyListener;
    }

    public RMConnectCenter.AuthVerifyListener getAuthVerifyListener() {
        return mAuthVerifyListener;
    }

    /**
     * The stored login state, as kept by RMConnectCenter.
     */
    @Override
    public boolean hasLogin() {
        return mRMConnectCenter.hasLogin();
    }

    /**
     * With DEBUG false, this never writes to the log.
     */
    private static void LOGD(final String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    /**
     * Both state hooks forward to the internal implementation so its login state can survive
     * activity recreation.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        mInternalAuthImpl.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mInternalAuthImpl.onSaveInstanceState(outState);
    }

    @Override
    public void logout() {
        mInternalAuthImpl.logout();
    }
}
