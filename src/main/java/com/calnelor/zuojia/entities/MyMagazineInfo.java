/*
 * Mutable record of one magazine held by the user: id, title, version, category, cover image id,
 * content, page count and table-of-contents image id, all kept as Strings. Everything is supplied
 * at once through the eight-argument constructor and may be changed later by setters; no value is
 * parsed or checked.
 */
package com.calnelor.zuojia.entities;

public class MyMagazineInfo {
	/** 杂志id*/
	private String magId;
	/** 杂志标题*/
	private String magTitle;
	/** 杂志版本*/
	private String magVersion;
	/** 杂志分类*/
	private String magCategory;
	/** 封面id*/
	private String magCoverImgId;
	/** 杂志内容*/
	private String magContent;
	/** 杂志页数面*/
	private String magNumPages;
	/** 目录id*/
	private String magContentsImgId;
	/**
	 * Parameter order matters because all eight are Strings: swapping two arguments compiles
	 * without error and stores values in the wrong fields.
	 */
	public MyMagazineInfo(String magId, String magTitle,
			String magVersion, String magCategory, String magCoverImgId,
			String magContent, String magNumPages, String magContentsImgId) {
		this.magId = magId;
		this.magTitle = magTitle;
		this.magVersion = magVersion;
		this.magCategory = magCategory;
		this.magCoverImgId = magCoverImgId;
		this.magContent = magContent;
		this.magNumPages = magNumPages;
		this.magContentsImgId = magContentsImgId;
	}
	public String getMagId() {
		return magId;
	}
	public void setMagId(String magId) {
		this.magId = magId;
	}
	public String getMagTitle() {
		return magTitle;
	}
	public void setMagTitle(String magTitle) {
		this.magTitle = magTitle;
	}
	public String getMagVersion() {
		return magVersion;
	}
	public void setMagVersion(String magVersion) {
		this.magVersion = magVersion;
	}
	public String getMagCategory() {
		return magCategory;
	}
	public void setMagCategory(String magCategory) {
		this.magCategory = magCategory;
	}
	public String getMagCoverImgId() {
		return magCoverImgId;
	}
	public void setMagCoverImgId(String magCoverImgId) {
		this.magCoverImgId = magCoverImgId;
	}
	public String getMagContent() {
		return magContent;
	}
	public void setMagContent(String magContent) {
		this.magContent = magContent;
	}
	/**
	 * The page count is a String, so a caller needing a number must parse it and handle null or
	 * non-numeric text.
	 */
	public String getMagNumPages() {
		return magNumPages;
	}
	public void setMagNumPages(String magNumPages) {
		this.magNumPages = magNumPages;
	}
	public String getMagContentsImgId() {
		return magContentsImgId;
	}
	public void setMagContentsImgId(String magContentsImgId) {
		this.magContentsImgId = magContentsImgId;
	}
	
	
}
