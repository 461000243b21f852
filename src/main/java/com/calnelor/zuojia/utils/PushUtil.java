/*
 * Pulls one push message from the server, parses it, and keeps the pull state in the "YOKA_SP"
 * SharedPreferences file. pullMessage calls getServerResponse, which sends the device ID and the
 * last stored timestamp through HeaderUtil and returns the body only on HTTP 200. messageParsing
 * then turns the JSON into a MsgInfo and, as a side effect, stores the server's new timestamp and
 * refresh cycle. Each request carries the timestamp saved by the previous parse, so the timestamp
 * only moves forward when a pull is followed by a parse. Static getters read the same preference
 * keys without an instance.
 */
package com.calnelor.zuojia.utils;

import android.content.Context;

import com.calnelor.zuojia.constants.InterfaceType;
import com.calnelor.zuojia.entities.DeviceInfo;
import com.calnelor.zuojia.entities.PushAppDetailInfo;
import com.calnelor.zuojia.push.PushManager;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息相关工具类 </br> 提供拉取推送消息、激活推送服务等功能
 */
public class PushUtil {
	private static final String TAG = "PushUtil";

	// 设备ID
	private static final String DEVICE_ID = "adid";
	// 时间戳
	private static final String TIME_STAMP = "acat";
	// 保持存储相关参数的文件名称
	private static final String PREFERENCES = "YOKA_SP";
	// 应用启动或者上次激活推送服务的时间
	private static final String ACTIVE_PUSH_TIME = "push_active_time";
	// 保存推送消息周期（单位分钟）
	private static final String PUSH_CYCLE = "push_cycle";

	/**
	 * 推送消息周期默认值（单位分钟）
	 */
	private static final int CYCLE_DEFAULT_VALUE = 1;

	private Context theContext = null;
	/**
	 * Static, so every PushUtil shares it; each getServerResponse call overwrites the same two
	 * keys before building the request.
	 */
	private static HashMap<String, String> theParameters = new HashMap<String, String>();

	/**
	 * Set once by newInstance and kept for the process.
	 */
	private static PushUtil pushUtil;

	/**
	 * 获得PushUtil工具类对象
	 */
	public static PushUtil newInstance(Context context) {
		// The outer check skips locking once the instance exists, and the inner check stops two
		// threads that both passed it from creating two instances. Only the first caller's Context
		// is kept; later arguments are ignored.
		if (null == pushUtil) {
			synchronized (PushUtil.class) {
				if (null == pushUtil) {
					pushUtil = new PushUtil(context);
				}
			}
		}
		return pushUtil;
	}

	/**
	 * Public, so callers can also create instances outside the singleton; those still share
	 * theParameters and the same preference file.
	 */
	public PushUtil(Context context) {
		theContext = context;
	}

	/**
	 * 拉取并解析推送消息
	 * 
	 * @return
	 */
	public MsgInfo pullMessage() {
		YokaLog.d(TAG, "start pull message!");
		// 与服务器通信获取返回消息
		String serverResponse = getServerResponse();
		// A null, empty or whitespace-only body returns null without parsing.
		if (!StringUtils.isBlank(serverResponse)) {
			// 解析返回消息
			return messageParsing(serverResponse);
		} else
			return null;
	}

	/**
	 * 与服务器端通信获取推送消息
	 * 
	 * @return
	 */
	public String getServerResponse() {
		// A new client is created for every call and shut down in the finally block.
		HttpClient theHttpClient = new DefaultHttpClient();
		HttpUriRequest theHttpUriRequest;
		String msg = null;
		HttpResponse theHttpResponse;
		DeviceInfo theDeviceInfo = DeviceInfoUtil.getDeviceInfo(theContext);
		try {
			// 设定参数
			// 设备ID
			theParameters.put(DEVICE_ID,
					URLEncoder.encode(theDeviceInfo.getDeviceID(), "UTF-8"));
			YokaLog.d(TAG, "DeviceId : " + theDeviceInfo.getDeviceID());
			// 时间戳
			theParameters.put(TIME_STAMP,
					URLEncoder.encode(getLastTimeStamp(theContext) + "", "UTF-8"));
			// getLastTimeStamp returns 0 until a successful parse has saved a server timestamp.
			YokaLog.d(TAG,
					"Client request parameter LastTimeStamp => "
							+ getLastTimeStamp(theContext));
			// 构造连接请求
			theHttpUriRequest = HeaderUtil.constructHeader(theContext,
					theParameters, null, InterfaceType.PUSH_MESSAGE);

			// If no request can be built, nothing is sent; the finally block still shuts the
			// client down.
			if (theHttpUriRequest == null) {
				YokaLog.e(TAG, "HttpRequest header is null ");
				return null;
			}
			// 执行请求并获取返回消息
			theHttpResponse = theHttpClient.execute(theHttpUriRequest);
			// Only status 200 reads the body. Any other status aborts the request, and msg stays
			// null, so the caller gets null.
			if (theHttpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				msg = EntityUtils.toString(theHttpResponse.getEntity(),
						"UTF-8");

				YokaLog.d(TAG, "server response : " + msg);
			} else {
				theHttpUriRequest.abort();
			}
		} catch (ClientProtocolException e) {
			YokaLog.e(TAG, e.toString());
			return null;
		} catch (IOException e) {
			YokaLog.e(TAG, e.toString());
			return null;
		} finally {
			// Runs on every exit path, including the early returns above.
			theHttpClient.getConnectionManager().shutdown();
		}
		return msg;
	}

