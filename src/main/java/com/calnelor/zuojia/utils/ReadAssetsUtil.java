/*
 * Reads small text files from the app's assets through the context's AssetManager.
 */
package com.calnelor.zuojia.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取assets中的文本文件
 */
public class ReadAssetsUtil {

	private static final String TAG = "ReadAssetsUtil";

	private Context context;

	public ReadAssetsUtil(Context context) {
		this.context = context;
	}

	/**
	 * 读取渠道编号文件（如 agency.txt）的内容，去掉首尾空白；读取失败时返回空串。
	 */
	public String readAgencyID(String fileName) {
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
			// The whole asset is buffered in memory before decoding, so a multi-byte UTF-8
			// character split across reads stays intact.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[256];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// trim strips a trailing newline or spaces left in the file.
			return new String(out.toByteArray(), "UTF-8").trim();
		} catch (IOException e) {
			YokaLog.e(TAG, "read " + fileName + " failed------>" + e.getMessage());
			return "";
		} finally {
			// Errors while closing are ignored, since the content has already been read or the
			// failure logged.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
