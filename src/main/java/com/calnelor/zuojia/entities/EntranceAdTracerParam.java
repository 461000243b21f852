/*
 * Serializable parameter bundle for tracking an entrance ad event: the ad id, the tracking URL,
 * and a point id saying which event occurred.
 */
package com.calnelor.zuojia.entities;

import java.io.Serializable;

public class EntranceAdTracerParam implements Serializable{
	private static final long serialVersionUID = -8377575972809436794L;
	
	/**
	 * 追踪统计 TRACE_SHOW = 7,(广告展示)
	 * TRACE_CLICK = 8,(广告点击)
	 */
	public static final int TRACE_SHOW = 7;
	/**
	 * The constructor and setPointID accept any int; nothing here restricts pointID to TRACE_SHOW
	 * or TRACE_CLICK.
	 */
	public static final int TRACE_CLICK = 8;
	
	/**
	 * 开机广告id.
	 */
	private int advID;
	
	/**
	 * track url.
	 */
	private String url;
	
	/**
	 *点位 TRACE_SHOW = 7,(广告展示)
	 * TRACE_CLICK = 8,(广告点击)
	 */
	private int pointID;

	public EntranceAdTracerParam(int advID, String url, int pointID){
		this.url = url;
		this.advID = advID;
		this.pointID = pointID;
	}

	public int getAdvID() {
		return advID;
	}

	public void setAdvID(int advID) {
		this.advID = advID;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getPointID() {
		return pointID;
	}

	public void setPointID(int pointID) {
		this.pointID = pointID;
	}
}
