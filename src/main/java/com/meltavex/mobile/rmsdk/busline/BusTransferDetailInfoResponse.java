/*
 * Describes one transfer route: cost, time, distance, taxi estimate, line and station text, a
 * coordinate string, and map center and zoom, with arrays of pass-by points and walking segments
 * attached. The constructor sets the thirteen scalar values, and the two arrays are set only
 * through their setters. Every scalar value except id is held as a raw string.
 */
package com.meltavex.mobile.rmsdk.busline;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 转乘公交的详细信息
 *
 */
public class BusTransferDetailInfoResponse extends ResponseBase{
	/**
	 * id
	 */
	@JsonProperty("id")
	private int id;
	
	/**
	 * 公交线路费用
	 */
	@JsonProperty("bus_rate")
	private String busRate;
	/**
	 * 时间
	 */
	@JsonProperty("time")
	private String time;
	/**
	 * 是否夜晚?
	 */
	@JsonProperty("is_night")
	private String isNight;
	/**
	 * 距离
	 */
	@JsonProperty("distance")
	private String distance;
	/**
	 * 出租车费用
	 */
	@JsonProperty("texi_cost")
	private String texiCost;
	/**
	 * 详细信息
	 */
	@JsonProperty("detail")
	private String detail;
	/**
	 * 线路全称
	 */
	@JsonProperty("line")
	private String line;
	/**
	 * 路线id
	 */
	@JsonProperty("mem_id")
	private String memId;
	/**
	 * 描述经过此路线各个地点的坐标的经纬度，经纬度之间用分号“;”分隔
	 */
	@JsonProperty("vehicle")
	private String vehicle;

	/**
	 * 公交站点名
	 */
	@JsonProperty("station")
	private String station;
	
	/**
	 * 途经poi信息
	 */
	@JsonProperty("poi")
	private BusPoiInfoResponse[] busPoiList;
	/**
	 * 步行路线信息
	 */
	@JsonProperty("walk")
	private BusWalkRouteResponse[] walkList;
	
	/**
	 * 路线中心
	 */
	@JsonProperty("route_center")
    private String routeCenter;
	/**
	 * 路线比例尺
	 */
	@JsonProperty("route_zoom")
    private String routeZoom;
	
	/**
	 * 构造函数
	 * @param id			id
	 * @param busRate		公交线路费用
	 * @param time 			时间
	 * @param isNight 		是否夜晚
	 * @param distance 		距离
	 * @param texiCost 		的士费用
	 * @param detail 		详细信息
	 * @param line 			线路全称
	 * @param memId 		线路id
	 * @param vehicle 		描述经过此路线各个地点的坐标的经纬度，经纬度之间用分号“;”分隔
	 * @param station 		站点名
	 * @param routeCenter   路线中心
	 * @param routeZoom 	路线比例尺 
	 */
	public BusTransferDetailInfoResponse(int id, String busRate, String time,
			String isNight, String distance, String texiCost, String detail,
			String line, String memId, String vehicle, String station,
			String routeCenter, String routeZoom) {
		// Explicit call to ResponseBase's no-argument constructor before the assignments.
		super();
		// Fills every scalar field; busPoiList and walkList keep their default null here.
		this.id = id;
		this.busRate = busRate;
		this.time = time;
		this.isNight = isNight;
		this.distance = distance;
		this.texiCost = texiCost;
		this.detail = detail;
		this.line = line;
		this.memId = memId;
		this.vehicle = vehicle;
		this.station = station;
		this.routeCenter = routeCenter;
		this.routeZoom = routeZoom;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBusRate() {
		return busRate;
	}

	public void setBusRate(String busRate) {
		this.busRate = busRate;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * Returns the flag as a string rather than a boolean, so callers interpret its text
	 * themselves.
	 */
	public String getIsNight() {
		return isNight;
	}

	public void setIsNight(String isNight) {
		this.isNight = isNight;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	/**
	 * Taxi cost is unparsed text, separate from busRate, and neither value is summed or checked.
	 */
	public String getTexiCost() {
		return texiCost;
	}

	public void setTexiCost(String texiCost) {
		this.texiCost = texiCost;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getLine() {
		return line;
	}

	public void setLine(String line) {
		this.line = line;
	}

	/**
	 * Stored as a string, unlike the integer id field.
	 */
	public String getMemId() {
		return memId;
	}

	public void setMemId(String memId) {
		this.memId = memId;
	}

	/**
	 * Returns the stored array itself, so editing its elements changes this object; the
	 * constructor leaves it null.
	 */
	public BusWalkRouteResponse[]  getWalkList() {
		return walkList;
	}

	/**
	 * Keeps the caller's array reference without copying it or checking for null.
	 */
	public void setWalkList(BusWalkRouteResponse[]  walkList) {
		this.walkList = walkList;
	}

	/**
	 * Returns the whole coordinate string unsplit.
	 */
	public String getVehicle() {
		return vehicle;
	}

	public void setVehicle(String vehicle) {
		this.vehicle = vehicle;
	}

	public String getStation() {
		return station;
	}

	public void setStation(String station) {
		this.station = station;
	}

	/**
	 * Works like the walk list: the live array is returned, and the constructor leaves it null.
	 */
	public BusPoiInfoResponse[] getBusPoiList() {
		return busPoiList;
	}

	public void setBusPoiList(BusPoiInfoResponse[] busPoiList) {
		this.busPoiList = busPoiList;
	}

	/**
	 * Map center and zoom are text, so converting them into coordinates or a zoom level is up to
	 * the caller.
	 */
	public String getRouteCenter() {
		return routeCenter;
	}

	public void setRouteCenter(String routeCenter) {
		this.routeCenter = routeCenter;
	}

	public String getRouteZoom() {
		return routeZoom;
	}

	public void setRouteZoom(String routeZoom) {
		this.routeZoom = routeZoom;
	}
	
	
}
