/*
 * Keeps a user's login data in a private SharedPreferences file named by a fixed prefix plus a uid
 * suffix, encrypting session, ticket, uid, secret key, real name and access token on write and
 * decrypting them on read. One instance lives in a static field and is rebuilt when a different
 * uid is asked for. The token lifetime is stored as an absolute expiry in milliseconds;
 * getLoginStatus wipes the login keys once fewer than three days remain. checkConsistent wipes
 * them when the recorded login type differs from the auth type set for this run.
 */
package com.meltavex.mobile.rmsdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

class AccessTokenManager {

	private static AccessTokenManager gAccessTokenManager;

	private SharedPreferences mSP;

	private SharedPreferences.Editor mEditor;

	private Context mContext;

	// 默认uid为null
	private static String mUid = null;

	public final static String AUTH_TYPE_OAUTH = "OAuth";

	public final static String AUTH_TYPE_ORG = "org";

	// 记录当前的授权方式
	private static String mAuthType;

	private final static String RENREN_SDK_CONFIG = "renren_sdk_config_2_";

	private final static String RENREN_SDK_SESSION = "session";

	private final static String RENREN_SDK_TICKET = "ticket";

	private final static String RENREN_SDK_UID = "uid";

	private final static String RENREN_SDK_SECRET_KEY = "secret_key";

	private final static String RENREN_SDK_HASLOGIN = "haslogin";

	// 表示real name
	private final static String RENREN_SDK_REAL_NAME = "real_name";

	// 记录登陆使用的授权方式
	private final static String RENREN_SDK_LOGIN_TYPE = "login_type";

	// access token
	private final static String RENREN_SDK_ACCESS_TOKEN = "access_token";

	private final static String RENREN_SDK_SCOPE = "scope";

	private final static String RENREN_SDK_EXPIRE_IN = "expired_in";

	private final static String RENREN_SDK_HEAD_URL = "head_url";

	private static final String TAG = "AccessTokenManager";

	private static final boolean DEBUG = false;

	private static final void LOGD(String s) {
		if (DEBUG)
			Log.d(TAG, s);
	}

	/**
	 * Rebuilds the instance when the argument differs from the uid stored, decrypted, in the
	 * current file; uid must be non-null once an instance exists, because equals is called on it.
	 */
	public static AccessTokenManager getInstance(Context context, String uid) {
		if (gAccessTokenManager == null) {
			gAccessTokenManager = new AccessTokenManager(context, uid);
		} else if (!uid.equals(gAccessTokenManager.getUID())) {
			gAccessTokenManager = new AccessTokenManager(context, uid);
		}
		return gAccessTokenManager;
	}

	/**
	 * Returns the existing instance whatever file it uses; only the first call creates one, with a
	 * null uid and so the prefix-only file.
	 */
	public static AccessTokenManager getInstance(Context context) {
		if (gAccessTokenManager == null) {
			gAccessTokenManager = new AccessTokenManager(context, null);
		}
		return gAccessTokenManager;
	}

	/**
	 * Opens the file named by the prefix plus the static mUid suffix and removes the ten login
	 * keys below in one commit.
	 */
	public void clearUserLoginInfoByUid(String uid) {

		// 存配置文件用的副标。此处需设置，不能包含默认状态下的 null 或为空的 uid 信息
		if (mUid == null)
			mUid = "";

		SharedPreferences sp = mContext.getSharedPreferences(RENREN_SDK_CONFIG
				+ mUid, Context.MODE_PRIVATE);
		SharedPreferences.Editor en = sp.edit();
		en.remove(RENREN_SDK_SESSION);
		en.remove(RENREN_SDK_TICKET);
		en.remove(RENREN_SDK_UID);
		en.remove(RENREN_SDK_SECRET_KEY);
		en.remove(RENREN_SDK_HASLOGIN);
		en.remove(RENREN_SDK_REAL_NAME);
		en.remove(RENREN_SDK_LOGIN_TYPE);
		en.remove(RENREN_SDK_ACCESS_TOKEN);
		en.remove(RENREN_SDK_SCOPE);
		en.remove(RENREN_SDK_EXPIRE_IN);
		en.commit();

	}

