/*
 * Carries one place-related feed entry: the poster, the poster's and the place's positions, the
 * place's contact details, the entry text and counts, and sharing-source data. The annotated
 * constructor takes every value at once and the getters only read them back, so an instance does
 * not change after construction. Two members, statusForward and attachementList, are response
 * objects nested inside the entry. toString prints all of it as a single line.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * Fields are private and have no setters. Each JSON key in the constructor maps one-to-one onto a
 * field, with snake_case keys such as add_time filling camelCase fields such as addTime.
 */
public class PlaceFeedResponse {
    /**
     *  (信息流)创建信息的时间戳
     */
    private long addTime;
    /**
     *  信息的类型
     */
    private int dataType;
    /**
     *  终端用户距离poiname的距离米量
     */
    private int distance;
    /**
     *  用户头像的url
     */
    private String headUrl;
    /**
     *  国际标准的GPS纬度(google纬度),无法有效定位时返回0
     */
    private long latitudeGps;
    /**
     *  poiname中心点的纬度
     */
    private long latitudePoi;
    /**
     *  定位的类型 1:wifi定位  2:基站定位   3:gps定位
     */
    private long locateType;
    /**
     *  国际标准的GPS经度(google经度),无法有效定位时返回0
     */
    private long longitudeGps;
    /**
     *  poiname中心点的经度
     */
    private long longitudePoi;
    /**
     *  头像缩小的url
     */
    private String mainUrl;
    /**
     *  用户的名字
     */
    private String userName;
    /**
     *  地点在jpois中的Id
     */
    private String pid;
    /**
     *  地点的地址详细描述
     */
    private String poiAddress;
    /**
     *  地点的名字
     */
    private String poiName;
    /**
     *  地点的电话
     */
    private String poiPhone;
    /**
     *  隐私
     */
    private int privacy;
    /**
     *  (信息流)信息的内容
     */
    private String statusText;
    /**
     *  头像的url
     */
    private String tinyUrl;
    /**
     *  (信息流)用户id
     */
    private int userId;
    /**
     *  	回复数量
     */
    private int replyCount;
    /**
     *  image url
     */
    private String feedImageUrl;
    /**
     *  信息的源id
     */
    private long sourceId;
	/**
	 * additional info
	 */
    private   FeedStatusForwardResponse statusForward;
    /**
     *  分享源类型
     */
    private int  originType;
    /**
     *  分享源标题
     */
    private String originTitle;
    /**
     *  分享源url
     */
    private String originUrl;
    /**
     *  分享源mediaId
     */
    private long mediaId;
    /**
     *  附件列表
     */
    private FeedAttachmentResponse attachementList;
    /**
     *   	lbsId 
     */
    private long lbsId;
    /**
     *  title
     */
    private String title;
    /**
     *  prefix
     */
    private String prefix;
    
