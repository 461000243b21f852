/*
 * Wraps the result of the event place list call: a count and a list of PoiDataInfoResponse parsed
 * from JSON, fixed after construction.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

/**
 * 发现列表.
 *
 */

public class PoiListByEventIdResponse extends ResponseBase {
	private int count;
	private List<PoiDataInfoResponse> poiDataInfoList;

	/**
	 * The list key is poidataInfoList, with a lower-case d unlike the field name. count is taken
	 * as sent and is not checked against the list size.
	 */
	@JsonCreator
	public PoiListByEventIdResponse(
			@JsonProperty("count") int count,
			@JsonProperty("poidataInfoList") List<PoiDataInfoResponse> poiDataInfoList) {
		
		super();
		this.count = count;
		this.poiDataInfoList = poiDataInfoList;
	}
	
	@Override
	public String toString() {
		return "PoiListByEventIdResponse [count=" + count
				+ ", poiDataInfoList=" + poiDataInfoList + "]";
	}

	public int getCount() {
		return count;
	}

	/**
	 * Returns the stored list itself, so changes made through it show here.
	 */
	public List<PoiDataInfoResponse> getPoiDataInfoList() {
		return poiDataInfoList;
	}
	
}
