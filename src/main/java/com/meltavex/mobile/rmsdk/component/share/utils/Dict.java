/*
 * Maps a character to an uppercase initial for alphabetical indexing. ASCII letters map directly
 * and other ASCII gives '0'. Any other character is looked up by its two-byte GB2312 code in
 * adjacent BOUNDS ranges.
 */
package com.meltavex.mobile.rmsdk.component.share.utils;

import java.io.UnsupportedEncodingException;

/**
 * 取字符的拼音首字母，用于好友列表按字母索引
 * <br>
 * 汉字按GB2312一级汉字（按拼音排序）的区位范围判断
 */
public class Dict {

	/** 各字母第一个汉字的GB2312编码，最后一项为一级汉字的结束 */
	private static final int[] BOUNDS = { 0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
			0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB,
			0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA };

	private static final char[] INITIALS = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L',
			'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z' };

	/**
	 * @return 大写首字母，无法判断时返回'0'
	 */
	public static char char2Initial(char c) {
		if (c >= 'a' && c <= 'z') {
			return (char) (c - 'a' + 'A');
		}
		if (c >= 'A' && c <= 'Z') {
			return c;
		}
		if (c < 0x80) {
			return '0';
		}
		byte[] bytes;
		try {
			bytes = String.valueOf(c).getBytes("GB2312");
		} catch (UnsupportedEncodingException e) {
			return '0';
		}
		if (bytes.length != 2) {
			return '0';
		}
		// Java bytes are signed, so each is masked to 0-255 before they are joined into a
		// big-endian 16-bit code.
		int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
		// INITIALS has one entry fewer than BOUNDS, so BOUNDS[i + 1] stays in range; codes outside
		// every range return '0'.
		for (int i = 0; i < INITIALS.length; i++) {
			if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) {
				return INITIALS[i];
			}
		}
		return '0';
	}
}
