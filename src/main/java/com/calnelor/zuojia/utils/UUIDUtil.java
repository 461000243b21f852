/*
 * Produces random UUID strings in the standard 36-character hyphenated form.
 */
package com.calnelor.zuojia.utils;

import java.util.UUID;

/**
 * UUID生成工具
 */
public class UUIDUtil {

	/**
	 * 生成一个随机UUID，如 "0f8fad5b-d9cb-469f-a165-70867728950e"
	 */
	public static String generateUUID() {
		return UUID.randomUUID().toString();
	}
}
