/*
 * Builds the HttpPost used for server requests. constructHeader picks the endpoint with
 * constructUrl and the interface number with constructInterfaceID, and turns the parameter map
 * into a UTF-8 form body. It then adds URL-encoded headers for the customer number, device model,
 * resolution, app and system versions, uuid, channel and network type. The channel comes from an
 * asset file, the device data from DeviceInfoUtil and the uuid from the YOKA_SP preferences. It
 * returns null when no network type is reported or when encoding fails, so callers must check for
 * null.
 */
package com.calnelor.zuojia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnelor.zuojia.constants.InterfaceType;
import com.calnelor.zuojia.entities.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class HeaderUtil {

	private static final String TAG = "HeaderUtil";
	private static final String AGENCY_FILE = "agency.txt";
	
	@SuppressWarnings("deprecation")
	public static HttpPost constructHeader(Context context, Map<String, String> params, String constructedUrl, InterfaceType requestType){
		HttpPost httpPost = null;
		String currentNetworkType = NetworkUtil.getCurrentNetworkTypeName(context);
		// The network type also fills the ham header, so without it no request is built at all.
		if(currentNetworkType != null){// 如果当前联网方式不为空，才进行一下操作……
			/* 确定请求的线上地址 */
			String url = constructUrl(requestType, constructedUrl);
			
			/* 确定接口编号 */
			String interfaceNumber = constructInterfaceID(requestType);
			
			/* 确定客户编号，客户编号始终为"837" */
			String customerId = "837";
			
			/* 确定渠道编号 */
			ReadAssetsUtil assets = new ReadAssetsUtil(context);
			// The channel number is read again from agency.txt in the app's assets on every call.
			String agencyId = assets.readAgencyID(AGENCY_FILE);
			
			/* 获取设备信息 */
			DeviceInfo deviceInfo = DeviceInfoUtil.getDeviceInfo(context);
			
			/* 获取uuid */
			SharedPreferences sp = context.getSharedPreferences("YOKA_SP", Context.MODE_PRIVATE);
			String uuid = sp.getString("uuid", null);
			YokaLog.d(TAG, "uuid------>" + uuid);
			
			/*
			 * 拼接请求表单，参数表中的Key作为Key
			 * 参数表中的Value作为Value
			 * 将所得的Key-Value对添加到nameValuePairs中
			 */
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// A null map gives an empty form body. The pairs follow the map's iteration order, so
			// a HashMap gives no fixed order.
			if(params != null){
				Set<String> parameterKeys = params.keySet();
				for(String key : parameterKeys){
					String value = params.get(key);
					nameValuePairs.add(new BasicNameValuePair(key, value));
				}
			}
			YokaLog.d(TAG, requestType + "  nameValuePairs------>" + nameValuePairs);
			UrlEncodedFormEntity httpEntity = null;
			try {
				httpEntity = new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);
				YokaLog.d(TAG, requestType + "  httpEntity------>" + httpEntity);
				/* 把请求表单添加到HttpPost中 */
				httpPost = new HttpPost(url);
				// The body is attached first; each header value below is URL-encoded on its own,
				// separately from the form entity.
				httpPost.setEntity(httpEntity);
				
				/* 设置客户编号 */
				httpPost.addHeader("hc", URLEncoder.encode(customerId, HTTP.UTF_8));
				
				/* 设置手机型号 */
				httpPost.addHeader("hmd", URLEncoder.encode(deviceInfo.getDeviceModel(), HTTP.UTF_8));
				
				/* 设置屏幕分辨率 */
				YokaLog.d(TAG, "HeaderUtil 纵向分辨率------>" + deviceInfo.getScreenHeight());
				YokaLog.d(TAG, "HeaderUtil 横向分辨率------>" + deviceInfo.getScreenWidth());
				StringBuilder resolution = new StringBuilder();
				// The resolution is sent as "{width}*{height}"; for example, 720 by 1280 gives
				// "{720}*{1280}", which URLEncoder turns into "%7B720%7D*%7B1280%7D".
				resolution.append("{").append(deviceInfo.getScreenWidth())
						.append("}*{").append(deviceInfo.getScreenHeight())
						.append("}");
				httpPost.addHeader("hsz", URLEncoder.encode(resolution.toString(), HTTP.UTF_8));
				
				/* 设置软件版本 */
				httpPost.addHeader("hv", URLEncoder.encode(deviceInfo.getSoftVersion(), HTTP.UTF_8));
				
				/* 设置系统版本 */
				httpPost.addHeader("hsv", URLEncoder.encode(deviceInfo.getSystemVersion(), HTTP.UTF_8));
				
				/* 设置uuid */
				httpPost.addHeader("hu", URLEncoder.encode(uuid, HTTP.UTF_8));
				
				/* 设置所属渠道 */
				httpPost.addHeader("ha", URLEncoder.encode(agencyId, HTTP.UTF_8));
				
				/* 设置联网方式 */
				httpPost.addHeader("ham", URLEncoder.encode(currentNetworkType, HTTP.UTF_8));
				
				/* 设置接口编号 */
				httpPost.addHeader("hi", URLEncoder.encode(interfaceNumber, HTTP.UTF_8));
			} catch (UnsupportedEncodingException e) {
				YokaLog.d(TAG, "编码表单信息时抛异常------>" + e.getMessage());
				// An encoding failure drops the whole request rather than sending it with partial
				// headers.
				httpPost = null;
			}
		}else{
			// 如果当前未得到有效的联网方式
			YokaLog.d(TAG, "当前未得到有效的联网方式");
		}
		return httpPost;
	}
	
	/**
	 * @todo 获取线上地址
	 * @param requestType
	 * @return url
	 */
	public static String constructUrl(InterfaceType requestType, String constructedUrl){
		String url = null;
		// Only three request types have fixed endpoints. ACHIEVE_MAGAZINE_CONTENT uses the
		// caller's constructedUrl as given, and every other type falls to the default service
		// endpoint.
		switch(requestType){
		case ACHIEVE_MAGAZINE_COVER:
			url = "http://mobservices.vendor.example/fashion.ashx";
			YokaLog.d(TAG, "当前访问的线上地址------>" + url);
			break;
		case ACHIEVE_MAGAZINE_CONTENT:
			url = constructedUrl;
			YokaLog.d(TAG, "当前访问的线上地址------>" + url);
			break;
		case PUSH_MESSAGE:
			url = "http://gateway.push.vendor.example/PushService.ashx";
			YokaLog.d(TAG, "当前访问的线上地址------>" + url);
			break;
		case ADVERTISEMENT:
			url = "http://mobad.vendor.example/Interface/AdvertiseInterface.ashx";
			YokaLog.d(TAG, "当前访问的线上地址------>" + url);
			break;
		default:
			url = "http://mobservices.vendor.example/service.ashx";
			YokaLog.d(TAG, "当前访问的线上地址------>" + url);
			break;
		}
		return url;
	}
	
	/**
	 * @todo 根据接口类型构建接口编号
	 * @param requestType
	 * @return
	 */
	public static String constructInterfaceID(InterfaceType requestType){
		String interfaceNumber = null;
		// Types not listed here leave the number null. ACHIEVE_MAGAZINE_CONTENT and
		// REGISTER_DEVICE_INFO both map to "11".
		switch(requestType){
		case ACHIEVE_MAGAZINE_COVER:
			interfaceNumber = "29";
			break;
		case ACHIEVE_MAGAZINE_CONTENT:
			interfaceNumber = "11";
			break;
		case UPLOAD_DOWNLOAD_MAGAZINE:
			interfaceNumber = "13";
			break;
		case FEEDBACK:
			interfaceNumber = "12";
			break;
		case SOFTWARE_RECOMMENDED:
			interfaceNumber = "25";
			break;
		case PUSH_RECOMMENDED:
			interfaceNumber = "101";
			break;
		case PUSH_MESSAGE:
			interfaceNumber = "102";
			break;
		case UPLOAD_LOG:
			interfaceNumber = "14";
			break;
		case REGISTER_DEVICE_INFO:
			interfaceNumber = "11";
			break;
		case CHECK_UPDATE:
			interfaceNumber = "10";
			break;
		case UPLOAD_LOCAL_INFORMATION:
			interfaceNumber = "104";
			break;
		case ADVERTISEMENT:
			interfaceNumber = "";
			break;
		case GET_ALL_DAILY_NEWS:
			interfaceNumber = "2007";
			break;
		case GET_DAILY_NEWS_DETAIL:
			interfaceNumber = "2008";
			break;
		case GET_PREVIOUSOR_NEXT_DAILY_NEWS:
			interfaceNumber = "2009";
			break;
		case TRACE_INMOBI_ADVERTISEMENT:
			interfaceNumber = "2012";
			break;
		case FETCH_ENTRANCE_AD:
			interfaceNumber = "126";
			break;
		case TRACE_ENTRANCE_AD:
			interfaceNumber = "127";
			break;
		case PUSH_CALLBACK:
			interfaceNumber = "21";
			break;
		case PUSH_RECEIVED:
			interfaceNumber = "128";
			break;
		}
		return interfaceNumber;
	}
}
