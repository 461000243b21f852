/*
 * Holds one magazine's catalogue and download data as a plain bean. Two fields start at -1 as
 * sentinels rather than real values: clickState means not downloaded, and createTime is replaced
 * when the row is stored. The page counters start at 0. Nothing here keeps the fields consistent
 * with each other, so callers own that.
 */
package com.calnelor.zuojia.entities;

/**
 * 一本杂志的信息，对应 TABLE_MAG 中的一行。
 * clickState 和 createTime 初始为 -1：-1 的下载状态表示未下载，-1 的创建时间在入库时重新生成。
 */
public class MagInfo {

	private String id;

	private String title;

	private String category;

	private String cover;

	private String coverImId;

	private String magVersion;

	private String content;

	/**
	 * Defaults to 0 until set; this class does not tie it to pagesCount, and each is set on its
	 * own.
	 */
	private int numPage = 0;

	private String contentImId;

	/** -1 未下载，0 下载中，1 下载完成，2 等待下载 */
	private int clickState = -1;

	private int pagesCount = 0;

	private long createTime = -1;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getCoverImId() {
		return coverImId;
	}

	public void setCoverImId(String coverImId) {
		this.coverImId = coverImId;
	}

	public String getMagVersion() {
		return magVersion;
	}

	public void setMagVersion(String magVersion) {
		this.magVersion = magVersion;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getNumPage() {
		return numPage;
	}

	public void setNumPage(int numPage) {
		this.numPage = numPage;
	}

	public String getContentImId() {
		return contentImId;
	}

	public void setContentImId(String contentImId) {
		this.contentImId = contentImId;
	}

	/**
	 * A freshly built MagInfo reports -1, so it counts as not downloaded until a caller moves it
	 * to 0, 1 or 2.
	 */
	public int getClickState() {
		return clickState;
	}

	public void setClickState(int clickState) {
		this.clickState = clickState;
	}

	public int getPagesCount() {
		return pagesCount;
	}

	public void setPagesCount(int pagesCount) {
		this.pagesCount = pagesCount;
	}

	/**
	 * Still -1 means no real timestamp has been assigned yet, so a reader must not treat it as a
	 * time.
	 */
	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
}
