/*
 * Two static helpers: one computes the MD5 digest of a string's UTF-8 bytes and renders it as
 * lowercase hex, and the other drains an input stream into a byte array.
 */
package com.meltavex.mobile.rmsdk.oauthimpl.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 字符串工具
 */
public class StringUtils {

	/**
	 * Indexed by a 4-bit value from 0 to 15, giving that value's lowercase hex digit.
	 */
	private static final char[] HEX = "0123456789abcdef".toCharArray();

	/**
	 * 字符串（UTF-8）的MD5，32位小写十六进制
	 */
	public static String MD5Encode(String source) {
		if (source == null) {
			return null;
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(source.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (int i = 0; i < digest.length; i++) {
				// The mask removes sign extension: byte 0xA7 is -89, -89 >> 4 is -6, and -6 & 0x0f
				// is 10, giving 'a'; then -89 & 0x0f is 7, so the pair is a7.
				sb.append(HEX[(digest[i] >> 4) & 0x0f]).append(HEX[digest[i] & 0x0f]);
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 读出流中的全部数据，并关闭流
	 */
	public static byte[] toByteArray(InputStream input) throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[4096];
			int n;
			while ((n = input.read(buffer)) != -1) {
				output.write(buffer, 0, n);
			}
		} finally {
			// Closed in finally, so the stream is closed even when a read throws; callers must not
			// use it afterwards.
			input.close();
		}
		return output.toByteArray();
	}
}
