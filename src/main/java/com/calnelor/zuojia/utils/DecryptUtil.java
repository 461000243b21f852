package com.calnelor.zuojia.utils;

/*
 * The cipher that DownloadUtil's "needDecode" step expects is not in any of the project's files,
 * so none is written here: the page file is left exactly as downloaded and its path handed back.
 * The stand-in server serves plain JPEG pages, which need no decoding.
 */

/**
 * 杂志页面图片的解密入口（DownloadUtil 在图片写完后调用）。
 */
public class DecryptUtil {

	private static DecryptUtil instance;

	private DecryptUtil() {
	}

	/**
	 * Synchronized so two threads cannot each create an instance. The instance is kept for the
	 * life of the process.
	 */
	public static synchronized DecryptUtil getInstance() {
		if (instance == null) {
			instance = new DecryptUtil();
		}
		return instance;
	}

	/**
	 * 返回可直接显示的图片路径。文件内容不作改动，原样返回传入的路径。
	 */
	public String getDecryptedImagePath(String imagePath) {
		return imagePath;
	}
}