	/**
	 * An inner (non-static) class, so creating one needs a PushUtil instance; messageParsing fills
	 * it from the "Contents" object.
	 */
	public class MsgInfo {
		public String apkUrl;
		public String title;
		public String summary;
		/**
		 * 热门推荐 : 3
		 */
		public int type = -1;
		public String pushId;
		/**
		 * Filled only when type is 3; otherwise it stays null.
		 */
		public PushAppDetailInfo pushAppDetailInfo;

	}

	/**
	 * 对返回的json数据进行解析
	 * 
	 * @param message
	 * @return
	 */
	public MsgInfo messageParsing(String message) {
		JSONObject responseJson = null;
		try {
			// Any missing key or wrong value type throws JSONException and gives null. Values
			// saved before the throw stay saved. For example, if "url" is missing, refresh_date
			// and refresh_FQCY are already stored.
			responseJson = new JSONObject(message);
			JSONObject stateJson = responseJson.getJSONObject("State");
			if (stateJson != null) {
				// 状态码 0：成功 1：失败
				int code = stateJson.getInt("Code");
				// Code 0 is the only path that returns a message.
				if (code == 0) {
					// 返回消息 {"State":{"Code":0,"Msg":"2013-06-17
					// 09:10:40"},"Contents":{
					// "title":"\u8bd5\u8bd5",
					// "summary":"","url":"",
					// "type":""
					// "refresh_FQCY": 1（Client更新频次，单位为分钟）,
					// "refresh_date":1371434564
					// }}
					String stateMsg = stateJson.getString("Msg");
					// 拆分处理
					JSONObject contentsJson = responseJson.getJSONObject("Contents");
					// 时间戳 相当于上次拉消息的时间，如果客户端没有请求，服务器通过这个时间值判断是不是重复请求，防止重复发送消息
					// 第一次客户端自己发送一个请求，时间戳给0
					long theNewTimeStamp = contentsJson.getLong("refresh_date");
					YokaLog.d(TAG, "Server response parameter TimeStamp => "
							+ theNewTimeStamp);
					// 保存时间戳
					setLastTimeStamp(theNewTimeStamp);
					// 保存新传过来的更新周期
					int lastPushCycle = contentsJson.getInt("refresh_FQCY");
					// Non-positive cycles are ignored inside setPushCycleMinutes.
					setPushCycleMinutes(lastPushCycle);
					// getString throws when a key is absent, so every field read here is required.
					// An empty string such as "summary":"" is accepted.
					String url = contentsJson.getString("url");
					String title = contentsJson.getString("title");
					String summary = contentsJson.getString("summary");
					int type = contentsJson.getInt("type");
					MsgInfo msgInfo = new MsgInfo();
					msgInfo.apkUrl = url;
					msgInfo.title = title;
					msgInfo.summary = summary;
					msgInfo.type = type;
					// push_id is required as well; without it the whole message becomes null.
					msgInfo.pushId = contentsJson.getString("push_id");
					// 热门推荐
					if (type == 3) {
						PushAppDetailInfo pushAppDetailInfo = new PushAppDetailInfo();
						// For type 3, a nested "hot_app" object is required, with all eight keys
						// read below.
						JSONObject hotAppJson = contentsJson.getJSONObject("hot_app");
						String hotTitle = hotAppJson.getString("hot_title");
						pushAppDetailInfo.setPushAppTitle(hotTitle);
						String hotSummary = hotAppJson.getString("hot_summary");
						pushAppDetailInfo.setPushAppSummary(hotSummary);
						String hotAppName = hotAppJson.getString("hot_app_name");
						pushAppDetailInfo.setPushAppName(hotAppName);
						String hotUrl = hotAppJson.getString("hot_download_url");
						pushAppDetailInfo.setPushAppDownloadUrl(hotUrl);
						String hotThumbUrl = hotAppJson.getString("hot_thumb_url");
						pushAppDetailInfo.setPushAppThumbUrl(hotThumbUrl);
						String hotImgUrl = hotAppJson.getString("hot_img_url");
						pushAppDetailInfo.setPushAppImageUrl(hotImgUrl);
						int hotScore = hotAppJson.getInt("hot_score");
						pushAppDetailInfo.setPushAppScore(hotScore);
						// Read as a double and narrowed to float for the detail object.
						double hotSize = hotAppJson.getDouble("hot_size");
						pushAppDetailInfo.setPushAppSize((float) hotSize);

						// A blank value in any of these six strings drops the whole message. Score
						// and size are not checked. The timestamp and cycle were saved earlier, so
						// they are kept even when null is returned.
						if (StringUtils.isBlank(hotTitle)
								|| StringUtils.isBlank(hotSummary)
								|| StringUtils.isBlank(hotAppName)
								|| StringUtils.isBlank(hotUrl)
								|| StringUtils.isBlank(hotThumbUrl)
								|| StringUtils.isBlank(hotImgUrl)) {
							return null;
						}
						msgInfo.pushAppDetailInfo = pushAppDetailInfo;
						YokaLog.d(TAG, "TYPE=3 response =>  1.hot_title:"
								+ hotTitle + " 2.hot_summary:" + hotSummary
								+ " 3.hot_app_name:" + hotAppName
								+ " 4.hot_download_url:" + hotUrl
								+ " 5.hot_thumb_url:" + hotThumbUrl
								+ " 6.hot_img_url:" + hotImgUrl
								+ " 7.hot_score:" + hotScore + " 8.hot_size:"
								+ hotSize);
					}
					// Types other than 3 are returned with pushAppDetailInfo left null.
					return msgInfo;
				} else if (code == 1) {
					// Code 1 updates only the refresh cycle. The timestamp is not advanced, and
					// the method falls through to return null. Any other code also ends in null.
					JSONObject contentsJson = responseJson.getJSONObject("Contents");
					// 当前这次更新 客户端Client的 更新频次
					int lastPushCycle = contentsJson.getInt("refresh_FQCY");
					// 保存新传过来的更新周期
					setPushCycleMinutes(lastPushCycle);
				}
			}
		} catch (JSONException e) {
			YokaLog.e(TAG, e.toString());
			return null;
		}
		return null;
	}