	/**
	 * 记录session;
	 * 
	 * @param session
	 */
	public void setSession(String session) {
		// A null value is ignored and any earlier stored value stays; the other setters follow the
		// same rule.
		if (session != null) {
			mEditor.putString(RENREN_SDK_SESSION, encrypt(session));
			mEditor.commit();
		}
	}

	public String getSession() {
		// Yields null when the key is absent or decryption fails, since decrypt maps both cases to
		// null.
		return decrypt(mSP.getString(RENREN_SDK_SESSION, null));
	}

	/**
	 * 记录ticket;
	 * 
	 * @param ticket
	 */
	public void setTicket(String ticket) {
		if (ticket != null) {
			mEditor.putString(RENREN_SDK_TICKET, encrypt(ticket));
			mEditor.commit();
		}
	}

	public String getTicket() {
		return decrypt(mSP.getString(RENREN_SDK_TICKET, null));
	}

	/**
	 * 记录uid;
	 * 
	 * @param uid
	 */
	public void setUID(String uid) {
		if (uid != null) {
			mEditor.putString(RENREN_SDK_UID, encrypt(uid));
			mEditor.commit();
		}
	}

	public String getUID() {
		return decrypt(mSP.getString(RENREN_SDK_UID, null));
	}

	/**
	 * 记录secret_key;
	 * 
	 * @param secretKey
	 */
	public void setSecretKey(String secretKey) {
		if (secretKey != null) {
			mEditor.putString(RENREN_SDK_SECRET_KEY, encrypt(secretKey));
			mEditor.commit();
		}
	}

	public String getSecretKey() {
		return decrypt(mSP.getString(RENREN_SDK_SECRET_KEY, null));
	}

	public String getRealname() {
		return decrypt(mSP.getString(RENREN_SDK_REAL_NAME, null));
	}

	public void setRealname(String realname) {
		if (realname != null) {
			mEditor.putString(RENREN_SDK_REAL_NAME, encrypt(realname));
			mEditor.commit();
		}
	}

	public String getHeadUrl() {
		return mSP.getString(RENREN_SDK_HEAD_URL, null);
	}

	public void setHeadUrl(String url) {
		if (url != null) {
			mEditor.putString(RENREN_SDK_HEAD_URL, url);
			mEditor.commit();
		}
	}

	/**
	 * 设置用户登录状态;
	 * 
	 * @param hasLogin
	 */
	public void setLoginStatus(boolean hasLogin) {
		mEditor.putBoolean(RENREN_SDK_HASLOGIN, hasLogin);
		// The login type follows from whether an access token is stored: a stored token gives
		// OAuth, none gives org, and checkConsistent later compares against this value.
		String loginType = getAccessToken() == null ? AUTH_TYPE_ORG
				: AUTH_TYPE_OAUTH;
		mEditor.putString(RENREN_SDK_LOGIN_TYPE, loginType);
		mEditor.commit();
	}

	/**
	 * 获取用户登录状态;
	 */
	public Boolean getLoginStatus() {
		// The expiry check runs first and, when it fires, also clears the stored login data, so
		// this getter can change the file.
		if (checkExpired())
			return false;
		return mSP.getBoolean(RENREN_SDK_HASLOGIN, false);
	}

	// 判断token是否过期
	private boolean checkExpired() {
		boolean isExpired = false;
		long expiredIn = getExpiredIn();
		long now = System.currentTimeMillis();
		// 259200000 ms is 3 * 24 * 3600 * 1000; with no expiry ever stored getExpiredIn returns 0,
		// so 0 - now is negative and the login counts as expired.
		if (expiredIn - now < 259200000) {// 剩余有效期不足3天，就视为过期
			clearUserLoginInfoByUid(getUID());// 清除登录信息
			isExpired = true;
		}
		return isExpired;
	}

