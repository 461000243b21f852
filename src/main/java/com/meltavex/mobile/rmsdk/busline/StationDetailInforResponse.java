/*
 * Holds one station record as a data object on ResponseBase. It has id, name, route,
 * directionality, index, unit cost and station coordinates, each bound to a JSON key via
 * @JsonProperty. The constructor sets all seven fields, and each accessor passes the value through
 * with no parsing.
 */
package com.meltavex.mobile.rmsdk.busline;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class StationDetailInforResponse extends ResponseBase {

	@JsonProperty("id")
	private int id;
	@JsonProperty("name")
	private String name;
	@JsonProperty("route")
	private String route;
	@JsonProperty("directionality")
	private String directionality;
	/**
	 * index, unitCost and stationLatlon are kept as strings, not numbers, so callers must parse
	 * them before any arithmetic or ordering. For example, as strings "10" sorts before "9".
	 */
	@JsonProperty("index")
	private String index;
	@JsonProperty("unit_cost")
	private String unitCost;
	@JsonProperty("station_latlon")
	private String stationLatlon;

	/**
	 * Arguments are positional and five are strings, so swapping two of them still compiles. Keep
	 * the order id, name, route, directionality, index, unitCost, stationLatlon.
	 */
	public StationDetailInforResponse(int id, String name, String route,
			String directionality, String index, String unitCost,
			String stationLatlon) {
		this.id = id;
		this.name = name;
		this.route = route;
		this.directionality = directionality;
		this.index = index;
		this.unitCost = unitCost;
		this.stationLatlon = stationLatlon;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRoute() {
		return route;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	public String getDirectionality() {
		return directionality;
	}

	public void setDirectionality(String directionality) {
		this.directionality = directionality;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getUnitCost() {
		return unitCost;
	}

	public void setUnitCost(String unitCost) {
		this.unitCost = unitCost;
	}

	public String getStationLatlon() {
		return stationLatlon;
	}

	public void setStationLatlon(String stationLatlon) {
		this.stationLatlon = stationLatlon;
	}
}
