/*
 * Fetches the advert list from the server on a background AsyncTask, keeps only entries whose
 * operator ID equals the requested platform, and reports the outcome to an OnLoadListener on the
 * main thread. openAdvertisement starts the request; the listener must be set before the task
 * finishes, because onPostExecute calls it without a null check. A blank response, a non-success
 * state, a parse error or an empty filtered list each end in onLoadFail. closeAdvertisement
 * dismisses every advert shown through AdvertAuxiliaryUtil, since that state is static and shared
 * by all instances.
 */
package com.calnelor.zuojia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.calnelor.zuojia.constants.InterfaceType;
import com.calnelor.zuojia.entities.Advertisement;
import com.calnelor.zuojia.entities.DeviceInfo;
import com.calnelor.zuojia.network.Network;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告工具，按广告平台请求并筛选广告列表
 * 
 */
public class AdvertisementUtil {

	private final static String TAG = "AdvertisementUtil";

	private static final String STATUS = "status";
	private static final String CUSTOMERID = "customerID";
	private static final String USERID = "userID";
	private static final String RESOLUTION = "resolution";
	private Context context;
	private OnLoadListener onLoadListener;
	private String adPlatform;

	private ArrayList<Advertisement> advertisementsList;

	public AdvertisementUtil(Context context) {
		this.context = context;
	}

	public void openAdvertisement(String adPlatform) {
		// 进行联网请求显示广告列表
		new ADTask().execute(adPlatform);
	}

	public void closeAdvertisement() {
		AdvertAuxiliaryUtil.dismissAllAdvert();
	}

	public void setOnLoadListener(OnLoadListener onLoadListener) {
		this.onLoadListener = onLoadListener;
	}

	private class ADTask extends
			AsyncTask<String, Void, ArrayList<Advertisement>> {

		@Override
		protected ArrayList<Advertisement> doInBackground(String... params) {
			// Kept on the instance so the operator filter below can compare against it; it is
			// written from the background thread.
			adPlatform = params[0];
			HashMap<String, String> parameters = new HashMap<String, String>();
			SharedPreferences sp = context.getSharedPreferences("YOKA_SP",
					Context.MODE_PRIVATE);
			// Null when no uuid has been stored, in which case the userID parameter carries null.
			String uuid = sp.getString("uuid", null);
			DeviceInfo deviceInfo = DeviceInfoUtil.getDeviceInfo(context);

			parameters.put(STATUS, "OnlineAdvertise4Android");
			parameters.put(CUSTOMERID, "837");
			parameters.put(USERID, uuid);
			// Sent as height*width, e.g. 1920*1080 for a 1080x1920 portrait screen.
			parameters.put(RESOLUTION, deviceInfo.getScreenHeight() + "*"
					+ deviceInfo.getScreenWidth());

			ArrayList<Advertisement> list = null;

			String responseStr = Network.getInstance().requestByPostMethod(
					context, parameters, null, InterfaceType.ADVERTISEMENT);

			YokaLog.d(TAG, "请求广告返回------>" + responseStr);
			if (StringUtils.isNotBlank(responseStr)) {
				try {
					JSONObject responseJson = new JSONObject(responseStr);
					// A missing State makes getInt throw JSONException, which is caught below and
					// ends in onLoadFail.
					int state = responseJson.getInt("State");
					if (state == 1) {// 成功
						// A fresh list is built for each successful response, replacing the one
						// kept from any earlier request.
						advertisementsList = new ArrayList<Advertisement>();

						JSONArray listJsonArray = responseJson
								.getJSONArray("List");
						for (int i = 0; i < listJsonArray.length(); i++) {

							JSONObject advertiseObject = listJsonArray
									.getJSONObject(i);
							YokaLog.d(TAG,
									"↓↓↓↓↓↓广告返回数据列表↓↓↓↓↓↓");
							// Every field uses a throwing getter, so one entry lacking any field
							// aborts the whole parse and no adverts are returned at all, not just
							// the bad entry skipped.
							int advertiseID = advertiseObject
									.getInt("AdvertiseID");
							YokaLog.d(TAG, "advertiseID-----> " + advertiseID);

							String positionX = advertiseObject
									.getString("PositionX");
							YokaLog.d(TAG, "positionX----->   " + positionX);

							String positionY = advertiseObject
									.getString("PositionY");
							YokaLog.d(TAG, "positionY----->   " + positionY);

							String width = advertiseObject.getString("Width");
							YokaLog.d(TAG, "width----->       " + width);

							String height = advertiseObject.getString("Height");
							YokaLog.d(TAG, "height----->      " + height);

							String continueTime = advertiseObject
									.getString("ContinueTime");
							YokaLog.d(TAG, "continueTime----->" + continueTime);

							String delayTime = advertiseObject
									.getString("DelayTime");
							YokaLog.d(TAG, "delayTime----->   " + delayTime);

							String isControl = advertiseObject
									.getString("IsControl");
							YokaLog.d(TAG, "isControl----->   " + isControl);

							String url = advertiseObject.getString("Url");
							YokaLog.d(TAG, "url----->         " + url);

							String operatorID = advertiseObject
									.getString("AdvertisingOperatorID");

							YokaLog.d(TAG, "operatorID----->  " + operatorID);
							YokaLog.d(TAG,
									"↑↑↑↑↑↑广告返回数据列表↑↑↑↑↑↑");

							// Entries for other platforms are skipped; if none match, the list is
							// empty and onPostExecute reports failure.
							if (operatorID.equals(adPlatform)) {
								Advertisement advertisement = new Advertisement();
								advertisement.setAdvertiseID(advertiseID);
								advertisement.setPositionX(positionX);
								advertisement.setPositionY(positionY);
								advertisement.setWidth(width);
								advertisement.setHeight(height);
								advertisement.setContinueTime(continueTime);
								advertisement.setDelayTime(delayTime);
								advertisement.setIsControl(isControl);
								advertisement.setUrl(url);
								advertisement.setOperatorID(operatorID);
								advertisementsList.add(advertisement);//"广告列表"
							}
						}
						list = advertisementsList;
					} else {// 失败

						// The server's message is only logged; list stays null, which leads to
						// onLoadFail.
						String message = responseJson.getString("Message");
						YokaLog.d(
								TAG,
								"服务器未成功返回广告数据返回json中的Message------>"
										+ message);

					}
				} catch (JSONException e) {
					YokaLog.d(TAG,
							"解析广告接口回传数据失败------>" + e.getMessage());
				}
			}

			return list;
		}

		@Override
		protected void onPostExecute(ArrayList<Advertisement> result) {
			super.onPostExecute(result);
			// An empty list counts as failure, so onLoadComplete always receives at least one
			// advert.
			if (null != result && result.size() > 0) {
				onLoadListener.onLoadComplete(result);
			} else {
				onLoadListener.onLoadFail();
			}
		}

	}

	public interface OnLoadListener {

		public void onLoadComplete(ArrayList<Advertisement> advertisements);

		public void onLoadFail();

	}
}
