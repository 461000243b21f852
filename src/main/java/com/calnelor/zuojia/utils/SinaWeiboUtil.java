/*
 * Singleton helper for Sina Weibo. It keeps the token, its lifetime in seconds, the uid and the
 * last login time in one private SharedPreferences file, and decides from them whether the token
 * is still usable. It sends picture uploads and friends-list requests on an AsyncTask through
 * AsyncWeiboRunner. Friend screen names are cached in a static array until cleared. The context is
 * replaced on every getInstance call, so preferences, dialogs and toasts always use the most
 * recent caller's context. Response listeners log the outcome and show toasts on a Looper prepared
 * on the calling thread.
 */
package com.calnelor.zuojia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.weibo.net.AccessToken;
import com.weibo.net.AsyncWeiboRunner;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboException;
import com.weibo.net.WeiboParameters;
import com.calnelor.zuojia.R;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新浪微博工具类
 * 
 */
public class SinaWeiboUtil {
	/** TAG */
	private static final String TAG = "SinaWeiboUtil";
	
	/** 所有access_token存放在这里 **/
	private static final String ACCESS_TOKEN = "all_access_token";
	/** 新浪access_token **/
	private static final String SINA_TOKEN = "sina_token";
	/** 新浪access_token过期时间 **/
	private static final String SINA_EXPIRE_IN = "sina_expire_in";
	/** 新浪最近登录时间, 用以判断access_token是否过期 **/
	private static final String CURRENT_SIGN = "current_times";
	/** 新浪微博用户ID */
	private static final String SINA_UID = "sina_uid";
	
	/** 紫夹APP(KEY)  */
	public static final String SINA_WEIBO_APP_KEY = "YOUR_SINA_WEIBO_APP_KEY";
	/** 紫夹APP(SECRET)  */
	public static final String SINA_WEIBO_APP_SECRET = "YOUR_SINA_WEIBO_APP_SECRET";
	
	/**
	 * Created lazily by getInstance and shared by every caller.
	 */
	public static SinaWeiboUtil instance;
	
	/** Activity 上下文 **/
	public Context ctx;
	
	private FriendsNameListener mFriendListener;
	/**
	 * Static cache of screen names, shared across callers. It is filled by FriendsResponse and
	 * emptied by clearCacheFriends.
	 */
	private static String[] friendsList = new String[0];

	/**
	 * Creation uses double-checked locking on the class. ctx is overwritten even when the instance
	 * already exists.
	 */
	public static SinaWeiboUtil getInstance(Context ctx) {
		if (instance == null) {
			// 双重检查(double check)
			synchronized(SinaWeiboUtil.class) {
				if (instance == null) {
					instance = new SinaWeiboUtil();
				}
			}
		}
		instance.ctx = ctx;
		return instance;
	}
	
	/**
	 * 上传图片微博
	 */
	public void upload(Context context, Weibo weibo, String filepath,
			String status, String lon, String lat) throws WeiboException {
		// The request is built from ctx and Weibo.getInstance(), not from the context and weibo
		// arguments. "pic" carries the file path as given.
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("source", SINA_WEIBO_APP_KEY);
		bundle.add("pic", filepath);
		bundle.add("status", status);
		// Longitude and latitude are sent only when non-empty, so a post without a location has
		// neither key.
		if (!TextUtils.isEmpty(lon)) {
			bundle.add("lon", lon);
		}
		if (!TextUtils.isEmpty(lat)) {
			bundle.add("lat", lat);
		}
		String uri = Weibo.SERVER + "statuses/upload.json";
		// No progress dialog is shown for uploads. The result reaches the user only through
		// ShareWeiboResponse toasts.
		new MeAsynRequest(uri, bundle, "POST", new ShareWeiboResponse(), false).execute();
	}
	
	/**
	 * The constructor runs on the caller's thread and shows the progress dialog there when asked.
	 * doInBackground then runs the request off the main thread.
	 */
	private class MeAsynRequest extends AsyncTask<Void, Void, Boolean> {
		
		WeiboParameters bundle;
		String httpMethod;
		AsyncWeiboRunner.RequestListener listener;
		String url = "";

		public MeAsynRequest(String url, WeiboParameters bundle,
				String httpMethod, AsyncWeiboRunner.RequestListener listener, boolean isShowDialog) {
			this.url = url;
			this.bundle = bundle;
			this.httpMethod = httpMethod;
			this.listener = listener;
			if (isShowDialog) {
				DialogUtil.showProgressDialog(ctx);
			}
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(Weibo.getInstance());
			weiboRunner.request(ctx, url, bundle, httpMethod, listener);
			// The Boolean result is not used. onPostExecute is not overridden, and outcomes arrive
			// through the listener.
			return null;
		}
	}
	