	/**
	 * Instantiates a new PlaceFeedResponse.
	 */
	@JsonCreator
	public PlaceFeedResponse(
	      @JsonProperty("add_time") long addTime, 
	      @JsonProperty("data_type")   int dataType,	
	      @JsonProperty("distance") int   distance,	
	      @JsonProperty("head_url") String headUrl,	
	      @JsonProperty("latitude_gps") long latitudeGps,	
	      @JsonProperty("latitude_poi") long  latitudePoi,	
	      @JsonProperty("locate_type")  long locateType,	
	      @JsonProperty("longitude_gps") long longitudeGps,	
	      @JsonProperty("longitude_poi")  long  longitudePoi,	
	      @JsonProperty("main_url") String mainUrl,	
	      @JsonProperty("user_name") String userName,	
	      @JsonProperty("pid") String pid,	
	      @JsonProperty("poi_address")  String poiAddress,	
	      @JsonProperty("poi_name")  String poiName,	
	      @JsonProperty("poi_phone")  String poiPhone,	
	      @JsonProperty("privacy")  int  privacy,	
	      @JsonProperty("status_text")  String statusText,	
	      @JsonProperty("tiny_url")  String tinyUrl,	
	      @JsonProperty("user_id")  int  userId,	
	      @JsonProperty("reply_count") int replyCount,	
	      @JsonProperty("feed_image_url") String feedImageUrl,	
	      @JsonProperty("source_id")  long sourceId,
	      @JsonProperty("status_forward")  FeedStatusForwardResponse statusForward,	
	      @JsonProperty("origin_type")  int  originType,	
	      @JsonProperty("origin_title")  String originTitle,	
	      @JsonProperty("origin_url")  String originUrl,	
	      @JsonProperty("media_id")  long mediaId,
	      @JsonProperty("attachement_list")  FeedAttachmentResponse attachementList,	
	      @JsonProperty("lbs_id")  long lbsId,	
	      @JsonProperty("title")  String title,	
	      @JsonProperty("prefix")  String prefix) {
		// The explicit super() only reaches Object's constructor, the same as leaving it out.
		super();
		// Assignments follow the parameter order one by one. All are plain copies with no checks,
		// so each field holds exactly what the JSON layer passed in.
		this.addTime = addTime;
		this.dataType = dataType;
		this.distance = distance ;
		this.headUrl = headUrl	;
		// GPS and POI coordinates are stored as long integers exactly as received, with no scaling
		// or conversion here.
		this.latitudeGps = latitudeGps	;
		this.latitudePoi = latitudePoi;	
		// locateType is a long even though its documented codes are small. Values outside the
		// listed codes are kept unchanged, not rejected.
		this.locateType = locateType;	
		this.longitudeGps = longitudeGps;	
		this.longitudePoi = longitudePoi;	
		this.mainUrl = mainUrl;	
		this.userName = userName;	
		// pid is a String identifier, not a number, so compare it with equals rather than ==.
		this.pid = pid;	
		this.poiAddress = poiAddress ;	
		this.poiName = poiName;	
		this.poiPhone = poiPhone;	
		// privacy is kept as a raw int, and this class attaches no meaning to its values.
		this.privacy = privacy;	
		this.statusText = statusText ;	
		this.tinyUrl = tinyUrl;	
		this.userId = userId;
		this.replyCount = replyCount;
		this.feedImageUrl = feedImageUrl;	
		this.sourceId = sourceId ;
		// statusForward keeps the nested object reference given to the constructor, and no copy is
		// made.
		this.statusForward = statusForward;
		this.originType = originType;
		this.originTitle = originTitle;	
		this.originUrl = originUrl;	
		this.mediaId = mediaId;
		// attachementList holds a single FeedAttachmentResponse object read from the key
		// attachement_list, not a Java collection.
		this.attachementList = attachementList;
		this.lbsId = lbsId;
		this.title = title;	
		this.prefix = prefix;
	}

