/*
 * Describes one launch-screen ad. It is Serializable so it can travel whole as an Intent extra.
 * Every field is a raw string as received, and none is parsed or checked here.
 */
package com.calnelor.zuojia.entities;

import java.io.Serializable;

/**
 * 开机广告，经 Intent 传给 EntranceAdActivity。
 * ptype："1" 应用内打开 linkurl，"2" 不可点击，"3" 浏览器打开 linkurl；
 * btime/etime 为 yyyy-MM-dd HH:mm:ss。
 */
public class EntranceAd implements Serializable {

	/**
	 * A fixed value stops Java serialization from deriving an ID from the class shape, so the
	 * sending and receiving sides agree on it.
	 */
	private static final long serialVersionUID = 1L;

	private String id;

	/** 广告图片地址 */
	private String phourl;

	private Adurl adurl;

	/**
	 * Kept as a String, so callers must compare against "1", "2" and "3" as text, not as numbers.
	 */
	private String ptype;

	private String etime;

	/**
	 * Begin and end times stay unparsed strings here; any comparison with the current time has to
	 * parse the stated format first.
	 */
	private String btime;

	private String linkurl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPhourl() {
		return phourl;
	}

	public void setPhourl(String phourl) {
		this.phourl = phourl;
	}

	public Adurl getAdurl() {
		return adurl;
	}

	public void setAdurl(Adurl adurl) {
		this.adurl = adurl;
	}

	public String getPtype() {
		return ptype;
	}

	public void setPtype(String ptype) {
		this.ptype = ptype;
	}

	public String getEtime() {
		return etime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public String getBtime() {
		return btime;
	}

	public void setBtime(String btime) {
		this.btime = btime;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}
}