	/**
	 * 记录access_token;
	 * 
	 * @param access_token
	 */
	public void setAccessToken(String access_token) {
		if (access_token != null) {
			mEditor.putString(RENREN_SDK_ACCESS_TOKEN, encrypt(access_token));
			mEditor.commit();
		}
	}

	public String getAccessToken() {
		return decrypt(mSP.getString(RENREN_SDK_ACCESS_TOKEN, null));
	}

	/**
	 * 记录access_token的有效期;
	 * 
	 * @param expired_in
	 *            有效期（秒）
	 */
	public void setExpiredIn(long expired_in) {
		if (expired_in != 0) {
			Log.v("tokenlog", "===========e" + expired_in);
			// Turns a lifetime in seconds into an absolute time in milliseconds, e.g. 3600 at now
			// = T stores T + 3,600,000; a zero lifetime leaves the earlier value untouched.
			expired_in = System.currentTimeMillis() + 1000 * expired_in;
			Log.v("tokenlog", "===========e1" + expired_in);
			mEditor.putLong(RENREN_SDK_EXPIRE_IN, expired_in);
			mEditor.commit();
		}
	}

	public long getExpiredIn() {
		return mSP.getLong(RENREN_SDK_EXPIRE_IN, 0);
	}

	/**
	 * 记录您的应用所申请的权限范围;
	 * 
	 * @param scope
	 */
	public void setScope(String scope) {
		if (scope != null) {
			mEditor.putString(RENREN_SDK_SCOPE, scope);
			mEditor.commit();
		}
	}

	public String getScope() {
		return mSP.getString(RENREN_SDK_SCOPE, null);
	}

	public void setAuthType(String authType) {
		mAuthType = authType;
	}

	/**
	 * 判断上次信息是否是相同的授权方式
	 * 
	 * @return 返回true认为一致，返回false认为不一致。一致不需要进行数据清空，可以支持离线登陆则不需要清空登陆状态。
	 */
	public boolean checkConsistent() {
		String lastAuthType = mSP.getString(RENREN_SDK_LOGIN_TYPE, null);
		// With no auth type set for this run, org is assumed, so a file recording OAuth is
		// cleared; a file with no login type recorded never matches and is cleared too.
		if (mAuthType == null) {
			mAuthType = AUTH_TYPE_ORG;
		}
		final boolean isConsistent = (lastAuthType != null && lastAuthType
				.equals(mAuthType)) ? true : false;
		if (!isConsistent) {
			clearUserLoginInfoByUid(mUid);
		}
		return isConsistent;
	}

	/**
	 * 加密
	 * 
	 * @param strMing
	 * @return
	 */
	private String encrypt(String strMing) {
		String strMi = null;
		// Exceptions from EncryptUtils are printed and swallowed, leaving null as the result the
		// calling setter stores.
		try {
			strMi = EncryptUtils.Encrypt(strMing, "ENCRYPT_KEY_HERE");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strMi;
	}

	/**
	 * 解密
	 * 
	 * @param strMi
	 * @return
	 */
	private String decrypt(String strMi) {
		String strMing = null;
		// A null input skips decryption, so absent keys come back as null rather than failing.
		if (strMi != null) {
			try {
				strMing = EncryptUtils.Decrypt(strMi, "ENCRYPT_KEY_HERE");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return strMing;
	}

	private void init() {
		if (mUid == null)
			mUid = ""; // 存配置文件用的副标。此处需设置，不能包含默认状态下的 null 或为空的 uid 信息
		// The file name is the prefix followed by the uid suffix; the editor is created once here
		// and reused by every setter's commit.
		mSP = mContext.getSharedPreferences(RENREN_SDK_CONFIG + mUid,
				Context.MODE_PRIVATE);
		mEditor = mSP.edit();
	}

	private AccessTokenManager(Context context, String uid) {
		this.mContext = context;
		// mUid is static, so this also sets the suffix that clearUserLoginInfoByUid and
		// checkConsistent use on any instance.
		this.mUid = uid;
		init();
	}

}
