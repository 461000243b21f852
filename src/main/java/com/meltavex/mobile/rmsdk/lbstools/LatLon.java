/*
 * Collects the device's current Wi-Fi, neighbouring Wi-Fi, cell tower, neighbouring cell and
 * last-known location data from the WiFiManager, StationManager and GPSManager singletons and
 * turns it into one location string. In JSON mode every source becomes a keyed entry of one JSON
 * object. Otherwise each source appends its own &key=...| fragment, and the whole text is gzipped,
 * DES-encrypted and Base64-encoded. A timed variant first keeps both providers active for a given
 * wait and then builds the string on a timer thread.
 */
package com.meltavex.mobile.rmsdk.lbstools;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class LatLon {

	/**
	 * Receives the finished string, which is null in encoded mode if compression fails.
	 */
	public static interface WaitGPSListener {
		void onTimeout(String lanLonString);
	}

	private GPSManager				mGPSManager;
	private StationManager			mStationManager;
	private WiFiManager				mWiFiManager;

	private Context					mContext;

	/**
	 * Built on first use by desEncoding and then reused by every later call in the process.
	 */
	private static SecretKey		desKey		= null;

	public LatLon(Context context) {
		mWiFiManager = WiFiManager.getInstance(context);
		mStationManager = StationManager.getInstance(context);
		mGPSManager = GPSManager.getInstance(context);
		mContext = context;
	}

	/**
	 * 获得gps，wifi，基站信息等，基站信息包含相邻基站信息
	 * 
	 * @param useJson
	 *            设置是否返回json格式
	 * @return json字符串，或经gzip、DES加密和base64编码的参数字符串
	 */
	public String getFormatLatLonString(boolean useJson) {

		// wifi信息
		RenRenWiFiInfo wifiInfo = mWiFiManager.getWifiInfo();

		RenRenNeighborWiFiInfo neiborWifiInfo = mWiFiManager.getNeiborWifiInfo();

		// 基站信息
		RenRenStationInfo stationInfo = mStationManager.getStationInfo();

		RenRenNeighborsInfo neiborStationInfo = mStationManager.getNeiborStationInfo();

		// 获取最近的位置
		Location loc = mGPSManager.getLastLocation();
		// 存储真正的数据
		String lonlat = "";

		// 手机OS类型，手机型号
		JSONObject latLonJson = new JSONObject();
		// JSON mode records model plus release and a mobile_code of 1 for GSM or 2 otherwise;
		// string mode instead starts with the &inf= fragment.
		if (useJson) {
			try {

				latLonJson.put("os_type", android.os.Build.MODEL + " " + android.os.Build.VERSION.RELEASE);

				latLonJson.put("mobile_code", mStationManager.isGSM() ? "1" : "2");

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			lonlat += getMobileInfo();
		}

		// ---附加GPS,GPS格式与WiFi,基站信息格式不同
		if (loc != null) {

			String provider = loc.getProvider();

			// A fix from any provider other than GPS or network adds nothing.
			if (provider != null) {

				// GPS
				if (LocationManager.GPS_PROVIDER.equals(provider)) {
					if (useJson) {
						try {
							latLonJson.put("gps_location", getLocationJson(loc, 1));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						lonlat += getLocationString(loc, 1);
					}

				}
				// 网络定位
				else if (LocationManager.NETWORK_PROVIDER.equals(provider)) {
					if (useJson) {
						try {
							latLonJson.put("network_location", getLocationJson(loc, 2));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						lonlat += getLocationString(loc, 2);
					}

				}
			}

		}
		// ---附加基站
		if (stationInfo != null) {

			// Entries are keyed by each info object's own getJSONKey, so GSM and CDMA towers land
			// under different keys. A null value from toJsonObject leaves the key out, since put
			// with null removes the mapping.
			if (useJson) {
				JSONObject stationJson = stationInfo.toJsonObject();
				try {
					latLonJson.put(stationInfo.getJSONKey(), stationJson);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				lonlat += stationInfo.toFormatString();
			}
		}

		// ---附加相邻基站
		if (neiborStationInfo != null) {

			if (useJson) {

				JSONObject neiborStationJson = neiborStationInfo.toJsonObject();
				try {
					latLonJson.put(neiborStationInfo.getJSONKey(), neiborStationJson);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				lonlat += neiborStationInfo.toFormatString();
			}
		}

		// ---附加WIFI信息。
		if (wifiInfo != null) {
			if (useJson) {
				JSONObject wifiJson = wifiInfo.toJsonObject();
				try {
					latLonJson.put(wifiInfo.getJSONKey(), wifiJson);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				lonlat += wifiInfo.toFormatString();
			}
		}

		// ---附加相邻WIFI信息。
		if (neiborWifiInfo != null) {
			if (useJson) {

				JSONObject neiborWifiJson = neiborWifiInfo.toJsonObject();
				try {
					latLonJson.put(neiborWifiInfo.getJSONKey(), neiborWifiJson);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				lonlat += neiborWifiInfo.toFormatString();
			}
		}

		if (useJson) {

			lonlat = latLonJson.toString();

		}

		// Encoded mode yields null when gzip fails and the Base64 of an empty array when
		// encryption fails.
		return useJson ? lonlat : zipDESBase64(lonlat);
	}

	public void getFormatLatLonStringWaitingGPS(final boolean useJson, int waitingGPSTime,
			final WaitGPSListener listener) {
		// 得到LocationManager对象

		final LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

		// Ignores every callback; fixes reach the result only through getLastKnownLocation when
		// the timer fires.
		final LocationListener locListener = new LocationListener() {

			@Override
			public void onLocationChanged(Location location) {
			}

			@Override
			public void onProviderDisabled(String provider) {
			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {

			}
		};

		// If a registration throws, for example on a thread without a Looper, the catch removes
		// any updates already made and the listener is never called.
		try {
			if (lm != null) {
				lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 1000, locListener);
				lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 1000, locListener);
			}

			// 等待指定时间后回调结果并停止定位
			Timer timer = new Timer();
			// Runs once after waitingGPSTime ms on the Timer's own background thread, so onTimeout
			// is called off the caller's thread. Updates are removed only after the string is
			// built.
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					listener.onTimeout(getFormatLatLonString(useJson));
					if (lm != null) {
						lm.removeUpdates(locListener);
					}
				}
			}, waitingGPSTime);
		} catch (Exception e) {
			if (lm != null) {
				lm.removeUpdates(locListener);
			}
		}

	}

	public RenRenStationInfo getStationInfo() {
		return mStationManager.getStationInfo();
	}

	public RenRenWiFiInfo getWifiInfo() {
		return mWiFiManager.getWifiInfo();
	}

	/**
	 * 获取手机和客户端相关数据：IMEI|IMSI|型号|系统版本|AppId|
	 */
	private String getMobileInfo() {
		StringBuilder bf = new StringBuilder("&inf=");
		bf.append(mStationManager.getIMEI()).append("|").append(mStationManager.getIMSI()).append("|")
				.append(android.os.Build.MODEL).append("|").append(android.os.Build.VERSION.RELEASE).append("|")
				.append(RMConnectCenter.getInstance(mContext).getAppId()).append("|");
		return bf.toString();
	}

	/**
	 * 获取用于拼接 http 参数的位置字符串，格式 &ll=类型|经度|纬度|精度|时间|速度|
	 * 
	 * 类型 g 表示 gps，n 表示网络定位数据，分隔符 |
	 * 
	 * 经纬度乘以1E6取整，时间为毫秒时间戳
	 * 
	 * @param loc
	 * @param type
	 *            1 表示gps，其他表示网络定位
	 */
	private String getLocationString(Location loc, int type) {

		StringBuilder bf = new StringBuilder();
		if (type == 1) {
			bf.append("&ll=g").append("|");
		} else
			bf.append("&ll=n").append("|");
		// Degrees become integer millionths, so 116.5 becomes 116500000. Even 180 degrees is
		// 180000000, which fits in an int. Accuracy and speed are truncated to whole numbers.
		bf.append((int) (loc.getLongitude() * 1E6)).append("|").append((int) (loc.getLatitude() * 1E6)).append("|")
				.append((int) (loc.getAccuracy())).append("|").append(loc.getTime()).append("|")
				.append((int) (loc.getSpeed())).append("|");

		return bf.toString();
	}

	private JSONArray getLocationJson(Location loc, int type) {

		JSONArray array = null;

		try {
			array = new JSONArray();
			// Type 1 gives gps_-prefixed keys and anything else network_-prefixed ones. All values
			// are strings and the array holds one object; for example, latitude 30.5 becomes
			// "30500000".
			if (type == 1) {
				JSONObject subObj = new JSONObject();
				subObj.put("gps_lon", "" + (long) (loc.getLongitude() * 1E6));
				subObj.put("gps_lat", "" + (long) (loc.getLatitude() * 1E6));
				subObj.put("gps_accuracy", "" + (int) (loc.getAccuracy()));
				subObj.put("gps_time", loc.getTime() + "");
				array.put(subObj);
			} else {
				JSONObject subObj = new JSONObject();
				subObj.put("network_lon", "" + (long) (loc.getLongitude() * 1E6));
				subObj.put("network_lat", "" + (long) (loc.getLatitude() * 1E6));
				subObj.put("network_accuracy", "" + (int) (loc.getAccuracy()));
				subObj.put("network_time", loc.getTime() + "");
				array.put(subObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On a JSON failure the method returns null, which the caller's put then treats as
			// removing the key.
			array = null;
		}
		return array;
	}

	/**
	 * gzip + base64转码
	 * 
	 * @param src
	 */
	private static String zipAndBase64(String src) {
		String data = null;
		try {
			byte[] result = gzip(src);
			data = new String(Base64.encode(result));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * gzip压缩再经过DES加密 DES + base64
	 * 
	 * @param source
	 */
	private static String zipDESBase64(String source) {
		String data = null;
		try {
			byte[] result = gzip(source);

			byte[] des = desEncoding(result);

			data = new String(Base64.encode(des));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	private static byte[] gzip(String str) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		GZIPOutputStream zos = new GZIPOutputStream(new BufferedOutputStream(baos));
		try {
			zos.write(str.getBytes("UTF-8"));
		} finally {
			// Closing in finally flushes the buffered stream and writes the gzip trailer; reading
			// baos before close would return incomplete output.
			zos.close();
		}
		return baos.toByteArray();
	}

	private static byte[] desEncoding(byte[] msg) {
		try {
			// The key is derived once from a fixed string and cached in desKey; DESKeySpec uses
			// only its first 8 bytes.
			if (desKey == null) {
				String keyRules = "CHANGEME";

				DESKeySpec dks = new DESKeySpec(keyRules.getBytes("UTF-8"));
				SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
				desKey = keyFactory.generateSecret(dks);
			}

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.ENCRYPT_MODE, desKey);

			return cipher.doFinal(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure, in key setup or in encryption, yields an empty array rather than an
		// exception.
		return new byte[0];
	}

}