	/**
	 * Every callback shows a toast through showToast, which prepares a Looper on the thread that
	 * calls it.
	 */
	public class ShareWeiboResponse implements AsyncWeiboRunner.RequestListener {
		@Override
		public void onComplete(String response) {
			YokaLog.d(TAG, "Sina share success : " + response);
			
			showToast(ctx.getString(R.string.weibo_share_success));
		}

		@Override
		public void onIOException(IOException e) {
			YokaLog.e(TAG, "Sina share error : " + e.toString());
			
			showToast(ctx.getString(R.string.weibo_share_failed));
		}

		@Override
		public void onError(WeiboException e) {
			YokaLog.e(TAG, "Sina share error : " + e.toString());
			
			showToast(ctx.getString(R.string.weibo_share_failed));
		}
	}
	
	/**
	 * 读取微博好友返回json数据，提取NickName字段
	 * 
	 */
	public interface FriendsNameListener {
		void nameReceiver(String[] friendsNameList);
	}
	
	/**
	 * Send request to get friends list
	 */
	public void getFriendsList(FriendsNameListener friendListener) {
		mFriendListener = friendListener;
		// The cache is used only when it holds more than one name. A cached list with exactly one
		// friend is fetched again on every call.
		if (friendsList.length > 1) {
			mFriendListener.nameReceiver(friendsList);
		} else {
			WeiboParameters bundle = new WeiboParameters();
			bundle.add("source", SINA_WEIBO_APP_KEY);
			// getEffectiveSinaToken may clear an expired token first, in which case null is sent
			// as access_token.
			bundle.add("access_token", getEffectiveSinaToken());
			bundle.add("uid", getSinaUid());
			// At most 200 friends are requested, so longer lists are cut to that many names.
			bundle.add("count", "200");
			String uri = Weibo.SERVER + "friendships/friends.json";
			// The progress dialog is shown here and dismissed by FriendsResponse.
			new MeAsynRequest(uri, bundle, "GET", new FriendsResponse(), true).execute();
		}
	}
	