	/**
	 *  (信息流)创建信息的时间戳
	 */
	public long getAddTime() {
		// Returns the stored value unchanged, with no time conversion done in this class.
		return addTime;
	} 
	/**
	 *  信息的类型
	 */
	public int getDataType() {
	   return dataType;	
	}   
	/**
	 *  终端用户距离poiname的距离米量
	 */
	public int getDistance() {
 		return distance;
	} 
	/**
	 *  用户头像的url
	 */
	public String getHeadUrl() {
		return headUrl;
	}  
	/**
	 *  国际标准的GPS纬度(google纬度),无法有效定位时返回0
	 */
	public long getLatitudeGps() {
		return latitudeGps;
	} 
	/**
	 *  poiname中心点的纬度
	 */
	public long getLatitudePoi() {
		return latitudePoi;
	}   
	/**
	 *  定位的类型 1:wifi定位  2:基站定位   3:gps定位
	 */
	public long getLocateType() {
		// Returns the long code as stored, with no mapping to a named type.
		return locateType;
	}  
	/**
	 *  国际标准的GPS经度(google经度),无法有效定位时返回0
	 */
	public long getLongitudeGps() {
		return longitudeGps;
	} 
	/**
	 *  poiname中心点的经度
	 */
	public long getLongitudePoi() {
		return longitudePoi;
	}  
	/**
	 *  头像缩小的url
	 */
	public String getMainUrl() {
		return mainUrl;
	}     
	/**
	 *  用户的名字
	 */
	public String getUserName() {
		return userName;
	}    
	/**
	 *  地点在jpois中的Id
	 */
	public String getPid() {
		return pid;
	}   
	/**
	 *  地点的地址详细描述
	 */
	public String getPoiAddress() {
		return poiAddress;
	} 
	/**
	 *  地点的名字
	 */
	public String getPoiName() {
		return poiName;
	} 
	/**
	 *  地点的电话
	 */
	public String getPoiPhone() {
		return poiPhone;
	}   
	/**
	 *  隐私
	 */
	public int getPrivacy() {
		return privacy;
	}   
	/**
	 *  (信息流)信息的内容
	 */
	public String getStatusText() {
		return statusText;
	}  
	/**
	 *  头像的url
	 */
	public String getTinyUrl() {
		return tinyUrl;
	} 
	/**
	 *  (信息流)用户id
	 */
	public int getUserId() {
		// userId is an int here, while sourceId, mediaId and lbsId are longs, so the ids in this
		// class are not all the same width.
		return userId;
	}   	 			
	/**
	 *  	回复数量
	 */
	public int getReplyCount() {
		// replyCount is a number taken from the reply and is not computed from any reply list in
		// this class.
		return replyCount;
	}      		
	/**
	 *  	image url
	 */
	public String getFeedImageUrl() {
		return feedImageUrl;
	}   	  	  
	/**
	 *   		信息的源id
	 */
	public long getSourceId() {
		return sourceId;
	}   	  
	public FeedStatusForwardResponse getStatusForward(){
		// Returns the same nested reference the constructor received.
		return statusForward;
	}	
	/**
	 *  分享源类型
	 */
	public int getOriginType(){
		return originType;	
	}
	/**
	 *  分享源标题
	 */
	public String getOriginTtitle(){
		// Callers reach originTitle only through this accessor name, getOriginTtitle, so renaming
		// it breaks every caller that uses it.
		return originTitle;	
	}
	/**
	 *  分享源url
	 */
	public String getOriginUrl(){
		return originUrl;
	}	
	/**
	 *  分享源mediaId
	 */
	public long getMediaId(){
		return mediaId;
	}	
	/**
	 *   附件列表
	 */
	public FeedAttachmentResponse getAttachementList(){
		return attachementList;
	}		
	/**
	 *   	lbsId
	 */
	public long getLbsId(){
		return lbsId;
	}	
	/**
	 *     title
	 */
	public String getTitle(){
		return title;
	}
	/**
	 *   		prefix
	 */
	public String getPrefix(){
	 // title and prefix come back as stored, so each is null if the constructor received null.
	 return prefix;
	}	

	/**
	 * Builds one line listing every field in declaration order as name=value. Null strings or
	 * objects print as the word null, and the two nested objects appear through their own
	 * toString.
	 */
	@Override
	public String toString() {
		return "PlaceFeedResponse [addTime=" + addTime + ", dataType="
				+ dataType + ", distance=" + distance + ", headUrl=" + headUrl
				+ ", latitudeGps=" + latitudeGps + ", latitudePoi="
				+ latitudePoi + ", locateType=" + locateType
				+ ", longitudeGps=" + longitudeGps + ", longitudePoi="
				+ longitudePoi + ", mainUrl=" + mainUrl + ", userName="
				+ userName + ", pid=" + pid + ", poiAddress=" + poiAddress
				+ ", poiName=" + poiName + ", poiPhone=" + poiPhone
				+ ", privacy=" + privacy + ", statusText=" + statusText
				+ ", tinyUrl=" + tinyUrl + ", userId=" + userId
				+ ", replyCount=" + replyCount + ", feedImageUrl="
				+ feedImageUrl + ", sourceId=" + sourceId + ", statusForward="
				+ statusForward + ", originType=" + originType
				+ ", originTitle=" + originTitle + ", originUrl=" + originUrl
				+ ", mediaId=" + mediaId + ", attachementList="
				+ attachementList + ", lbsId=" + lbsId + ", title=" + title
				+ ", prefix=" + prefix + "]";
	}
	
	
}
