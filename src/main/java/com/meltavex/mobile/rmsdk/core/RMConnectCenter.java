/*
 * Keeps one instance per process that holds the app credentials and the current UserInfo, and
 * passes login, request, HTTP and error-text calls on to implementation objects installed through
 * the set...Impl setters after loadImpl runs the two loaders. User details flow both ways with
 * AccessTokenManager: restoreUserInfo reads them into a new UserInfo, while setUserInfo,
 * setAccessToken and logout write or clear them. Each of these four methods then hands the
 * resulting UserInfo to the bean-request implementation, so later requests use it. Every
 * forwarding method checks for a missing implementation first; it then does nothing, returns null
 * or false, or throws RRException.
 */
package com.meltavex.mobile.rmsdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meltavex.mobile.rmsdk.async.ResponseListener;
import com.meltavex.mobile.rmsdk.core.base.AppInfo;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;
import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.base.UserInfo;
import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.core.interfaces.AuthInterface;
import com.meltavex.mobile.rmsdk.core.interfaces.BeanRequestInterface;
import com.meltavex.mobile.rmsdk.core.interfaces.ErrorHandlerInterface;
import com.meltavex.mobile.rmsdk.core.interfaces.HttpClientInterface;

import org.apache.http.HttpEntity;

/**
 * SDK的入口：保存应用和用户信息，转发登录、请求和网络访问到各个实现
 */
public class RMConnectCenter {

	/**
	 * Assigned only inside getInstance, under the class lock, and never set back to null here.
	 */
	private static RMConnectCenter gInstance;

	/**
	 * The application context when getApplicationContext returns non-null, otherwise the context
	 * first passed to getInstance.
	 */
	private Context mContext;

	private AppInfo mAppInfo;

	/**
	 * Never null: the constructor, setUserInfo, restoreUserInfo and logout all assign a non-null
	 * object, so getUserId and getUsername dereference it without a check.
	 */
	private UserInfo mUserInfo;

	private AuthInterface mAuthImpl;

	private BeanRequestInterface mBeanRequestImpl;

	private ErrorHandlerInterface mErrorHandlerImpl;

	private HttpClientInterface mHttpClientImpl;

	/**
	 * Only stored and returned by this class; it may be null.
	 */
	private OnAccessTokenExpiredListener mOnAccessTokenExpiredListener;

	/**
	 * 登录结果监听器
	 */
	public interface LoginListener {
		void onLoginSuccess();

		void onLoginCanceled();
	}

	/**
	 * access token过期时的监听器，可能在工作线程中调用
	 */
	public interface OnAccessTokenExpiredListener {
		void onExpired();
	}

	/**
	 * 验证已登录用户的监听器
	 */
	public interface AuthVerifyListener {
		void onAuthVerifySuccess();

		void onAuthVerifyFailed();
	}

	/**
	 * 实现类的构造函数会再调用getInstance，所以先保存实例再加载实现
	 */
	public static synchronized RMConnectCenter getInstance(Context context) {
		if (gInstance == null) {
			Context appContext = context.getApplicationContext();
			gInstance = new RMConnectCenter(appContext != null ? appContext : context);
			// The lock is reentrant, so a nested getInstance call made on this thread during
			// loading gets past synchronized and finds gInstance already set.
			gInstance.loadImpl();
		}
		return gInstance;
	}

	private RMConnectCenter(Context context) {
		mContext = context;
		// Gives mUserInfo a non-null value before loadImpl replaces it through restoreUserInfo.
		mUserInfo = new UserInfo();
	}

	private void loadImpl() {
		DefaultImplLoader.load(mContext, this);
		OAuthImplLoader.load(mContext, this);
		AccessTokenManager.getInstance(mContext).checkConsistent();
		// Runs after both loaders so that restoreUserInfo can pass the restored user to a
		// bean-request implementation if one was installed.
		restoreUserInfo();
	}

	public void setClientInfo(String apiKey, String secret, String appId) {
		// Replaces any earlier AppInfo; until this is called, getApiKey, getSecret and getAppId
		// return null.
		mAppInfo = new AppInfo(apiKey, secret, appId);
	}

	public AppInfo getAppInfo() {
		return mAppInfo;
	}

	public String getApiKey() {
		return mAppInfo != null ? mAppInfo.getApiKey() : null;
	}

	public String getSecret() {
		return mAppInfo != null ? mAppInfo.getAppSecret() : null;
	}

	public String getAppId() {
		return mAppInfo != null ? mAppInfo.getAppId() : null;
	}

