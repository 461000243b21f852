package com.meltavex.mobile.rmsdk.core;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 本地保存的登录信息的加密：DES，密文为Base64文本
 */
class EncryptUtils {

	/**
	 * DESKeySpec uses only the first 8 bytes of the UTF-8 key and throws if it has fewer than 8.
	 */
	private static SecretKey getKey(String key) throws Exception {
		DESKeySpec spec = new DESKeySpec(key.getBytes("UTF-8"));
		return SecretKeyFactory.getInstance("DES").generateSecret(spec);
	}

	/**
	 * Decrypt must use the same transformation and key; NO_WRAP keeps the Base64 text on one line.
	 */
	public static String Encrypt(String source, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, getKey(key));
		byte[] data = cipher.doFinal(source.getBytes("UTF-8"));
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static String Decrypt(String source, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, getKey(key));
		byte[] data = cipher.doFinal(Base64.decode(source, Base64.NO_WRAP));
		return new String(data, "UTF-8");
	}
}
