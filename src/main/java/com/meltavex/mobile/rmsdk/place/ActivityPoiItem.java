/*
 * Carries one point of interest with its attached activity, event timing, source branding,
 * coordinates and group-buy offer, as decoded from a JSON object. The annotated constructor is the
 * only place fields are set and the class has only getters, so each instance is fixed once built.
 * Adding a field means touching three places in step: the field, a constructor parameter with its
 * JSON key, and toString.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * Unlike the response classes in this package, this does not extend ResponseBase.
 */
public class ActivityPoiItem {
    
    private String pid;//poi id
    
    private String name;//poi name
    
    private String activityCaption;//poi activity title
    
    private String address;//poi address
    
    private String url;//poi图片url
    
    /**
     * Filled from the activity_contents key and kept as received text.
     */
    private String activityContents;
    
    /**
     * Stored as sent; the class computes nothing from longitude and latitude itself.
     */
    private double distance;//距离当前位置的距离
    
    private long eventId;//事件id，暂时无用
    
    private int eventCount;//当前poi上一共有多少人在实时，新鲜事页显示使用
    
    private int from;//0：全平台，1：校内
    
    /**
     * A raw int from event_type; this class defines no constants for its values.
     */
    private int eventType;
    
    /**
     * broadSDate and broadEDate come from broad_sdate and broad_edate, separately from the
     * event_sdate and event_edate pair; both pairs stay raw longs and nothing checks that a start
     * precedes its end.
     */
    private long broadSDate;
    
    private long broadEDate;
    
    private long eventSDate;//活动开始时间
    
    private long eventEDate;//活动结束时间
    
    /**
     * The fallbacks described for these four source fields are not applied in this class: the
     * constructor stores null or empty values unchanged, so any defaulting has to happen where the
     * getters are read.
     */
    private String eventSource;//活动来源 如果为空使用人人网
    
    private String eventSourceWapUrl;//活动来源wap地址 如果为空不显示wap副链
    
    private String eventMobileLogoUrl;//活动wap端logo 如果为空显示人人网logo，如果suda使用的不是这个值，则默认为人人网
    
    private String eventWebLogoUrl;//活动客户端logo 如果为空显示人人移动logo，如果suda使用的不是这个值，则默认为人人网
    
    /**
     * Doubles here, unlike the long lat_gps and lon_gps values used by the evaluation request and
     * response in this package.
     */
    private double longitude;//地点经度
    
    private double latitude;//地点纬度
    
    private String description;//poi description
    
    private String poiType;//poi type
    
    /**
     * The group-buy values arrive from group_buy_* keys; prices and the sold-or-remaining text
     * stay strings, so no numeric parsing happens here, while the rate alone is a float.
     */
    private long groupBuyId;// 团购Id
    
    private String groupBuyOriginalPrice;// 原价
    
    private String groupBuyCurrentPrice;// 现价
    
    private float groupBuyRate;// 打折率
    
    private String groupBuySpare;// 已售或者剩余
    
    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getActivityCaption() {
        return activityCaption;
    }

    public String getAddress() {
        return address;
    }

    public String getUrl() {
        return url;
    }

    public String getActivityContents() {
        return activityContents;
    }

    public double getDistance() {
        return distance;
    }

    public long getEventId() {
        return eventId;
    }

    public int getEventCount() {
        return eventCount;
    }

    public int getFrom() {
        return from;
    }

    public int getEventType() {
        return eventType;
    }

    public long getBroadSDate() {
        return broadSDate;
    }

    public long getBroadEDate() {
        return broadEDate;
    }

    public long getEventSDate() {
        return eventSDate;
    }

    public long getEventEDate() {
        return eventEDate;
    }

    public String getEventSource() {
        return eventSource;
    }

    public String getEventSourceWapUrl() {
        return eventSourceWapUrl;
    }

    public String getEventMobileLogoUrl() {
        return eventMobileLogoUrl;
    }

