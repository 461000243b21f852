/*
 * Holds the result of a route lookup by line name: id, keyword, city, one
 * BusLineDetailInfoResponse and map info, each bound to a JSON key through @JsonProperty. Unlike
 * the list-style lookup responses, it carries a single bus line object instead of arrays and has
 * no type field.
 */
package com.meltavex.mobile.rmsdk.busline;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetRouteInfoByLineNameResponse extends ResponseBase {
	@JsonProperty("id")
	private int id;
	@JsonProperty("keyword")
	private String keyword;
	@JsonProperty("city")
	private String city;
	/**
	 * A single object under the key "bus_line", where the list-style responses use a
	 * "busline_list" array.
	 */
	@JsonProperty("bus_line")
	private BusLineDetailInfoResponse busLine;
	@JsonProperty("map_info")
	private BusMapInfoResponse mapInfo;

	/**
	 * Sets every field except mapInfo, which stays null until setMapInfo is called.
	 */
	public GetRouteInfoByLineNameResponse(int id, String keyword, String city,
			BusLineDetailInfoResponse busLine) {
		this.id = id;
		this.keyword = keyword;
		this.city = city;
		this.busLine = busLine;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public BusLineDetailInfoResponse getBusLine() {
		return busLine;
	}

	public void setBusLine(BusLineDetailInfoResponse busLine) {
		this.busLine = busLine;
	}

	public BusMapInfoResponse getMapInfo() {
		return mapInfo;
	}

	public void setMapInfo(BusMapInfoResponse mapInfo) {
		this.mapInfo = mapInfo;
	}
}
