/*
 * Holds one walking segment: an integer id, the walk distance text and a coordinate string, all
 * set by the three-argument constructor and exposed through plain accessors.
 */
package com.meltavex.mobile.rmsdk.busline;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 途经公交信息列表
 *
 */
public class BusWalkRouteResponse extends ResponseBase{
	/**
	 * id
	 */
	@JsonProperty("id")
	private int id;
	/**
	 * 路程
	 */
	@JsonProperty("walk")
	private String walk;
	/**
	 * 经纬度
	 */
	@JsonProperty("line_latlon")
	private String lineLatlon;


	/**
	 * 构造函数
	 * @param id		id
	 * @param walk		路程
	 * @param lineLatlon	经纬度
	 */
	public BusWalkRouteResponse(int id, String walk,
			String lineLatlon) {
		// The no-argument ResponseBase constructor runs before the three fields are assigned.
		super();
		this.id = id;
		this.walk = walk;
		this.lineLatlon = lineLatlon;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getWalk() {
		return walk;
	}

	public void setWalk(String walk) {
		this.walk = walk;
	}

	/**
	 * Returns the raw coordinate text without splitting it.
	 */
	public String getLineLatlon() {
		return lineLatlon;
	}

	public void setLineLatlon(String lineLatlon) {
		this.lineLatlon = lineLatlon;
	}


}