    public String getEventWebLogoUrl() {
        return eventWebLogoUrl;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getDescription() {
        return description;
    }

    public String getPoiType() {
        return poiType;
    }

    public long getGroupBuyId() {
        return groupBuyId;
    }

    public String getGroupBuyOriginalPrice() {
        return groupBuyOriginalPrice;
    }

    public String getGroupBuyCurrentPrice() {
        return groupBuyCurrentPrice;
    }

    /**
     * Returns the float parsed from group_buy_rate with no scaling.
     */
    public float getGroupBuyRate() {
        return groupBuyRate;
    }

    public String getGroupBuySpare() {
        return groupBuySpare;
    }

    @JsonCreator
    public ActivityPoiItem(@JsonProperty("pid") String pid, 
            @JsonProperty("name") String name,
            @JsonProperty("activity_caption") String activityCaption,
            @JsonProperty("address") String address,
            @JsonProperty("url") String url,
            @JsonProperty("activity_contents") String activityContents,
            @JsonProperty("distance") double distance,
            @JsonProperty("event_id") long eventId,
            @JsonProperty("event_count") int eventCount,
            @JsonProperty("from") int from,
            @JsonProperty("event_type") int eventType,
            @JsonProperty("broad_sdate") long broadSDate,
            @JsonProperty("broad_edate") long broadEDate,
            @JsonProperty("event_sdate") long eventSDate,
            @JsonProperty("event_edate") long eventEDate,
            @JsonProperty("event_source") String eventSource ,
            @JsonProperty("event_source_wapurl") String eventSourceWapUrl,
            @JsonProperty("event_mobile_logourl") String eventMobileLogoUrl,
            @JsonProperty("event_web_logourl") String eventWebLogoUrl,
            @JsonProperty("longitude") double longitude,
            @JsonProperty("latitude") double latitude,
            @JsonProperty("description") String description,
            @JsonProperty("poi_type") String poiType,
            @JsonProperty("group_buy_id") long groupBuyId,
            @JsonProperty("group_buy_original_price") String groupBuyOriginalPrice,
            @JsonProperty("group_buy_current_price") String groupBuyCurrentPrice,
            @JsonProperty("group_buy_rate") float groupBuyRate,
            @JsonProperty("group_buy_spare") String groupBuySpare
            ) {
        this.pid = pid;
        this.name = name;
        this.activityCaption = activityCaption;
        this.address = address;
        this.url = url;
        this.activityContents = activityContents;
        this.distance = distance;
        this.eventId = eventId;
        this.eventCount = eventCount;
        this.from = from;
        this.eventType = eventType;
        this.broadSDate = broadSDate;
        this.broadEDate = broadEDate;
        this.eventSDate = eventSDate;
        this.eventEDate = eventEDate;
        this.eventSource = eventSource;
        this.eventSourceWapUrl = eventSourceWapUrl;
        this.eventMobileLogoUrl = eventMobileLogoUrl;
        this.eventWebLogoUrl = eventWebLogoUrl;
        this.longitude = longitude;
        this.latitude = latitude;
        this.description = description;
        this.poiType = poiType;
        this.groupBuyId = groupBuyId;
        this.groupBuyOriginalPrice = groupBuyOriginalPrice;
        this.groupBuyCurrentPrice = groupBuyCurrentPrice;
        this.groupBuyRate = groupBuyRate;
        this.groupBuySpare = groupBuySpare;
    }

    /**
     * Lists every field in declaration order; null strings print as null through concatenation.
     */
    @Override
    public String toString() {
        return "ActivityPoiItem [pid=" + pid + ", name=" + name + ", activityCaption=" + activityCaption
                + ", address=" + address + ", url=" + url + ", activityContents=" + activityContents + ", distance="
                + distance + ", eventId=" + eventId + ", eventCount=" + eventCount + ", from=" + from + ", eventType="
                + eventType + ", broadSDate=" + broadSDate + ", broadEDate=" + broadEDate + ", eventSDate=" + eventSDate
                + ", eventEDate=" + eventEDate + ", eventSource=" + eventSource + ", eventSourceWapUrl="
                + eventSourceWapUrl + ", eventMobileLogoUrl=" + eventMobileLogoUrl + ", eventWebLogoUrl="
                + eventWebLogoUrl + ", longitude=" + longitude + ", latitude=" + latitude + ", description="
                + description + ", poiType=" + poiType + ", groupBuyId=" + groupBuyId + ", groupBuyOriginalPrice="
                + groupBuyOriginalPrice + ", groupBuyCurrentPrice=" + groupBuyCurrentPrice + ", groupBuyRate="
                + groupBuyRate + ", groupBuySpare=" + groupBuySpare + "]";
    }
    
}
