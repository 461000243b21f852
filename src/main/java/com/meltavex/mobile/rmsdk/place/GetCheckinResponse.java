/*
 * Holds the details of a single check-in: its ids, place id, GPS position, time, status text,
 * comment count and several integer flags. Its one constructor sets only the id. Every other field
 * is declared by a JSON key and keeps its Java default of 0, 0.0 or null unless something else
 * assigns it, such as its setter.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetCheckinResponse extends ResponseBase{

	@JsonProperty("id")
	private long id;
	
	/**
	 * user_id is a long here, while the comments request sends uid as an int.
	 */
	@JsonProperty("user_id")
	private long userId;
	
	@JsonProperty("pid")
	private String pid;
	
	/**
	 * The keys lon_gps and lat_gps are held as doubles here but as longs in CheckinResponse, so
	 * the same key keeps a different precision in the two classes.
	 */
	@JsonProperty("lon_gps")
	private double lonGps;
	
	@JsonProperty("lat_gps")
	private double latGps;
	
	@JsonProperty("add_time")
	private long addTime;
	
	@JsonProperty("status_text")
	private String statusText;
	
	@JsonProperty("comment_count")
	private int commentCount;
	
	@JsonProperty("privacy")
	private int privacy;
	
	@JsonProperty("locate_type")
	private int locateType;
	
	@JsonProperty("source_type")
	private int sourceType;
	
	@JsonProperty("synchronous")
	private int synchronous;
	
	@JsonProperty("app_id")
	private int appId;

	/**
	 * Setting only the id leaves, for example, commentCount at 0 and pid at null until
	 * setCommentCount or setPid is called.
	 */
	public GetCheckinResponse(long id) {
		super();
		this.id = id;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}


	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public double getLonGps() {
		return lonGps;
	}

	public void setLonGps(double lonGps) {
		this.lonGps = lonGps;
	}

	public double getLatGps() {
		return latGps;
	}

	public void setLatGps(double latGps) {
		this.latGps = latGps;
	}

	public long getAddTime() {
		return addTime;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}

	public String getStatusText() {
		return statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getPrivacy() {
		return privacy;
	}

	public void setPrivacy(int privacy) {
		this.privacy = privacy;
	}

	public int getLocateType() {
		return locateType;
	}

	public void setLocateType(int locateType) {
		this.locateType = locateType;
	}

	public int getSourceType() {
		return sourceType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public int getSynchronous() {
		return synchronous;
	}

	public void setSynchronous(int synchronous) {
		this.synchronous = synchronous;
	}

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}
	
	
}