	/**
	 * 登录时申请的权限范围
	 */
	public String getRequestAccessScopes() {
		return PrivilegeUtil.getAllPrivileageScopes();
	}

	/** 授权页是否为只读模式 */
	public boolean getReadOnlyPara() {
		// Always false.
		return false;
	}

	/** 授权页是否切换账号 */
	public boolean getSwitchUser() {
		// Always false.
		return false;
	}

	/**
	 * 启动时调用：读入本地保存的登录信息，已登录时在后台验证用户并更新错误码说明
	 */
	public void initFromLauncher(Activity activity) {
		// Repeats the consistency check and the restore that loadImpl already did, so anything
		// stored since then is picked up.
		AccessTokenManager.getInstance(mContext).checkConsistent();
		restoreUserInfo();
		if (hasLogin()) {
			// verify and updateErrorMsgList both block, so they run on a new thread; neither
			// result is reported back to the caller.
			new Thread() {
				public void run() {
					if (mAuthImpl != null) {
						mAuthImpl.verify();
					}
					if (mErrorHandlerImpl != null) {
						mErrorHandlerImpl.updateErrorMsgList();
					}
				}
			}.start();
		}
	}

	/**
	 * 本地保存的登录状态，token剩余有效期不足3天视为未登录
	 */
	public boolean hasLogin() {
		AccessTokenManager manager = AccessTokenManager.getInstance(mContext);
		// Both conditions are needed: a status flag of true with no stored token still counts as
		// logged out.
		return manager.getLoginStatus() && manager.getAccessToken() != null;
	}

	public UserInfo getUserInfo() {
		return mUserInfo;
	}

	/**
	 * 更新当前用户信息并保存到本地
	 */
	public void setUserInfo(UserInfo userInfo) {
		// A null argument becomes an empty UserInfo, so mUserInfo stays non-null.
		mUserInfo = userInfo != null ? userInfo : new UserInfo();
		AccessTokenManager manager = AccessTokenManager.getInstance(mContext);
		// An id of 0 means no user, so the stored UID is left as it is rather than replaced by
		// "0"; the fields below are written even when they are null.
		if (mUserInfo.getUserId() != 0) {
			manager.setUID(String.valueOf(mUserInfo.getUserId()));
		}
		manager.setRealname(mUserInfo.getUserName());
		manager.setHeadUrl(mUserInfo.getHeadUrl());
		manager.setTicket(mUserInfo.getTicket());
		manager.setSession(mUserInfo.getSessionKey());
		manager.setSecretKey(mUserInfo.getSecretKey());
		manager.setAccessToken(mUserInfo.getAccessToken());
		manager.setScope(mUserInfo.getScope());
		if (mBeanRequestImpl != null) {
			mBeanRequestImpl.setUserInfo(mUserInfo);
		}
	}

	/**
	 * 保存授权得到的access token
	 * 
	 * @param expiredIn 有效期（秒）
	 */
	public void setAccessToken(String accessToken, String scope, long expiredIn) {
		AccessTokenManager manager = AccessTokenManager.getInstance(mContext);
		manager.setAccessToken(accessToken);
		manager.setScope(scope);
		manager.setExpiredIn(expiredIn);
		manager.setLoginStatus(true);
		mUserInfo.setAccessToken(accessToken);
		mUserInfo.setScope(scope);
		// Reads the expiry back from the manager after setExpiredIn, not the raw seconds passed
		// in, so mUserInfo holds the same value restoreUserInfo would read later.
		mUserInfo.setExpiredTime(manager.getExpiredIn());
		if (mBeanRequestImpl != null) {
			mBeanRequestImpl.setUserInfo(mUserInfo);
		}
	}

	private void restoreUserInfo() {
		AccessTokenManager manager = AccessTokenManager.getInstance(mContext);
		UserInfo userInfo = new UserInfo();
		String uid = manager.getUID();
		if (uid != null) {
			try {
				// A stored UID that is not numeric, such as "abc", is ignored and the user id
				// stays 0.
				userInfo.setUserId(Long.parseLong(uid));
			} catch (NumberFormatException e) {
			}
		}
		userInfo.setUserName(manager.getRealname());
		userInfo.setHeadUrl(manager.getHeadUrl());
		userInfo.setTicket(manager.getTicket());
		userInfo.setSessionKey(manager.getSession());
		userInfo.setSecretKey(manager.getSecretKey());
		userInfo.setAccessToken(manager.getAccessToken());
		userInfo.setScope(manager.getScope());
		userInfo.setExpiredTime(manager.getExpiredIn());
		// The whole object is replaced, so callers holding the old UserInfo do not see these
		// values.
		mUserInfo = userInfo;
		if (mBeanRequestImpl != null) {
			mBeanRequestImpl.setUserInfo(mUserInfo);
		}
	}

