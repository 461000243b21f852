/*
 * Holds one user's entry at a place: the user's name, id and avatar links, the user's and the
 * place's coordinates, the place's details and the feed text shown for it. Values arrive all at
 * once through the annotated constructor and are only read afterwards through getters, and
 * toString prints them all. Its first nineteen JSON keys match those of PlaceFeedResponse, and it
 * adds lbs_id and source_id.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * All fields are private and set only in the constructor, and with no setters an instance stays as
 * built.
 */
public class PlaceFriendItem {
	 /**
     * 地点签到时间
     */
	 private long addTime;
	 /**
     * 地点属性 1:基础地点  2:企业地点    3:联盟地点   4:网络数据地点
     */	
	 private int dataType;
	 /**
     * 距离
     */
	 private int distance;
	 /**
     * 头像地址
     */
	 private String headUrl;
	 /**
     * GPS纬度
     */
	 private long latitudeGps;
	 /**
     * 地点纬度
     */
	 private long latitudePoi;
	 /**
     * 定位类型:  1:wifi定位  2:基站定位  3:gps定位
     */
	 private long locateType;
	 /**
     * GPS经度
     */
	 private long longitudeGps;
	 /**
     * 地点经度
     */
	 private long longitudePoi;
	 /**
     * 头像中地址
     */
	 private String mainUrl;
	 /**
     * 用户名称
     */	 
	 private String userName;
	 /**
     * 地址ID
     */		 
	 private String pid;
	 /**
     * 地址详细描述
     */	 
	 private String poiAddress;
	 /**
     * 地点名称
     */	
	 private String poiName;	 
	 /**
     * 地点电话
     */	
	 private String poiPhone;	
	 /**
     * 隐私
     */	
	 private int privacy;	
	 /**
     * 展示的Feed信息描述
     */	
	 private String statusText;	
	 /**
     * 小头像URL
     */	
	 private String tinyUrl;		
    /**
     * 用户ID
     */	
	 private int userId;

    /**
     * location id
     */	
	 private long lbsId;
    /**
     * Feed ID
     */	
	 private long sourceId;
	 
	 
	/**
	 * Each parameter binds to the JSON key in its annotation. The keys are snake_case forms of the
	 * field names; for example, longitude_poi fills longitudePoi.
	 */
	@JsonCreator
	public PlaceFriendItem(
			 @JsonProperty("add_time") long  addTime,
			 @JsonProperty("data_type") int dataType,
			 @JsonProperty("distance")  int distance,
			 @JsonProperty("head_url")  String headUrl,
			 @JsonProperty("latitude_gps") long latitudeGps,
			 @JsonProperty("latitude_poi")  long latitudePoi,
			 @JsonProperty("locate_type")  long locateType,
			 @JsonProperty("longitude_gps")  long longitudeGps,
			 @JsonProperty("longitude_poi")   long  longitudePoi,
			 @JsonProperty("main_url")  String mainUrl,						
			 @JsonProperty("user_name") String userName,						
			 @JsonProperty("pid") String pid,						
			 @JsonProperty("poi_address") String poiAddress,						
			 @JsonProperty("poi_name")  String poiName,
			 @JsonProperty("poi_phone")  String poiPhone,
			 @JsonProperty("privacy")  int privacy,
			 @JsonProperty("status_text") String statusText,			 
			 @JsonProperty("tiny_url")  String tinyUrl,						 						 						 					 						 
			 @JsonProperty("user_id")   int userId,						
			 @JsonProperty("lbs_id")  long lbsId,	
			 @JsonProperty("source_id")  long sourceId) {
		// super() here only calls Object's constructor and adds nothing.
		super(); 
		// Each value is copied straight into its field with no range or null checks. For example,
		// a dataType outside the documented 1 to 4 is kept as given.
		this.addTime =addTime;
	    this.dataType =dataType;	
	    this.distance =distance;	
	    this.headUrl =headUrl	;
	    this.latitudeGps =latitudeGps	;
	    this.latitudePoi =latitudePoi;	
	    // locateType is held as a long while dataType and privacy are ints. Keep each getter's
	    // type in step with its field if either changes.
	    this.locateType =locateType;	
	    this.longitudeGps =longitudeGps;	
	    this.longitudePoi =longitudePoi;	
	    this.mainUrl =mainUrl;	
	    this.userName =userName;	
	    this.pid	=pid;
	    this.poiAddress =poiAddress ;	
	    this.poiName =poiName;	
	    this.poiPhone =poiPhone;	
	    this.privacy =privacy;	
	    this.statusText =statusText ;	
	    this.tinyUrl =tinyUrl;	
	    // userId is an int, whereas lbsId and sourceId below are longs.
	    this.userId =userId;	
	    // lbsId and sourceId are separate values. Neither is derived from the other or from pid.
	    this.lbsId=lbsId;
	    this.sourceId=sourceId;
	}

