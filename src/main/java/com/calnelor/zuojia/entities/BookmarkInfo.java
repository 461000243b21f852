/*
 * Mutable value object for one bookmark record: the magazine it belongs to, a stored page index,
 * an image id, a title, and the time and content saved with the mark. All six values come in
 * through the constructor and can later be replaced by setters. Nothing is validated, so any
 * String may be null. Unlike several sibling entities, it does not implement Serializable.
 */
package com.calnelor.zuojia.entities;

public class BookmarkInfo {
	/** 文章所属杂志id */
	private String magId;
	
	/** 查看过页面长期存储到数据库的值 */
	private int magIndex;
	
	private String magImageId;
	
	private String magTitle;
	
	/** 存入mark表的时间 */
	private String markTime;
	
	/** 存入mark表的内容 */
	private String markContent;

	/**
	 * 
	 * @param magIndex 查看过页面长期存储到数据库的值
	 */
	public BookmarkInfo(String magId, int magIndex, String magImageId, String magTitle, String markTime, String markContent) {
		// Arguments are stored exactly as given, with no copying or checks.
		this.magId = magId;
		this.magIndex = magIndex;
		this.magImageId = magImageId;
		this.magTitle = magTitle;
		this.markTime = markTime;
		this.markContent = markContent;
	}
	

	public String getMagId() {
		return magId;
	}


	public void setMagId(String magId) {
		this.magId = magId;
	}


	public int getMagIndex() {
		return magIndex;
	}


	public void setMagIndex(int magIndex) {
		this.magIndex = magIndex;
	}


	public String getMagImageId() {
		return magImageId;
	}


	public void setMagImageId(String magImageId) {
		this.magImageId = magImageId;
	}


	public String getMagTitle() {
		return magTitle;
	}


	public void setMagTitle(String magTitle) {
		this.magTitle = magTitle;
	}


	public String getMarkTime() {
		return markTime;
	}


	public void setMarkTime(String markTime) {
		this.markTime = markTime;
	}


	public String getMarkContent() {
		return markContent;
	}


	public void setMarkContent(String markContent) {
		this.markContent = markContent;
	}
	
	
}
