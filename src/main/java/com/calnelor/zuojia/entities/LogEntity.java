/*
 * Serializable pair of a log file's full path and an int upload state; the state's possible values
 * are not defined here, and the constructor stores both as given.
 */
package com.calnelor.zuojia.entities;

import java.io.Serializable;

public class LogEntity implements Serializable{
	private static final long serialVersionUID = -4253510261223524839L;

	/**
	 * 日志文件全路径
	 */
	private String filePath;
	
	/**
	 * 上传状态
	 */
	private int uploadState;

	public LogEntity(String filePath, int uploadState){
		this.filePath = filePath;
		this.uploadState = uploadState;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public int getUploadState() {
		return uploadState;
	}

	public void setUploadState(int uploadState) {
		this.uploadState = uploadState;
	}
	
 	
}
