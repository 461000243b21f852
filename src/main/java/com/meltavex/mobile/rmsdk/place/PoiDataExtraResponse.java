/*
 * Holds one place record read from JSON. The creator constructor receives every field by its JSON
 * key and stores it unchanged. After that only getters and toString touch the fields, so values
 * set at construction stay as given. Coordinates come in two pairs, plain and Gps, kept side by
 * side with no conversion between them. Two arrays of LocationFlowLiteResponse hold the latest
 * friend photos and points. They are stored and returned as the same array references, so a caller
 * that writes into a returned array changes what this object reports.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.Arrays;

public class PoiDataExtraResponse {
	/**
	 * id is a numeric key and pid a string key; both are copied straight from the JSON with no
	 * link checked between them.
	 */
	private long id;
	private String pid;
	/**
	 * Plain coordinates are doubles here, unlike the long coordinates used by the list request and
	 * response in this package.
	 */
	private double longitude;
	private double latitude;
	/**
	 * The second coordinate pair comes from the longitudeGps and latitudeGps keys; nothing in this
	 * class derives one pair from the other.
	 */
	private double longitudeGps;
	private double latitudeGps;
	private String name;
	private String address;
	private String phone;
	private String note;
	private String country;
	private String province;
	private String city;
	private String cityCode;
	private String district;
	private String street;
	/**
	 * These int codes are stored as received; this class gives no meaning to any particular value.
	 */
	private int sourceType;
	private String poiCaption;
	private String poiType;
	private int ugc;
	private int friendsPointsCount;
	private int friendsPhotoCount;
	private int friendsVisited;
	private int totalVistited;
	private int hasActivity;
	/**
	 * If either array is null, toString still works, because Arrays.toString prints "null" for a
	 * null array.
	 */
	private LocationFlowLiteResponse[] latestFriendsPhotosList;
	private LocationFlowLiteResponse[] latestFriendsPointsList;

	@JsonCreator
	public PoiDataExtraResponse(
			@JsonProperty("id") long id,
			@JsonProperty("pid") String pid,
			@JsonProperty("longitude")double longitude,
			@JsonProperty("latitude") double latitude,
			@JsonProperty("longitudeGps") double longitudeGps,
			@JsonProperty("latitudeGps") double latitudeGps,
			@JsonProperty("name") String name,
			@JsonProperty("address") String address,
			@JsonProperty("phone") String phone, 
			@JsonProperty("note") String note,
			@JsonProperty("country") String country,
			@JsonProperty("province") String province, 
			@JsonProperty("city") String city,
			@JsonProperty("cityCode") String cityCode,
			@JsonProperty("district")String district,
			@JsonProperty("street") String street,
			@JsonProperty("sourceType") int sourceType,
			@JsonProperty("poiCaption") String poiCaption,
			@JsonProperty("poiType") String poiType,
			@JsonProperty("ugc") int ugc,
			@JsonProperty("friendsPointsCount")int friendsPointsCount,
			@JsonProperty("friendsPhotoCount") int friendsPhotoCount,
			@JsonProperty("friendsVisited") int friendsVisited,
			@JsonProperty("totalVistited") int totalVistited,
			@JsonProperty("hasActivity")int hasActivity,
			@JsonProperty("latestFriendsPhotosList")LocationFlowLiteResponse[] latestFriendsPhotosList,
			@JsonProperty("latestFriendsPointsList") LocationFlowLiteResponse[] latestFriendsPointsList) {
		// The assignments below copy each argument without checks, so null strings and zero
		// coordinates pass through as given.
		super();
		this.id = id;
		this.pid = pid;
		this.longitude = longitude;
		this.latitude = latitude;
		this.longitudeGps = longitudeGps;
		this.latitudeGps = latitudeGps;
		this.name = name;
		this.address = address;
		this.phone = phone;
		this.note = note;
		this.country = country;
		this.province = province;
		this.city = city;
		this.cityCode = cityCode;
		this.district = district;
		this.street = street;
		this.sourceType = sourceType;
		this.poiCaption = poiCaption;
		this.poiType = poiType;
		this.ugc = ugc;
		this.friendsPointsCount = friendsPointsCount;
		this.friendsPhotoCount = friendsPhotoCount;
		this.friendsVisited = friendsVisited;
		this.totalVistited = totalVistited;
		this.hasActivity = hasActivity;
		// The array references are kept, not copied, so the caller's array and this object share
		// contents.
		this.latestFriendsPhotosList = latestFriendsPhotosList;
		this.latestFriendsPointsList = latestFriendsPointsList;
	}
	public long getId() {
		return id;
	}
	public String getPid() {
		return pid;
	}
	public double getLongitude() {
		return longitude;
	}
	public double getLatitude() {
		return latitude;
	}
	public double getLongitudeGps() {
		return longitudeGps;
	}
	public double getLatitudeGps() {
		return latitudeGps;
	}
	public String getName() {
		return name;
	}
	public String getAddress() {
		return address;
	}
	public String getPhone() {
		return phone;
	}
	public String getNote() {
		return note;
	}
	public String getCountry() {
		return country;
	}
	public String getProvince() {
		return province;
	}
	public String getCity() {
		return city;
	}
	public String getCityCode() {
		return cityCode;
	}
	public String getDistrict() {
		return district;
	}
	public String getStreet() {
		return street;
	}
	public int getSourceType() {
		return sourceType;
	}
	public String getPoiCaption() {
		return poiCaption;
	}
	public String getPoiType() {
		return poiType;
	}
	public int getUgc() {
		return ugc;
	}
	public int getFriendsPointsCount() {
		return friendsPointsCount;
	}
	public int getFriendsPhotoCount() {
		return friendsPhotoCount;
	}
	public int getFriendsVisited() {
		return friendsVisited;
	}
	public int getTotalVistited() {
		return totalVistited;
	}
	public int getHasActivity() {
		return hasActivity;
	}
	/**
	 * Returns the stored array itself; writes into it are seen by every later reader of this
	 * object.
	 */
	public LocationFlowLiteResponse[] getLatestFriendsPhotosList() {
		return latestFriendsPhotosList;
	}
	public LocationFlowLiteResponse[] getLatestFriendsPointsList() {
		return latestFriendsPointsList;
	}
	@Override
	public String toString() {
		// Absent strings print as "null". The two arrays are expanded element by element, which
		// calls each LocationFlowLiteResponse's own toString.
		return "PoiDataExtraResponse [id=" + id + ", pid=" + pid
				+ ", longitude=" + longitude + ", latitude=" + latitude
				+ ", longitudeGps=" + longitudeGps + ", latitudeGps="
				+ latitudeGps + ", name=" + name + ", address=" + address
				+ ", phone=" + phone + ", note=" + note + ", country="
				+ country + ", province=" + province + ", city=" + city
				+ ", cityCode=" + cityCode + ", district=" + district
				+ ", street=" + street + ", sourceType=" + sourceType
				+ ", poiCaption=" + poiCaption + ", poiType=" + poiType
				+ ", ugc=" + ugc + ", friendsPointsCount=" + friendsPointsCount
				+ ", friendsPhotoCount=" + friendsPhotoCount
				+ ", friendsVisited=" + friendsVisited + ", totalVistited="
				+ totalVistited + ", hasActivity=" + hasActivity
				+ ", latestFriendsPhotosList="
				+ Arrays.toString(latestFriendsPhotosList)
				+ ", latestFriendsPointsList="
				+ Arrays.toString(latestFriendsPointsList) + "]";
	}
}