	/**
	 * 激活推送服务
	 */
	public void activePushService(String from) {
		// 重启后台service
		PushManager.newInstance(theContext).restartPushService(from);
	}

	/**
	 * 将最近一次拉去消息的时间保存到preference
	 */
	private void setLastTimeStamp(Long value) {
		// commit writes synchronously, so the next getLastTimeStamp sees the value.
		theContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
				.edit().putLong(TIME_STAMP, value).commit();
	}

	/**
	 * 从preference中获取最近一次拉取消息的时间
	 */
	public static Long getLastTimeStamp(Context mContext) {
		// Returns 0 when nothing has been stored yet; the request sends that value as its
		// timestamp.
		return mContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
				.getLong(TIME_STAMP, 0l);
	}

	/**
	 * 保存拉取消息周期
	 * 
	 * @param minutes
	 */
	private void setPushCycleMinutes(int minutes) {
		// Writes only a positive value that differs from the stored one. For example, stored 1 and
		// server 5 stores 5; server 0 or -2 keeps 1.
		int previousNotifyCycle = getPushCycleMinutes(theContext);
		if (minutes > 0 && previousNotifyCycle != minutes) {
			theContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
					.edit().putInt(PUSH_CYCLE, minutes).commit();
		}
	}

	/**
	 * 获取拉取消息周期
	 * 
	 * @return
	 */
	public static int getPushCycleMinutes(Context mContext) {
		// Falls back to CYCLE_DEFAULT_VALUE, 1 minute, until the server sends a positive cycle.
		return mContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
				.getInt(PUSH_CYCLE, CYCLE_DEFAULT_VALUE);
	}

	/**
	 * 刷新app启用或者激活推送服务的时间
	 * 
	 * @param activeTime
	 */
	public void saveActivePushServiceTime(long activeTime) {
		// Stores whatever value the caller passes; no unit is applied here.
		theContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
				.edit().putLong(ACTIVE_PUSH_TIME, activeTime).commit();
	}

	/**
	 * 获取激活推送服务的时间
	 * 
	 * @return
	 */
	public static Long getActivePushServiceTime(Context mContext) {
		// Returns 0 if saveActivePushServiceTime has never been called.
		return mContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
				.getLong(ACTIVE_PUSH_TIME, 0l);
	}
}
