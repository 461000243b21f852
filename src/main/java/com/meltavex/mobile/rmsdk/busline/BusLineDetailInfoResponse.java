/*
 * Describes a bus line in both directions: names, terminal stations, distance, coordinate strings
 * and aliases, plus nested service details for each direction and a station object. The
 * constructor fills only the thirteen scalar fields. The two nested detail objects and the station
 * object are not set by it and start as null until their setters run. All text values, including
 * distances and coordinates, are held as received.
 */
package com.meltavex.mobile.rmsdk.busline;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 公交线路详细信息-data
 *
 */
public class BusLineDetailInfoResponse  extends ResponseBase{
	/**
	 * id
	 */
	@JsonProperty("id")
	private int id;
	/**
	 * 公交线路名
	 */
	@JsonProperty("name")
	private String name;
	/**
	 * 首站
	 */
	@JsonProperty("start_station")
	private String startStation;
	/**
	 * 当前站
	 */
	@JsonProperty("now_station")
	private String nowStation;
	/**
	 * 末站
	 */
	@JsonProperty("end_station")
    private String endStation;
	/**
	 * 反向路线名
	 */
	@JsonProperty("opposite_name")
	private String oppositeName;
	/**
	 * 反向路线首站
	 */
	@JsonProperty("opposite_start_station")
	private String oppositeStartStation;


	/**
	 * 反向路线末站
	 */
	@JsonProperty("opposite_end_station")
	private String oppositeEndStation;
	/**
	 * 总路程
	 */
	@JsonProperty("total_distance")
	private String totalDistance;

	/**
	 * 路线守经纬度，经纬度之间用分号“;”分隔
	 */
	@JsonProperty("line_latlon")
	private String lineLatlon;

	/**
	 * 公交站经纬度，用分号分隔
	 */
	@JsonProperty("stop_latlon")
	private String stopLatlon;

	
	/**
	 * 公交信息
	 */
	@JsonProperty("information")
	private BusDetailInfoResponse busInformation;
	
	/**
	 * 站点信息
	 */
	@JsonProperty("stations_list")
	private StationDetailInforResponse stationList;
	
	/**
	 * 反方向公交信息
	 */
	@JsonProperty("opposite_information")
	private BusDetailInfoResponse oppositeBusInfo; 

	/**
	 * 俗语
	 */
	@JsonProperty("common_name")
	private String commonName;
	/**
	 * 拼音缩写 
	 */
	@JsonProperty("pinyin_name")
	private String pinyinName;


	/**
	 * 构造函数
	 * @param id						id 
	 * @param name 						公交路线名 
	 * @param startStation 				首站
	 * @param nowStation 				当前站 
	 * @param endStation 				末站
	 * @param oppositeName 				反向路线名 
	 * @param oppositeStartStation 		反向路线首站 
	 * @param oppositeEndStation 		反向路线末站 
	 * @param totalDistance 			总路程
	 * @param lineLatlon 				路线守经纬度，经纬度之间用分号“;”分隔 
	 * @param stopLatlon 				公交站经纬度，用分号分隔 
	 * @param commonName 				俗语 
	 * @param pinyinName 				拼音缩写 
	 */
	public BusLineDetailInfoResponse(int id, String name, String startStation,
			String nowStation, String endStation, String oppositeName,
			String oppositeStartStation, String oppositeEndStation,
			String totalDistance, String lineLatlon, String stopLatlon,
			String commonName, String pinyinName) {
		// Explicit no-argument super call into ResponseBase before the fields are assigned.
		super();
		// Only scalar values are assigned here; busInformation, stationList and oppositeBusInfo
		// are left at null.
		this.id = id;
		this.name = name;
		this.startStation = startStation;
		this.nowStation = nowStation;
		this.endStation = endStation;
		this.oppositeName = oppositeName;
		this.oppositeStartStation = oppositeStartStation;
		this.oppositeEndStation = oppositeEndStation;
		this.totalDistance = totalDistance;
		this.lineLatlon = lineLatlon;
		this.stopLatlon = stopLatlon;
		this.commonName = commonName;
		this.pinyinName = pinyinName;
	}
	/**
	 * Integer id, the one non-text scalar field.
	 */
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
	public String getStartStation() {
		return startStation;
	}
	public void setStartStation(String startStation) {
		this.startStation = startStation;
	}
	/**
	 * The current station is a separate string from the two terminals, and nothing checks that it
	 * lies between them.
	 */
	public String getNowStation() {
		return nowStation;
	}
	public void setNowStation(String nowStation) {
		this.nowStation = nowStation;
	}
	public String getEndStation() {
		return endStation;
	}
	public void setEndStation(String endStation) {
		this.endStation = endStation;
	}
	/**
	 * Not set by the constructor, so it returns null until setBusInformation stores a value.
	 */
	public BusDetailInfoResponse getBusInformation() {
		return busInformation;
	}
	public void setBusInformation(BusDetailInfoResponse busInformation) {
		this.busInformation = busInformation;
	}
	/**
	 * Returns a single StationDetailInforResponse object, not an array.
	 */
	public StationDetailInforResponse getStationList() {
		return stationList;
	}
	public void setStationList(StationDetailInforResponse stationList) {
		this.stationList = stationList;
	}
	/**
	 * The opposite-direction name and stations are independent of oppositeBusInfo, so setting one
	 * does not update the other.
	 */
	public String getOppositeName() {
		return oppositeName;
	}
	public void setOppositeName(String oppositeName) {
		this.oppositeName = oppositeName;
	}

	public String getOppositeStartStation() {
		return oppositeStartStation;
	}
	public void setOppositeStartStation(String oppositeStartStation) {
		this.oppositeStartStation = oppositeStartStation;
	}
	public String getOppositeEndStation() {
		return oppositeEndStation;
	}
	public void setOppositeEndStation(String oppositeEndStation) {
		this.oppositeEndStation = oppositeEndStation;
	}
	/**
	 * Total distance is kept as text, so comparisons or sums need parsing first.
	 */
	public String getTotalDistance() {
		return totalDistance;
	}
	public void setTotalDistance(String totalDistance) {
		this.totalDistance = totalDistance;
	}
	/**
	 * Returns the whole semicolon-separated string; splitting it into coordinate pairs is left to
	 * the caller.
	 */
	public String getLineLatlon() {
		return lineLatlon;
	}
	public void setLineLatlon(String lineLatlon) {
		this.lineLatlon = lineLatlon;
	}
	/**
	 * Same raw form as the route line: one string for all stops, not parsed here.
	 */
	public String getStopLatlon() {
		return stopLatlon;
	}
	public void setStopLatlon(String stopLatlon) {
		this.stopLatlon = stopLatlon;
	}
	/**
	 * Null until setOppositeBusInfo stores a value, since the constructor never sets it.
	 */
	public BusDetailInfoResponse getOppositeBusInfo() {
		return oppositeBusInfo;
	}
	public void setOppositeBusInfo(BusDetailInfoResponse oppositeBusInfo) {
		this.oppositeBusInfo = oppositeBusInfo;
	}

	/**
	 * The alias fields are optional text with no link to name, and either may be null
	 * independently.
	 */
	public String getCommonName() {
		return commonName;
	}

	public void setCommonName(String commonName) {
		this.commonName = commonName;
	}

	/**
	 * Returned as stored, with no case folding or trimming applied.
	 */
	public String getPinyinName() {
		return pinyinName;
	}

	public void setPinyinName(String pinyinName) {
		this.pinyinName = pinyinName;
	}

	
}
