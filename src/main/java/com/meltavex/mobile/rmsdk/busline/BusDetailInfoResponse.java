/*
 * Holds one bus line's service details, such as timetable, fare, operator and air-conditioning, as
 * read from a response node. Apart from the integer id, every value is kept as the raw string
 * received, so callers parse times, fees and lengths themselves. The fields carry @JsonProperty
 * names, and the constructor, which has no JSON annotations, sets all thirteen of them in one
 * call.
 */
package com.meltavex.mobile.rmsdk.busline;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 公交详情  对应返回data节点下的information节点
 *
 */
public class BusDetailInfoResponse extends ResponseBase{
    /**
     * id
     */
    @JsonProperty("id")
    private int id;
    /**
     * 间隔时间
     */
    @JsonProperty("interval_time")
    private String intervalTime;
    /**
     * 高峰期时间
     */
    @JsonProperty("rush_time")
    private String rushTime;
    /**
     * 起始站发车时间
     */
    @JsonProperty("orig_time")
    private String origTime;
    /**
     * 终点站发车时间
     */
    @JsonProperty("dest_time")
    private String destTime;
    /**
     * 
     * 月票
     */
    @JsonProperty("month_ticket")
    private String monthTicket;
    /**
     * 公司名 
     */
    @JsonProperty("company")
    private String company;
    /**
     * 规则
     */
    @JsonProperty("rule")
    private String rule;
    /**
     * 全程空调 为？表示未知，为y表示有，为e表示无
     */
    @JsonProperty("air_conditioner")
    private String airConditioner;
    /**
     * 线路全程
     */
    @JsonProperty("length")
    private String length;
    /**
     * 卡类型
     */
    @JsonProperty("card")
    private String card;
    /**
     * 票价
     */
    @JsonProperty("car_fee")
    private String carFee;
    /**
     * 文本
     */
    @JsonProperty("text")
    private String text;
    /**
     * 构造函数
     * @param id					id
     * @param intervalTime			间隔时间
     * @param rushTime				高峰时间
     * @param origTime				起始站发车时间
     * @param destTime				终点站发车时间
     * @param monthTicket			月票          
     * @param company				公司名
     * @param rule					规则
     * @param airConditioner		空调状况
     * @param length				线路全程
     * @param card					卡类型
     * @param carFee				票价
     * @param text					文本
     */
    public BusDetailInfoResponse(int id, String intervalTime, String rushTime,
			String origTime, String destTime, String monthTicket,
			String company, String rule, String airConditioner, String length,
			String card, String carFee, String text) {
		// Explicit call to the ResponseBase no-argument constructor, which Java would otherwise
		// insert implicitly.
		super();
		// Assigns the parameters in declaration order; a null argument is stored as null and is
		// not replaced by an empty string.
		this.id = id;
		this.intervalTime = intervalTime;
		this.rushTime = rushTime;
		this.origTime = origTime;
		this.destTime = destTime;
		this.monthTicket = monthTicket;
		this.company = company;
		this.rule = rule;
		this.airConditioner = airConditioner;
		this.length = length;
		this.card = card;
		this.carFee = carFee;
		this.text = text;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * Returned as stored text, with no parsing into a number or duration.
	 */
	public String getIntervalTime() {
		return intervalTime;
	}
	public void setIntervalTime(String intervalTime) {
		this.intervalTime = intervalTime;
	}
	public String getRushTime() {
		return rushTime;
	}
	public void setRushTime(String rushTime) {
		this.rushTime = rushTime;
	}
	public String getOrigTime() {
		return origTime;
	}
	public void setOrigTime(String origTime) {
		this.origTime = origTime;
	}
	public String getDestTime() {
		return destTime;
	}
	public void setDestTime(String destTime) {
		this.destTime = destTime;
	}
	/**
	 * Monthly-ticket information is free text and is returned unchanged.
	 */
	public String getMonthTicket() {
		return monthTicket;
	}
	public void setMonthTicket(String monthTicket) {
		this.monthTicket = monthTicket;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getRule() {
		return rule;
	}
	public void setRule(String rule) {
		this.rule = rule;
	}
	/**
	 * Returns the raw code string rather than a boolean, so callers compare it against the letters
	 * noted on the field.
	 */
	public String getAirConditioner() {
		return airConditioner;
	}
	public void setAirConditioner(String airConditioner) {
		this.airConditioner = airConditioner;
	}
	/**
	 * Route length is also a string and is returned as received.
	 */
	public String getLength() {
		return length;
	}
	public void setLength(String length) {
		this.length = length;
	}
	public String getCard() {
		return card;
	}
	public void setCard(String card) {
		this.card = card;
	}
	/**
	 * Fare text is returned unparsed, so any arithmetic on it needs a conversion by the caller.
	 */
	public String getCarFee() {
		return carFee;
	}
	public void setCarFee(String carFee) {
		this.carFee = carFee;
	}
	public String getText() {
		return text;
	}
	/**
	 * Setters replace values without validation, so any field can be changed after construction,
	 * including to null.
	 */
	public void setText(String text) {
		this.text = text;
	}

}
