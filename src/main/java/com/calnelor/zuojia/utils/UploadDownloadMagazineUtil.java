/*
 * Reports a magazine identifier to the server in the background and logs whether the server
 * accepted it. Each call to uploadDownloadMagazine starts a new AsyncTask. Its background step
 * writes the identifier into the map owned by this utility, posts that map through Network and
 * returns the raw response. The UI-thread step then parses the response for a State.Code of zero.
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

public class UploadDownloadMagazineUtil {

	private static final String TAG = "UploadDownloadMagazineUtil";

	private static final String APOSTID = "apostid";

	/**
	 * Every task this instance starts uses this one map, so each upload overwrites the apostid
	 * entry instead of adding another.
	 */
	private HashMap<String, String> parameters;

	private Context context;

	public UploadDownloadMagazineUtil(Context context) {
		this.context = context;
		parameters = new HashMap<String, String>();
	}

	/**
	 * 上传下载的杂志apostid到服务器
	 */
	public void uploadDownloadMagazine(String apostid) {
		new uploadDownloadMagazineTask().execute(new String[] { apostid });
	}

	private class uploadDownloadMagazineTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			parameters.put(APOSTID, params[0]);
			String jsonStr = Network.getInstance().requestByPostMethod(context, parameters, null,
					InterfaceType.UPLOAD_DOWNLOAD_MAGAZINE);
			YokaLog.d(TAG, "上传下载杂志接口返回------>" + jsonStr);
			return jsonStr;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A null or blank response is skipped without parsing.
			if (!StringUtils.isBlank(result)) {
				try {
					JSONObject jsonobject = new JSONObject(result);
					JSONObject stateObj = jsonobject.getJSONObject("State");
					int code = stateObj.getInt("Code");
					// Only code 0 is logged; any other code ends with no action.
					if (code == 0) {
						YokaLog.d(TAG, "上传下载杂志用户行为成功");
					}
				} catch (JSONException e) {
					// A missing State object or Code field also lands here, not only malformed
					// JSON.
					YokaLog.d(TAG, "解析下载杂志上传服务器数据回传数据失败------>" + e.getMessage());
				}

			}

		}
	}
}
