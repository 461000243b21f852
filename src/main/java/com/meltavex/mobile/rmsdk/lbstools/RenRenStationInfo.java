/*
 * Defines the contract every locally captured station reading follows: a JSON key with its JSON
 * form, a string prefix with its formatted string, and a comparison against a cached reading.
 */
package com.meltavex.mobile.rmsdk.lbstools;

import org.json.JSONObject;

/**
 * 本地基站信息，由子类构造构造参数，提交给服务器
 *
 */
public abstract class RenRenStationInfo {
	protected final static String SEPERATOR = "|";
	protected final static String MULTI_SEPERATOR = "+";

	/**
	 * 格式化字符串参数的前缀
	 */
	public abstract String getStringKey();

	/**
	 * JSON 参数的名称
	 */
	public abstract String getJSONKey();

	/**
	 * 基站与缓存中的基站信息是否一致
	 * 
	 * @param nInfo
	 */
	public abstract boolean equals(RenRenStationInfo nInfo);

	/**
	 * 按照提供的API参数，转换为JSONObject
	 */
	public abstract JSONObject toJsonObject();

	/**
	 * 把基站信息转化为格式化的字符串
	 */
	public abstract String toFormatString();

}
