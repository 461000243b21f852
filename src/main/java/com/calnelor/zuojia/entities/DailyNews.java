/*
 * A plain data holder for one daily news item, filled in two steps by the list and detail
 * requests. The detail fields stay null for an item loaded only from the list.
 */
package com.calnelor.zuojia.entities;

/**
 * 一条每日资讯。列表接口只填 id、listDate、images、imageHeight、imageWidth，
 * 详情接口再填 title、contents、isFirst、isLast。
 */
public class DailyNews {

	/**
	 * 0 until setId is called.
	 */
	private int id;

	/** 格式 yyyy/MM/dd HH:mm:ss */
	private String listDate;

	/** 封面图片地址 */
	private String images;

	/**
	 * Height and width are kept as received strings; parse them before using them for layout.
	 */
	private String imageHeight;

	private String imageWidth;

	/** 不为"0"表示还有更早的一条 */
	private String isFirst;

	/** 不为"0"表示还有更新的一条 */
	private String isLast;

	/** 正文，图片写作 [img]地址[/img] */
	private String contents;

	private String title;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getListDate() {
		return listDate;
	}

	public void setListDate(String listDate) {
		this.listDate = listDate;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public String getImageHeight() {
		return imageHeight;
	}

	public void setImageHeight(String imageHeight) {
		this.imageHeight = imageHeight;
	}

	public String getImageWidth() {
		return imageWidth;
	}

	public void setImageWidth(String imageWidth) {
		this.imageWidth = imageWidth;
	}

	public String getIsFirst() {
		return isFirst;
	}

	public void setIsFirst(String isFirst) {
		this.isFirst = isFirst;
	}

	public String getIsLast() {
		return isLast;
	}

	public void setIsLast(String isLast) {
		this.isLast = isLast;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
