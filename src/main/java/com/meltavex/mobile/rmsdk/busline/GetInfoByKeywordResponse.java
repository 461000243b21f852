/*
 * Holds the result of a bus keyword search: the id, keyword, keyword type and city, plus arrays of
 * matching lines, stations and stops and a map-info object. The constructor sets only the four
 * scalar values, and the arrays and map info come from their setters. Each field's @JsonProperty
 * names its JSON key.
 */
package com.meltavex.mobile.rmsdk.busline;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 通过关键字获取公交信息
 *
 */

public class GetInfoByKeywordResponse extends ResponseBase{
	/**
	 * id
	 */
	@JsonProperty("id")	private int id;
	/**
	 * 关键字
	 */
	@JsonProperty("keyword")	private String keyword;
	/**
	 * keyword类型
	 */
	@JsonProperty("type")	private String type;
	/**
	 * keyword城市
	 */
	@JsonProperty("city")	private String city;
	/**
	 * 公交信息列表
	 */
	@JsonProperty("busline_list")	private BusLineDetailInfoResponse[] busLineList;
	/**
	 * 站点信息列表
	 */
	@JsonProperty("stations_list")	private StationContainsRouteInfoResponse[] stationList;
	/**
	 * 站点列表
	 */
	@JsonProperty("stops")	private SmallCityForBusStopInfoResponse[] stopList;
	/**
	 * 地图信息
	 */
	@JsonProperty("map_info")	private BusMapInfoResponse mapInfo;
	/**
	 * 构造函数
	 * @param id	id
	 * @param keyword	关键字
	 * @param type	keyword类型
	 * @param city 	keyword城市
	 */
	public GetInfoByKeywordResponse(int id, String keyword, String type,
			String city) {
		// ResponseBase's no-argument constructor is called explicitly first.
		super();
		// The three arrays and mapInfo are not assigned here and start as null, so readers should
		// check them before use.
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
	/**
	 * Returns the stored array reference, so element changes made by a caller are also seen by
	 * this object.
	 */
	public BusLineDetailInfoResponse[] getBusLineList() {
		return busLineList;
	}
	public void setBusLineList(BusLineDetailInfoResponse[] busLineList) {
		this.busLineList = busLineList;
	}
	public StationContainsRouteInfoResponse[] getStationList(){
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
	/**
	 * Not set by the constructor; returns whatever was last stored, which is null by default.
	 */
	public BusMapInfoResponse getMapInfo() {
		return mapInfo;
	}
	public void setMapInfo(BusMapInfoResponse mapInfo) {
		this.mapInfo = mapInfo;
	}

	
}
