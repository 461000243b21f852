/*
 * Holds the basic details of one place: its id, name and addresses, a map link, visit and activity
 * figures, coordinates and an activity link. The annotated constructor fills every field at once.
 * The fields are public as well as having getters, so callers can read or overwrite them directly,
 * and the getters then return the updated values.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class PlacePoiBaseInfoResponse {
	
    public  String pid;
    
    public  String poiName;
    
    public  String poiAddress;
    
    public  String mapUrl;
    
    /**
     * visitCount and activityCount are plain ints taken from the reply, not computed here.
     */
    public  int visitCount;
    
    public  int activityCount;
    
    public  String activityContents;
    
    public  int nearByActivityCount;
    
    public   long latitude;
    
    public   long longitude;
    
    public  String activityUrl;
    /**
     * detail address.
     */
    public  String detailAddress;
	
	/**
	 * Each parameter binds to its annotated JSON key. poi_name arrives as poiname,
	 * nearby_activity_count fills nearByActivityCount, and lat and lon fill latitude and
	 * longitude.
	 */
	@JsonCreator
	public PlacePoiBaseInfoResponse(
			@JsonProperty("pid")             String pid , 
			@JsonProperty("poi_name")        String poiname,
			@JsonProperty("poi_address")     String poiAddress,
			@JsonProperty("map_url")         String mapUrl,
			@JsonProperty("visit_count")     int visitCount,  					    			     
			@JsonProperty("activity_count")  int activityCount,
			@JsonProperty("activity_contents") String activityContents,		 					    			     
			@JsonProperty("nearby_activity_count")   int nearbyActivityCount, 
			@JsonProperty("lat")   long latitude,
			@JsonProperty("lon")  long longitude,
			@JsonProperty("activity_url") String activityUrl, 
			@JsonProperty("detail_address") String detailAddress) {
		super();
		this.pid = pid;
		this.poiName = poiname;
		this.poiAddress = poiAddress;
		this.mapUrl = mapUrl;
		this.visitCount = visitCount;
		this.activityCount = activityCount;
		this.activityContents = activityContents;
		// The field name uses nearBy while the key and parameter use nearby, and
		// getNearByActivityCount follows the field.
		this.nearByActivityCount = nearbyActivityCount;
		// Coordinates are stored as long values exactly as received, with no conversion.
		this.latitude = latitude;
		this.longitude = longitude;
		this.activityUrl = activityUrl;
		this.detailAddress = detailAddress;
	}
	public String getPid() {
		return pid;
	}
	public String getPoiName() {
		return poiName;
	}
	public String getPoiAddress() {
		return poiAddress;
	}
	public String getMapUrl() {
		return mapUrl;
	}
	public int getVisitCount() {
		return visitCount;
	}
	public int getActivityCount() {
		return activityCount;
	}
	public String getActivityContents() {
		return activityContents;
	}
	public int getNearByActivityCount() {
		return nearByActivityCount;
	}
	public long getLatitude() {
		return latitude;
	}
	public long getLongitude() {
		return longitude;
	}
	public String getActivityUrl() {
		return activityUrl;
	}
	public String getDetailAddress() {
		return detailAddress;
	}
	/**
	 * Lists all twelve fields as name=value in declaration order, and null strings print as null.
	 */
	@Override
	public String toString() {
		return "PlacePoiBaseInfoResponse [pid=" + pid + ", poiName=" + poiName
				+ ", poiAddress=" + poiAddress + ", mapUrl=" + mapUrl
				+ ", visitCount=" + visitCount + ", activityCount="
				+ activityCount + ", activityContents=" + activityContents
				+ ", nearByActivityCount=" + nearByActivityCount
				+ ", latitude=" + latitude + ", longitude=" + longitude
				+ ", activityUrl=" + activityUrl + ", detailAddress="
				+ detailAddress + "]";
	}
	
	
	
}