	/**
	 * Retrieve the friends list request response 
	 */
	public class FriendsResponse implements AsyncWeiboRunner.RequestListener {
		@Override
		public void onComplete(String response) {
			// Names are parsed only when dismissDialog returns true. Otherwise the response is
			// dropped and the listener is not called.
			if (DialogUtil.dismissDialog()) {
				try {
					JSONObject json = new JSONObject(response);
					// 把微博好友的昵称缓存到friendsList
					JSONArray jsonArray = (JSONArray) json.get("users");
					// The cache is replaced by an array sized to the users array. For example, 3
					// users give a length-3 cache, and the next getFriendsList call is answered
					// from it without a request.
					friendsList = new String[jsonArray.length()];
					for (int i = 0; i < jsonArray.length(); i++) {
						String friendsName = (String) jsonArray.getJSONObject(i).get("screen_name");
						friendsList[i] = friendsName;
					}
					mFriendListener.nameReceiver(friendsList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onIOException(IOException e) {
			// The dialog opened by getFriendsList is dismissed before the failure toast appears.
			destoryDialogAndShowToast(ctx.getString(R.string.weibo_loading_failed));
			YokaLog.e(TAG, "Sina get friends error : " + e.toString());
		}

		@Override
		public void onError(WeiboException e) {
			destoryDialogAndShowToast(ctx.getString(R.string.weibo_loading_failed));
			YokaLog.e(TAG, "Sina get friends error : " + e.toString());
		}
	}
	
	/**
	 * Clear the friends list in cache
	 */
	public void clearCacheFriends() {
		// The length-0 array fails the length > 1 test, so the next getFriendsList sends a
		// request.
		friendsList = new String[0];
	}
	
	/**
	 * Destory the dialog and show toast with telling user some message
	 * 
	 * @param toastText	Message in toast to telling user
	 */
	private void destoryDialogAndShowToast(String toastText) {
		// 销毁dialog
		DialogUtil.dismissDialog();
		// Looper.prepare gives the calling thread a message queue so a Toast can be made there.
		// Looper.loop then processes that queue and does not return until the looper quits.
		Looper.prepare();
		Toast.makeText(ctx, toastText, Toast.LENGTH_SHORT).show();
		Looper.loop();
	}
	
	private void showToast(String toastText) {
		// Same Looper sequence as destoryDialogAndShowToast, without dismissing a dialog.
		Looper.prepare();
		Toast.makeText(ctx, toastText, Toast.LENGTH_SHORT).show();
		Looper.loop();
	}
	
	/*
	 *  -----------------------------
	 *          access_token
	 *  -----------------------------
	 */
	
	/**
	 * 从本地取出sina token
	 */
	private String getSinaAccessToken() {
		// Every value stored by this class lives in the private preferences file named by
		// ACCESS_TOKEN.
		SharedPreferences preferences = ctx.getSharedPreferences(ACCESS_TOKEN, Context.MODE_PRIVATE);
		return preferences.getString(SINA_TOKEN, null);
	}
	
	/**
	 * 把sina access_token值存入本地
	 */
	public void setSinaAccessToken(String token) {
		SharedPreferences preferences = ctx.getSharedPreferences(ACCESS_TOKEN, Context.MODE_PRIVATE);
		// commit writes synchronously. Storing null for a key acts as removing it, so
		// getSinaAccessToken then returns null.
		preferences.edit().putString(SINA_TOKEN, token).commit();
	}
	/**
	 * 保存微博SDK的失效秒数
	 */
	public void setSinaTokenExpireIn(String second) {
		SharedPreferences preferences = ctx.getSharedPreferences(ACCESS_TOKEN, Context.MODE_PRIVATE);
		preferences.edit().putString(SINA_EXPIRE_IN, second).commit();
	}
	
	/**
	 * 获取微博SDK的失效秒数
	 */

	public Long getSinaTokenExpireIn() {
		SharedPreferences preferences = ctx.getSharedPreferences(ACCESS_TOKEN, Context.MODE_PRIVATE);
		String expire_in = preferences.getString(SINA_EXPIRE_IN, null);
		// A missing value yields 0. A non-numeric stored string makes Long.parseLong throw
		// NumberFormatException.
		return expire_in != null ? Long.parseLong(expire_in) : 0;
	}
	
	/**
	 * 签记当前时间, 以便于判断access_token时候过期
	 */
	public void signLoginTime() {
		// Stored in milliseconds, while the lifetime is in seconds. getEffectiveSinaToken converts
		// between the two.
		setLoginTime(System.currentTimeMillis());
	}

	/**
	 * 设置access_token最近登录时间
	 */
	public void setLoginTime(Long currentTime) {
		SharedPreferences preferences = ctx.getSharedPreferences(ACCESS_TOKEN, Context.MODE_PRIVATE);
		preferences.edit().putLong(CURRENT_SIGN, currentTime).commit();
	}
	
	/**
	 * 获取微博登陆时间
	 */
	public Long getLoginTime() {
		SharedPreferences preferences = ctx.getSharedPreferences(ACCESS_TOKEN, Context.MODE_PRIVATE);
		// Defaults to 0 when no login was ever recorded.
		return preferences.getLong(CURRENT_SIGN, 0);
	}

	/**
	 * 设置微博用户ID
	 */
	public void setSinaUid(String uid) {
		SharedPreferences preferences = ctx.getSharedPreferences(ACCESS_TOKEN, Context.MODE_PRIVATE);
		preferences.edit().putString(SINA_UID, uid).commit();
	}
	
	/**
	 * 获取微博用户ID
	 */
	public String getSinaUid() {
		SharedPreferences preferences = ctx.getSharedPreferences(ACCESS_TOKEN, Context.MODE_PRIVATE);
		return preferences.getString(SINA_UID, null);
	}
	
	/**
	 * 返回有效的Token
	 */
	public String getEffectiveSinaToken() {
		// The token's age is computed in seconds. Example: login at T and now T+7,200,000 ms gives
		// 7200. With expires_in 3600, 7200 > 3600, so the stored token is cleared and null is
		// returned.
		Long cur_expire_in = (System.currentTimeMillis() - getLoginTime()) / 1000;
		YokaLog.i(TAG, "Current (expire_in = " + cur_expire_in + ") / Get sina token (expire_in = " + getSinaTokenExpireIn() + ")");
		// 判断微博是否过期
		if (cur_expire_in > getSinaTokenExpireIn()) {
			// Clearing is written to preferences, so every later call returns null until a new
			// authorization stores a token.
			setSinaAccessToken(null);
		}
		return getSinaAccessToken();
	}
	
	/**
	 * Destory the account i.e. clear the authentication info
	 */
	public void destroyAccount() {
		Weibo weibo = Weibo.getInstance();
		// The singleton's token becomes an empty AccessToken, so in-memory requests no longer
		// carry the old token.
		weibo.setAccessToken(new AccessToken(""));
		setSinaUid(null);
		setSinaAccessToken(null);
		// Lifetime "0" and login time 0 make the computed age exceed the lifetime. A later
		// getEffectiveSinaToken therefore returns null.
		setSinaTokenExpireIn("0");
		setLoginTime((long) 0);
	}
	
	/** Intent extra name: it stores the (JSON string) friends name list */
	public static final String INTENT_EXTRA_FRIEND_NAMES = "FriendNames";
}
