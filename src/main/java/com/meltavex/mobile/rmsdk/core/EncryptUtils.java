/*
 * Encrypts a string with AES-CBC under a key string and returns Base64 text, and back: Encrypt
 * puts its random IV in front of the ciphertext, and Decrypt takes the first IV_LENGTH bytes back
 * off as the IV, so Decrypt reads only what Encrypt wrote with the same key.
 */
package com.meltavex.mobile.rmsdk.core;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地保存的登录信息的加密：AES（16字节的密钥），CBC模式，每次随机的IV放在密文前，结果为Base64文本
 */
class EncryptUtils {

	private static final int IV_LENGTH = 16;

	/**
	 * The key string's UTF-8 bytes are used as the key as they are, so init throws unless there
	 * are 16, 24 or 32 of them.
	 */
	private static SecretKey getKey(String key) throws Exception {
		return new SecretKeySpec(key.getBytes("UTF-8"), "AES");
	}

	public static String Encrypt(String source, String key) throws Exception {
		byte[] iv = new byte[IV_LENGTH];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, getKey(key), new IvParameterSpec(iv));
		byte[] data = cipher.doFinal(source.getBytes("UTF-8"));
		// A 5-byte source pads to 16 bytes, giving a 32-byte result and 44 Base64 characters.
		byte[] result = new byte[IV_LENGTH + data.length];
		System.arraycopy(iv, 0, result, 0, IV_LENGTH);
		System.arraycopy(data, 0, result, IV_LENGTH, data.length);
		return Base64.encodeToString(result, Base64.NO_WRAP);
	}

	public static String Decrypt(String source, String key) throws Exception {
		byte[] all = Base64.decode(source, Base64.NO_WRAP);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// Decoded input shorter than IV_LENGTH bytes makes the IvParameterSpec constructor throw.
		cipher.init(Cipher.DECRYPT_MODE, getKey(key), new IvParameterSpec(all, 0, IV_LENGTH));
		byte[] data = cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH);
		return new String(data, "UTF-8");
	}
}
