/*
 * Builds the request for the phoneclient.activeClient method, which is marked to go without a
 * session key. The Builder constructor fills a private instance at once: it packs type and num
 * into the data JSON array, assembles a client_info JSON object from fixed device strings plus
 * screen, from, cellId and version, and stores uniqId. create then returns that same instance. A
 * helper derives a resolution string from the device display, swapping the order in landscape.
 */
package com.meltavex.mobile.rmsdk.phoneclient;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 激活手机客户端
 */
@NoSessionKey
@RestMethodName("phoneclient.activeClient")
public class ActiveClientRequest extends RequestBase<ActiveClientResponse>{
	/**
	 * 接入方
	 */
	private String from;
	/**
	 * 基站id
	 */
	private String cellId;
	/**
	 * 版本号
	 */
	private String version;
	/**
	 * 激活接口data参数
	 */
	@RequiredParam("data")
	private String data;
	/**
	 * 客户端信息
	 */
	@RequiredParam("client_info")
	private String clientInfo;
	/**
	 * 类型
	 */
	private String type;
	/**
	 * 数量
	 */
	private String num;
	/**
	 * 唯一标识
	 */
	@RequiredParam("uniq_id")
	private String uniqId;

	/**
	 * 私有构造函数
	 */
	private ActiveClientRequest(){
		
	}
	
	/**
	 * 用于创建{@link ActiveClientRequest}的Builder对象
	 */
	public static class Builder{
		private ActiveClientRequest request = new ActiveClientRequest();
		public Builder(String from, String cellId, String version, String type,
				String num, String uniqId, String screen) {
			super();
			// type and num are spliced in without quotes, so each must already be a JSON number or
			// quoted string; for type 1 and num 2 the value is [{"type":1,"num":2}].
			request.data = "[{\"type\":" + type + ",\"num\":" + num + "}]";
			// screen and version are placed inside quotes, so a quote character inside either
			// value would end the string early.
			StringBuilder builder = new StringBuilder();
			// from and cellId are also inserted unquoted, so they must be JSON literals.
			builder.append("{\"model\":\"android\",\"os\":\"android\",\"screen\":")
					.append("\"")
					.append(screen)
					.append("\"")
					.append(",\"font\":\"12\",\"ua\":\"xiaonei_android\"")
					.append(",\"from\":").append(from).append(",\"cellID\":")
					.append(cellId).append(",\"version\":")
					.append("\"").append(version).append("\"")
					.append("}");
			// Only data, clientInfo and uniqId are ever set. from, cellId, version, type and num
			// stay null on the request.
			request.clientInfo = builder.toString();
			request.uniqId = uniqId;
		}
		
		/**
		 * Returns the builder's single instance, so calling create twice yields the same object.
		 */
		public ActiveClientRequest create(){
			return request;
		}
		
		/**
		 * 获取设备屏幕分辩率，横屏时为高x宽，否则为宽x高
		 */
		private static String getSysResolution(Context context) {
			Configuration conf = context.getResources().getConfiguration();

			DisplayMetrics disMetrics = context.getResources()
					.getDisplayMetrics();
			String res = "";
			// Landscape puts heightPixels first; portrait and any other orientation put
			// widthPixels first, so a 480 by 800 display in portrait gives 480x800.
			switch (conf.orientation) {
			case Configuration.ORIENTATION_LANDSCAPE:
				res = Integer.toString(disMetrics.heightPixels) + "x"
						+ Integer.toString(disMetrics.widthPixels);
				break;
			case Configuration.ORIENTATION_PORTRAIT:
			default:
				res = Integer.toString(disMetrics.widthPixels) + "x"
						+ Integer.toString(disMetrics.heightPixels);
			}
			return res;
		}
	}
}