	/**
     * 地点签到时间
     */
	public long getAddTime() {
		// Returns the stored time unchanged, with no time-zone or unit conversion.
		return addTime;
	}
	/**
     * 地点属性 1:基础地点  2:企业地点    3:联盟地点   4:网络数据地点
     */	
	public int getDataType() {
		return dataType;
	}
	/**
     * 距离
     */
	public int getDistance() {
		return distance;
	}
	/**
     * 头像地址
     */
	public String getHeadUrl() {
		return headUrl;
	}
	/**
     * GPS纬度
     */
	public long getLatitudeGps() {
		return latitudeGps;
	}
	/**
     * 地点纬度
     */
	public long getLatitudePoi() {
		return latitudePoi;
	}
	/**
     * 定位类型:  1:wifi定位  2:基站定位  3:gps定位
     */
	public long getLocateType() {
		return locateType;
	}
	/**
     * GPS经度
     */
	public long getLongitudeGps() {
		return longitudeGps;
	}
	/**
     * 地点经度
     */
	public long getLongitudePoi() {
		return longitudePoi;
	}
	/**
     * 头像中地址
     */
	public String getMainUrl() {
		return mainUrl;
	}
	/**
     * 用户名称
     */
	public String getUserName() {
		return userName;
	}
	/**
     * 地址ID
     */
	public String getPid() {
		// pid is a String, so compare ids with equals rather than ==.
		return pid;
	}
	/**
     * 地址详细描述
     */
	public String getPoiAddress() {
		return poiAddress;
	}
	/**
     * 地点名称
     */
	public String getPoiName() {
		return poiName;
	}
	/**
     * 地点电话
     */
	public String getPoiPhone() {
		return poiPhone;
	}
	/**
     * 隐私
     */
	public int getPrivacy() {
		return privacy;
	}
	/**
     * 展示的Feed信息描述
     */
	public String getStatusText() {
		return statusText;
	}
	/**
     * 小头像URL
     */
	public String getTinyUrl() {
		return tinyUrl;
	}
	/**
     * 用户ID
     */	
	public int getUserId() {
		return userId;
	}
	/**
     * location id
     */	
	public long getLbsId() {
		return lbsId;
	}
	/**
     * Feed ID
     */	
	public long getSourceId() {
		return sourceId;
	}
	/**
	 * Prints every field in declaration order as name=value pairs, ending with lbsId and sourceId.
	 * A null string prints as null.
	 */
	@Override
	public String toString() {
		return "PlaceFriendItem [addTime=" + addTime + ", dataType=" + dataType
				+ ", distance=" + distance + ", headUrl=" + headUrl
				+ ", latitudeGps=" + latitudeGps + ", latitudePoi="
				+ latitudePoi + ", locateType=" + locateType
				+ ", longitudeGps=" + longitudeGps + ", longitudePoi="
				+ longitudePoi + ", mainUrl=" + mainUrl + ", userName="
				+ userName + ", pid=" + pid + ", poiAddress=" + poiAddress
				+ ", poiName=" + poiName + ", poiPhone=" + poiPhone
				+ ", privacy=" + privacy + ", statusText=" + statusText
				+ ", tinyUrl=" + tinyUrl + ", userId=" + userId + ", lbsId="
				+ lbsId + ", sourceId=" + sourceId + "]";
	}
}