	public long getUserId() {
		return mUserInfo.getUserId();
	}

	public String getUsername() {
		return mUserInfo.getUserName();
	}

	public void login(Activity activity, boolean loginWithSSO) {
		if (mAuthImpl != null) {
			mAuthImpl.login(activity, loginWithSSO);
		}
	}

	/**
	 * 退出登录并清除本地保存的用户信息
	 */
	public void logout() {
		if (mAuthImpl != null) {
			mAuthImpl.logout();
		}
		// Must run before mUserInfo is reset, because it uses the current user's id; with no user
		// set the id passed is "0".
		AccessTokenManager.getInstance(mContext).clearUserLoginInfoByUid(
				String.valueOf(mUserInfo.getUserId()));
		mUserInfo = new UserInfo();
		if (mBeanRequestImpl != null) {
			mBeanRequestImpl.setUserInfo(mUserInfo);
		}
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns false when no auth implementation is loaded.
		return mAuthImpl != null && mAuthImpl.onActivityResult(requestCode, resultCode, data);
	}

	public void setLoginListener(LoginListener loginListener) {
		if (mAuthImpl != null) {
			mAuthImpl.setLoginListener(loginListener);
		}
	}

	public void setAuthVerifyListener(AuthVerifyListener authVerifyListener) {
		if (mAuthImpl != null) {
			mAuthImpl.setAuthVerifyListener(authVerifyListener);
		}
	}

	public OnAccessTokenExpiredListener getOnAccessTokenExpiredListener() {
		return mOnAccessTokenExpiredListener;
	}

	public void setOnAccessTokenExpiredListener(OnAccessTokenExpiredListener listener) {
		mOnAccessTokenExpiredListener = listener;
	}

	/**
	 * 同步请求，不能在主线程调用
	 */
	public <T extends ResponseBase> T request(RequestBase<T> request) throws RRException {
		// Fails fast with an RRException whose errorCode is 0.
		if (mBeanRequestImpl == null) {
			throw new RRException("BeanRequest implementation is not loaded");
		}
		return mBeanRequestImpl.request(request);
	}

	/**
	 * 异步请求，结果在工作线程中回调，listener可以为null
	 */
	public <T extends ResponseBase> void request(final RequestBase<T> request,
			final ResponseListener<T> listener) {
		// Starts one new thread per call, and the listener runs on that thread; only RRException
		// is caught here, so any other exception ends the thread without reaching the listener.
		new Thread() {
			public void run() {
				try {
					T response = RMConnectCenter.this.request(request);
					if (listener != null) {
						listener.onComplete(response);
					}
				} catch (RRException e) {
					if (listener != null) {
						listener.onRRException(e);
					}
				}
			}
		}.start();
	}

	/**
	 * 访问网络资源
	 * 
	 * @param type String.class或byte[].class
	 * @param method "GET"或"POST"
	 */
	public <T> T getResource(Class<T> type, String url, String method, HttpEntity entity)
			throws RRException {
		if (mHttpClientImpl == null) {
			throw new RRException("HttpClient implementation is not loaded");
		}
		return mHttpClientImpl.getResource(type, url, method, entity);
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns false when the connectivity service cannot be obtained, or when there is no
		// active network or it is not connected.
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public String getErrorStringByCode(long errorCode) {
		// Returns null when no error handler is loaded.
		return mErrorHandlerImpl != null ? mErrorHandlerImpl.getErrorStringByCode(errorCode) : null;
	}

	public boolean hasAuthImpl() {
		return mAuthImpl != null;
	}

	public boolean hasBeanRequestImpl() {
		return mBeanRequestImpl != null;
	}

	public void setAuthImpl(AuthInterface authImpl) {
		mAuthImpl = authImpl;
	}

	public void setBeanRequestImpl(BeanRequestInterface beanRequestImpl) {
		mBeanRequestImpl = beanRequestImpl;
	}

	public void setErrorHandlerImpl(ErrorHandlerInterface errorHandlerImpl) {
		mErrorHandlerImpl = errorHandlerImpl;
	}

	public void setHttpClientImpl(HttpClientInterface httpClientImpl) {
		mHttpClientImpl = httpClientImpl;
	}
}
