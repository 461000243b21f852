/*
 * Describes one point of interest as an immutable value. The JSON reader fills all fifteen fields
 * through the annotated constructor, each getter returns one field, and toString prints them for
 * logging.
 */
package com.meltavex.mobile.rmsdk.lbs;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 一个兴趣点（POI），"poiDataList" 的元素，也由 GetPoiByPidResponse 用同样的键构造。
 */
public class PoiItem {

	/**
	 * No setters exist, so these fields keep the values passed to the constructor.
	 */
	private String address;
	private String city;
	private String cityCode;
	/**
	 * Distance, latitude and longitude are doubles; the other twelve fields are strings.
	 */
	private double distance;
	private String district;
	private double latitude;
	private double longitude;
	private String mapUrl;
	private String name;
	private String phoneNo;
	private String pid;
	private String poiType;
	private String province;
	private String country;
	private String direction;

	/**
	 * Each snake_case key maps to the parameter in the same position, e.g. "city_code" to cityCode
	 * and "phone_no" to phoneNo. Adding a key means adding a parameter, a field and a getter
	 * together.
	 */
	@JsonCreator
	public PoiItem(@JsonProperty("address") String address,
			@JsonProperty("city") String city,
			@JsonProperty("city_code") String cityCode,
			@JsonProperty("distance") double distance,
			@JsonProperty("district") String district,
			@JsonProperty("latitude") double latitude,
			@JsonProperty("longitude") double longitude,
			@JsonProperty("map_url") String mapUrl,
			@JsonProperty("name") String name,
			@JsonProperty("phone_no") String phoneNo,
			@JsonProperty("pid") String pid,
			@JsonProperty("poi_type") String poiType,
			@JsonProperty("province") String province,
			@JsonProperty("country") String country,
			@JsonProperty("direction") String direction) {
		this.address = address;
		this.city = city;
		this.cityCode = cityCode;
		this.distance = distance;
		this.district = district;
		this.latitude = latitude;
		this.longitude = longitude;
		this.mapUrl = mapUrl;
		this.name = name;
		this.phoneNo = phoneNo;
		this.pid = pid;
		this.poiType = poiType;
		this.province = province;
		this.country = country;
		this.direction = direction;
	}

	public String getAddress() {
		return address;
	}

	public String getCity() {
		return city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public double getDistance() {
		return distance;
	}

	public String getDistrict() {
		return district;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getMapUrl() {
		return mapUrl;
	}

	public String getName() {
		return name;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public String getPid() {
		return pid;
	}

	public String getPoiType() {
		return poiType;
	}

	public String getProvince() {
		return province;
	}

	public String getCountry() {
		return country;
	}

	public String getDirection() {
		return direction;
	}

	/**
	 * Lists pid, name and type first, then the location from country down to district, then
	 * coordinates, distance and direction, so its order differs from the field order.
	 */
	@Override
	public String toString() {
		return "PoiItem [pid=" + pid + ", name=" + name + ", poiType=" + poiType + ", address="
				+ address + ", country=" + country + ", province=" + province + ", city=" + city
				+ ", cityCode=" + cityCode + ", district=" + district + ", latitude=" + latitude
				+ ", longitude=" + longitude + ", distance=" + distance + ", direction=" + direction
				+ ", phoneNo=" + phoneNo + ", mapUrl=" + mapUrl + "]";
	}
}
