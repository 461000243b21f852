/*
 * Registers the device's telephony device ID with the server on a background AsyncTask and records
 * the outcome under register_state in the "YOKA_SP" preferences. doInBackground skips the network
 * call when a success is already stored. Otherwise it posts the ID through Network and maps the
 * reply to one of the status constants. onPostExecute writes that status back on the UI thread. A
 * stored failure does not stop a later attempt; only a stored success does.
 */
package com.calnelor.zuojia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import com.calnelor.zuojia.constants.InterfaceType;
import com.calnelor.zuojia.network.Network;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将设备的唯一标识提交到服务器进行注册，并将注册状态保存在SharedPreferences中
 * 
 */
public class RegisterDeviceInfoUtil {
	private static final String TAG = "RegisterDeviceInfoUtil";
	// 设备的唯一标识，在注册时提交到服务器
	private static final String AIMEI = "aimei";
	// 服务器返回消息的State节点
	private static final String STATE = "State";
	// 服务器返回消息的Code节点
	private static final String CODE = "Code";
	// 服务器返回消息中uuid值
	public static final String UUID = "uuid";
	// 客户端将串号信息提交到服务器之后，将注册用户操作的返回是否成功的状态值保存在sharedPreferences中
	public static final String REGISTER_STATE = "register_state";
	// 注册成功
	public static final int REGISTER_SUCCESS = 1;
	// 注册失败
	public static final int REGISTER_FAILED = 0;
	// 已经注册过了
	public static final int REGISTERED = 2;

	/**
	 * Kept per instance, so every task started from one instance puts its device ID into the same
	 * map.
	 */
	private HashMap<String, String> parameters;

	private String deviceID;

	private Context context;

	private SharedPreferences sp;

	public RegisterDeviceInfoUtil(Context context) {
		this.context = context;
		parameters = new HashMap<String, String>();
		// "YOKA_SP" is the same file PushUtil uses, so keys share one namespace.
		sp = context.getSharedPreferences("YOKA_SP", Context.MODE_PRIVATE);
	}

	// 注册设备ID到服务器
	public void registerDeviceInfo() {
		// Each call starts a fresh task; AsyncTask requires execute to be called on the main
		// thread.
		new RegisterDeviceInfoTask().execute();
	}

	// 注册串号的异步任务类
	private class RegisterDeviceInfoTask extends AsyncTask<Void, Void, Integer> {

		@Override
		protected Integer doInBackground(Void... params) {
			YokaLog.d(TAG, "注册用户操作开始......");
			// When any state is stored, only REGISTER_SUCCESS short-circuits. A stored failure, or
			// the -1 default, leads to another request.
			if (sp.contains(REGISTER_STATE)) {
				int registerState = sp.getInt(REGISTER_STATE, -1);
				if (registerState == REGISTER_SUCCESS) {
					YokaLog.d(TAG, "此设备已经注册");
					// REGISTERED has no case in onPostExecute, so the stored success is left
					// untouched.
					return REGISTERED;
				} else {
					// 在注册之前需要获得设备的串号信息
					TelephonyManager telephonyManager = (TelephonyManager) context
							.getSystemService(Context.TELEPHONY_SERVICE);
					// Without a telephony service, nothing is sent and the result is a failure.
					if (telephonyManager != null) {
						deviceID = telephonyManager.getDeviceId();
						// 请求参数中存入串号信息，
						parameters.put(AIMEI, deviceID);
						// 开启连接
						String result = Network
								.getInstance()
								.requestByPostMethod(context, parameters, null,
										InterfaceType.REGISTER_DEVICE_INFO);
						YokaLog.d(TAG, "注册用户返回------>" + result);
						// No response from Network counts as failure, and that failure is then
						// stored.
						if (result == null) {
							YokaLog.d(TAG, "注册用户失败");
							return REGISTER_FAILED;
						} else {
							try {
								JSONObject jo = new JSONObject(result);
								JSONObject jObject = jo.getJSONObject(STATE);
								// 状态码 0：成功 1：失败
								int code = jObject.getInt(CODE);
								// Only Code 0 is success. Any other code, or a reply without State
								// or Code, becomes REGISTER_FAILED.
								if (code == 0) {
									YokaLog.d(TAG, "注册用户成功");
									return REGISTER_SUCCESS;
								} else {
									YokaLog.d(TAG, "注册用户失败");
									return REGISTER_FAILED;
								}
							} catch (JSONException e) {
								YokaLog.d(TAG, "注册用户失败");
								return REGISTER_FAILED;
							}
						}
					} else {
						YokaLog.d(TAG, "未取到设备ID值，注册失败");
						return REGISTER_FAILED;
					}
				}
			} else {
				// 在注册之前需要获得设备的串号信息
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				// The same request and reply mapping as the branch above, used when no state has
				// been stored yet.
				if (telephonyManager != null) {
					deviceID = telephonyManager.getDeviceId();
					// 请求参数中存入串号信息
					parameters.put(AIMEI, deviceID);
					// 开启连接并返回消息
					String result = Network.getInstance().requestByPostMethod(
							context, parameters, null,
							InterfaceType.REGISTER_DEVICE_INFO);
					YokaLog.d(TAG, "注册用户返回------>" + result);
					if (result == null) {
						YokaLog.d(TAG, "注册用户失败");
						return REGISTER_FAILED;
					} else {
						try {
							JSONObject jo = new JSONObject(result);
							JSONObject jObject = jo.getJSONObject(STATE);
							// 状态码 0：成功 1：失败
							int code = jObject.getInt(CODE);
							if (code == 0) {
								YokaLog.d(TAG, "注册用户成功");
								return REGISTER_SUCCESS;
							} else {
								YokaLog.d(TAG, "注册用户失败");
								return REGISTER_FAILED;
							}
						} catch (JSONException e) {
							YokaLog.d(TAG, "注册用户失败");
							return REGISTER_FAILED;
						}
					}
				} else {
					YokaLog.d(TAG, "未取到设备ID值，注册失败");
					return REGISTER_FAILED;
				}
			}

		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// The switch unboxes the Integer. REGISTERED has no case, so only the two outcomes
			// from an actual request are written.
			switch (result) {
			case REGISTER_FAILED:
				// 保存注册失败状态
				sp.edit().putInt(REGISTER_STATE, REGISTER_FAILED).commit();
				break;
			case REGISTER_SUCCESS:
				// 保存注册成功状态
				sp.edit().putInt(REGISTER_STATE, REGISTER_SUCCESS).commit();
				break;
			}
		}
	}
}
