/*
 * Carries the parameters and content type that RequestBase.getRequestEntity sets, plus an ordered
 * list of file parts that callers append with addFileItem. getFileItems returns the live list
 * itself, so additions made through it show up here too.
 */
package com.meltavex.mobile.rmsdk.core.base;

import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 一次请求要发送的内容：基本参数、内容类型（text/plain或multipart/form-data）和要上传的文件
 */
public class RequestEntity {

	private Bundle basicParams;

	private String contentType;

	/**
	 * Starts empty and is never reassigned, so it can be iterated without a null check.
	 */
	private List<MultipartFileItem> fileItems = new ArrayList<MultipartFileItem>();

	public Bundle getBasicParams() {
		return basicParams;
	}

	public void setBasicParams(Bundle basicParams) {
		this.basicParams = basicParams;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void addFileItem(MultipartFileItem item) {
		// Keeps insertion order and accepts duplicates and null items.
		fileItems.add(item);
	}

	public List<MultipartFileItem> getFileItems() {
		return fileItems;
	}

	/**
	 * multipart请求中的一个文件部分，数据来自file，file为null时用data
	 */
	public static class MultipartFileItem {

		private String partName;

		private String fileName;

		private File file;

		private byte[] data;

		private String contentType;

		public MultipartFileItem(String partName, String fileName, File file,
				byte[] data, String contentType) {
			this.partName = partName;
			this.fileName = fileName;
			this.file = file;
			this.data = data;
			this.contentType = contentType;
		}

		public String getPartName() {
			return partName;
		}

		public String getFileName() {
			return fileName;
		}

		public File getFile() {
			return file;
		}

		public byte[] getData() {
			return data;
		}

		public String getContentType() {
			return contentType;
		}
	}
}
