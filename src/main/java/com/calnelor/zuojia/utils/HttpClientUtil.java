/*
 * Works out whether the active connection is Wi-Fi, a carrier WAP mobile network or none. For the
 * two WAP kinds, it installs the system default proxy host and port as the default route proxy on
 * an Apache HttpClient. setProxy calls checkNetworkType and acts only on its two WAP codes. The
 * check reads, in order, the connectivity service, the preferred APN row from the telephony
 * provider and the network's extra info. No state is kept between calls.
 */
package com.calnelor.zuojia.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnRoutePNames;

public class HttpClientUtil {

	private static final String TAG = "HttpClientUtil";
	
	/**
	 * The four codes below are the only values checkNetworkType returns; setProxy acts on codes 1
	 * and 2 alone.
	 */
	private static final int TYPE_NET_WORK_DISABLED = 0;		//网络不可用
	
	private static final int TYPE_CM_CU_WAP = 1;				//移动或联通wap网络
	
	private static final int TYPE_CT_WAP = 2;					//电信wap网络
	
	private static final int TYPE_OTHER_NET = 3;				//除WAP网络外的其他网络
	
    /**
     * Telephony provider row for the preferred APN; its user column is compared against CTWAP.
     */
    private static Uri PREFERRED_APN_URI = Uri  
            .parse("content://telephony/carriers/preferapn");  
    
	/**
	 * The first three names are matched exactly against the lower-cased extra info of a mobile
	 * network, and any match gives TYPE_CM_CU_WAP.
	 */
	private static final String CMWAP = "cmwap";
	
	private static final String _3GWAP = "3gwap";
	
	private static final String UNIWAP = "uniwap";
	
	private static final String CTWAP = "ctwap";
	
	/**
	 * 设置wap网络上网代理
	 * @param context
	 * @param httpClient
	 */
	public static void setProxy(Context context, HttpClient httpClient){
		// Both WAP branches do the same thing: the system default proxy host and port become the
		// client's DEFAULT_PROXY, so later requests go through the carrier gateway. Codes 0 and 3
		// leave the client params untouched, so a proxy set by an earlier call stays in place.
		int netType = checkNetworkType(context);
		String currentHost = null;
		int port = -1;
		switch (netType) {
		case TYPE_NET_WORK_DISABLED:
			break;
		case TYPE_CM_CU_WAP:
			currentHost = Proxy.getDefaultHost();
			YokaLog.d(TAG, "当前联网host------>" + currentHost);
			port = Proxy.getPort(context);
			YokaLog.d(TAG, "当前联网port------>" + port);
			HttpHost proxy = new HttpHost(currentHost, port);
			httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
			break;
		case TYPE_CT_WAP:
			currentHost = Proxy.getDefaultHost();
			YokaLog.d(TAG, "当前联网host------>" + currentHost);
			port = Proxy.getPort(context);
			YokaLog.d(TAG, "当前联网port------>" + port);
			HttpHost ctProxy = new HttpHost(currentHost, port);
			httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, ctProxy);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 判断所连接的网络是否是wap网络
	 * @return 如果是wap网络返回相对应的代码，其他网络返回TYPE_OTHER_NET，无可用网络或出错返回TYPE_NET_WORK_DISABLED；
	 */
	@SuppressLint("DefaultLocale")
	public static int checkNetworkType(Context context){
		// Stays TYPE_NET_WORK_DISABLED when there is no usable network or when any step below
		// throws, since the catch block only prints the trace.
		int netType = TYPE_NET_WORK_DISABLED;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo == null || !networkInfo.isAvailable()) {
				YokaLog.d(TAG, "无可用网络");
			}else {
				int nType = networkInfo.getType();
				if (nType == ConnectivityManager.TYPE_WIFI) {
					YokaLog.d(TAG, "wifi网络");
					netType = TYPE_OTHER_NET;
				} else {
					if(nType == ConnectivityManager.TYPE_MOBILE) {
						// For mobile connections the preferred APN is checked first: a non-blank
						// user starting with ctwap returns TYPE_CT_WAP at once. Otherwise the
						// extra info is tried; for example CMWAP lower-cases to cmwap and gives
						// TYPE_CM_CU_WAP.
						Cursor c = context.getContentResolver().query(PREFERRED_APN_URI,  
				                null, null, null, null);  
			            if (c != null) {  
			                c.moveToFirst();  
			                String user = c.getString(c.getColumnIndex("user"));  
			                if (StringUtils.isNotBlank(user)) {
			                	YokaLog.d(TAG, "代理：" + c.getString(c.getColumnIndex("proxy")));  
			                	if (user.startsWith(CTWAP)) {  
			                		YokaLog.d(TAG, "电信wap网络");
			                		return TYPE_CT_WAP;
			                	}
			                }
			            }
			            if (c != null) {
			            	c.close();
			            }
			            
						String extraInfo = networkInfo.getExtraInfo();
						YokaLog.d(TAG, "extraInfo------>" + extraInfo);
						if (extraInfo != null) {
							extraInfo = extraInfo.toLowerCase();
							if (extraInfo.equals(CMWAP) || extraInfo.equals(_3GWAP) || extraInfo.equals(UNIWAP)) {
								YokaLog.d(TAG, "移动联通wap网络");
								return TYPE_CM_CU_WAP;
							}
						}
					}
					// Reached for mobile networks that match neither WAP test, and for any
					// connection type other than Wi-Fi or mobile.
					netType = TYPE_OTHER_NET;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return netType;
		
	}
	
}
