/*
 * Left-pads a string to a fixed width with a chosen character.
 */
package com.calnelor.zuojia.utils;

/**
 * 数字串补齐工具
 */
public class Num2Str {

	/**
	 * 长度不足时在左侧用字符c补齐，例如 ("7", '0', 3) 得到 "007"；
	 * length不为正数或str超出界定长度时返回null。
	 */
	public static String num2Str(String str, char c, int length) {
		String result = null;
		if (length > 0) {
			// str must not be null, since its length is read; a string exactly the target length
			// comes back unchanged.
			if (str.length() <= length) {
				int size = str.length();
				int chazhi = length - size;
				result = str;
				for (int i = 0; i < chazhi; i++) {
					result = c + result;
				}
			}
		}
		return result;
	}
}
