/*
 * Static folder helpers that list and delete by walking java.io.File trees.
 */
package com.calnelor.zuojia.utils;

import java.io.File;
import java.util.ArrayList;

/**
 * 文件操作工具
 */
public class FileUtil {

	/**
	 * 返回目录下所有子目录的名称（不含路径）；目录不存在时返回空列表。
	 */
	public static ArrayList<String> getFileListFolder(String dir) {
		ArrayList<String> names = new ArrayList<String>();
		File folder = new File(dir);
		// listFiles returns null for a missing path or a non-directory, which is why that case
		// yields an empty list.
		File[] files = folder.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					names.add(file.getName());
				}
			}
		}
		return names;
	}

	/**
	 * 删除目录及其中的全部文件
	 */
	public static boolean deleteFolder(String path) {
		return deleteFile(new File(path));
	}

	private static boolean deleteFile(File file) {
		if (!file.exists()) {
			return false;
		}
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					// Children are deleted first because File.delete fails on a non-empty
					// directory; their results are ignored here.
					deleteFile(child);
				}
			}
		}
		// The overall result reflects only the top entry, so false can mean a child was left
		// behind and the folder could not be removed.
		return file.delete();
	}
}
