package com.meltavex.mobile.rmsdk.core.interfaces;

import com.meltavex.mobile.rmsdk.core.exception.RRException;

import org.apache.http.HttpEntity;

/**
 * 网络访问的实现接口，实现类需提供 public static getInstance(Context)
 */
public interface HttpClientInterface {

	/**
	 * 访问url，返回内容
	 * 
	 * @param type 返回类型，String或byte[]
	 * @param method "GET"或"POST"
	 * @param entity POST的内容，可为null
	 */
	<T> T getResource(Class<T> type, String url, String method, HttpEntity entity)
			throws RRException;
}
