/*
 * Uploads the device's longitude and latitude to the server. GpsUtil delivers a location through a
 * callback, and a background task then posts it with Network and logs the outcome. No result is
 * returned to the caller, and failures are only logged.
 */
package com.calnelor.zuojia.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.calnelor.zuojia.constants.InterfaceType;
import com.calnelor.zuojia.network.Network;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取得设备的地理位置（GpsUtil）并上传到服务器
 */
public class PositionUtil {

	private static final String TAG = "PositionUtil";

	// 经度
	private static final String ALON = "alon";
	// 纬度
	private static final String ALAT = "alat";

	private Context context;

	public PositionUtil(Context context) {
		this.context = context;
	}

	/**
	 * 上传地理位置信息。没有网络或取不到位置时不上传。
	 */
	public void uploadLocalInformation() {
		GpsUtil gpsUtil = new GpsUtil(context);
		gpsUtil.startGetGPSAsyncTask(new GpsUtil.OnGpsInfoCallback() {
			@Override
			public void onRusult(GpsUtil.LocationInfo info) {
				if (info == null) {
					YokaLog.d(TAG, "未取到地理位置信息，不上传");
					return;
				}
				// Longitude goes first and latitude second; doInBackground relies on this order
				// for params[0] and params[1].
				new UploadLocalInformationTask().execute(String.valueOf(info.longitude),
						String.valueOf(info.latitude));
			}
		});
	}

	private class UploadLocalInformationTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put(ALON, params[0]);
			parameters.put(ALAT, params[1]);
			// This blocking network call runs on the worker thread.
			String jsonStr = Network.getInstance().requestByPostMethod(context, parameters, null,
					InterfaceType.UPLOAD_LOCAL_INFORMATION);
			YokaLog.d(TAG, "上传地理位置信息接口返回------>" + jsonStr);
			return jsonStr;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// An empty or blank reply is ignored without logging.
			if (!StringUtils.isBlank(result)) {
				try {
					JSONObject jsonobject = new JSONObject(result);
					// The reply must look like {"State":{"Code":...}}; missing keys throw
					// JSONException, which is caught below. Non-zero codes are not reported.
					int code = jsonobject.getJSONObject("State").getInt("Code");
					if (code == 0) {
						YokaLog.d(TAG, "上传地理位置信息成功");
					}
				} catch (JSONException e) {
					YokaLog.d(TAG, "解析上传地理位置信息返回数据失败------>" + e.getMessage());
				}
			}
		}
	}
}
