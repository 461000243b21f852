/*
 * Encodes bytes as standard Base64 text with '=' padding, in one pass over 3-byte groups.
 */
package com.meltavex.mobile.rmsdk.lbstools;

/**
 * Base64编码（标准字母表，带=补位，不换行）
 */
public class Base64 {

	private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.toCharArray();

	public static char[] encode(byte[] data) {
		// Each started group gives four chars, e.g. 4 bytes give (4+2)/3*4 = 8 chars, with the
		// last group padded "==".
		char[] out = new char[(data.length + 2) / 3 * 4];
		int index = 0;
		for (int i = 0; i < data.length; i += 3) {
			int b0 = data[i] & 0xff;
			int b1 = i + 1 < data.length ? data[i + 1] & 0xff : 0;
			int b2 = i + 2 < data.length ? data[i + 2] & 0xff : 0;
			// For "Man" (77, 97, 110) the four indexes are 19, 22, 5 and 46, giving "TWFu".
			out[index++] = ALPHABET[b0 >> 2];
			out[index++] = ALPHABET[((b0 & 0x03) << 4) | (b1 >> 4)];
			out[index++] = i + 1 < data.length ? ALPHABET[((b1 & 0x0f) << 2) | (b2 >> 6)] : '=';
			out[index++] = i + 2 < data.length ? ALPHABET[b2 & 0x3f] : '=';
		}
		return out;
	}
}
