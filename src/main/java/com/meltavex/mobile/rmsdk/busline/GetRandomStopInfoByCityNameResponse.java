/*
 * Holds the result of a random-stop lookup by city name as a data object on ResponseBase. It has
 * id, keyword, type and city, then arrays of bus lines, stations and stops and one map info
 * object, each mapped to a JSON key by @JsonProperty. The constructor sets only the first four,
 * and getters and setters pass values straight through.
 */
package com.meltavex.mobile.rmsdk.busline;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetRandomStopInfoByCityNameResponse extends ResponseBase {
	@JsonProperty("id")
	private int id;
	@JsonProperty("keyword")
	private String keyword;
	@JsonProperty("type")
	private String type;
	@JsonProperty("city")
	private String city;
	/**
	 * Not set by the constructor, so this array, the station and stop arrays, and mapInfo are null
	 * until assigned.
	 */
	@JsonProperty("busline_list")
	private BusLineDetailInfoResponse[] busLineList;
	/**
	 * The JSON key "stations_list" does not match the field name, so renaming the field must leave
	 * the annotation value unchanged.
	 */
	@JsonProperty("stations_list")
	private StationContainsRouteInfoResponse[] stationList;
	@JsonProperty("stops")
	private SmallCityForBusStopInfoResponse[] stopList;
	@JsonProperty("map_info")
	private BusMapInfoResponse mapInfo;

	public GetRandomStopInfoByCityNameResponse(int id, String keyword,
			String type, String city) {
		this.id = id;
		this.keyword = keyword;
		this.type = type;
		this.city = city;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public BusLineDetailInfoResponse[] getBusLineList() {
		return busLineList;
	}

	/**
	 * Keeps the passed reference rather than a copy, so outside edits to the array are visible
	 * here.
	 */
	public void setBusLineList(BusLineDetailInfoResponse[] busLineList) {
		this.busLineList = busLineList;
	}

	public StationContainsRouteInfoResponse[] getStationList() {
		return stationList;
	}

	public void setStationList(StationContainsRouteInfoResponse[] stationList) {
		this.stationList = stationList;
	}

	public SmallCityForBusStopInfoResponse[] getStopList() {
		return stopList;
	}

	public void setStopList(SmallCityForBusStopInfoResponse[] stopList) {
		this.stopList = stopList;
	}

	public BusMapInfoResponse getMapInfo() {
		return mapInfo;
	}

	public void setMapInfo(BusMapInfoResponse mapInfo) {
		this.mapInfo = mapInfo;
	}

}
