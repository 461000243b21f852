/*
 * Reports an advertisement event to the app's server. traceAD packs the advertisement and type ids
 * into a parameter map and posts it in the background through the Network singleton under the
 * TRACE_INMOBI_ADVERTISEMENT interface type. The JSON reply is only logged, and nothing is
 * returned to the caller.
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
 * <p>
 * 统计Inmobi请求和点击量
 * </p>
 */

public class InmobiTracer {

	private static final String TAG = "InmobiTracer";

	private static final String TYPE_ID = "TypeId";

	private static final String ADVERTISE_ID = "AdvertiseId";

	private Context context;

	public InmobiTracer(Context context) {
		this.context = context;
	}

	/**
	 * @param advertiseID
	 *            广告id
	 * @param typeID
	 *            类型id
	 */

	public void traceAD(String advertiseID, String typeID) {
		// Each call starts its own task; nothing is queued or retried.
		HashMap<String, String> param = new HashMap<String, String>();
		param.put(TYPE_ID, typeID);
		param.put(ADVERTISE_ID, advertiseID);
		new InmobiTask().execute(param);
	}

	private class InmobiTask extends
			AsyncTask<HashMap<String, String>, Void, String> {

		@Override
		protected String doInBackground(HashMap<String, String>... params) {
			String jsonStr = Network
					.getInstance()
					.requestByPostMethod(
							context,
							params[0],
							null,
							InterfaceType.TRACE_INMOBI_ADVERTISEMENT);
			return jsonStr;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A blank reply is ignored. Otherwise a State.Code of 0 is logged as success and any
			// other code as failure; a reply without that structure is caught as a JSONException
			// and logged.
			if (StringUtils.isNotBlank(result)) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					JSONObject stateJsObject = jsonObject
							.getJSONObject("State");
					int code = stateJsObject.getInt("Code");
					if (code == 0) {
						YokaLog.d(TAG, "上传统计inmobi数据成功");
					} else {
						YokaLog.d(TAG, "上传统计inmobi数据失败");
					}
				} catch (JSONException e) {
					YokaLog.d(TAG, "解析统计inmobi广告回传数据失败");
				}
			}
		}

	}

}
