/*
 * Holds a reverse geocoding result. The JSON reader fills fourteen fields through the annotated
 * constructor, and the getters expose them read-only. Its fields match ReversePoi's one for one in
 * name and type.
 */
package com.meltavex.mobile.rmsdk.lbs;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 反地理编码结果，RenRenSearchManager 把它逐项抄进 ReversePoi，所以各项类型与 ReversePoi 一致。
 * @see ReverseGeocodeRequest
 */
public class ReverseGeocodeResponse extends ResponseBase {

	private String address;
	private String city;
	private String cityCode;
	private String country;
	private String district;
	/**
	 * Latitude, longitude and the two distances are doubles; the other ten fields are strings.
	 */
	private double latitude;
	private double longitude;
	/**
	 * The nearest-POI group holds direction, distance, name and type; the nearest-road group holds
	 * name, direction and distance.
	 */
	private String nearestPoiDirection;
	private double nearestPoiDistance;
	private String nearestPoiName;
	private String nearestPoiType;
	private String nearestRoadName;
	private String nearestRoadDirection;
	private double nearestRoadDistance;

	/**
	 * Keys are snake_case forms of the parameter names, e.g. "nearest_road_distance" for
	 * nearestRoadDistance. The road keys run name, direction, distance, while the POI keys start
	 * with direction.
	 */
	@JsonCreator
	public ReverseGeocodeResponse(@JsonProperty("address") String address,
			@JsonProperty("city") String city,
			@JsonProperty("city_code") String cityCode,
			@JsonProperty("country") String country,
			@JsonProperty("district") String district,
			@JsonProperty("latitude") double latitude,
			@JsonProperty("longitude") double longitude,
			@JsonProperty("nearest_poi_direction") String nearestPoiDirection,
			@JsonProperty("nearest_poi_distance") double nearestPoiDistance,
			@JsonProperty("nearest_poi_name") String nearestPoiName,
			@JsonProperty("nearest_poi_type") String nearestPoiType,
			@JsonProperty("nearest_road_name") String nearestRoadName,
			@JsonProperty("nearest_road_direction") String nearestRoadDirection,
			@JsonProperty("nearest_road_distance") double nearestRoadDistance) {
		this.address = address;
		this.city = city;
		this.cityCode = cityCode;
		this.country = country;
		this.district = district;
		this.latitude = latitude;
		this.longitude = longitude;
		this.nearestPoiDirection = nearestPoiDirection;
		this.nearestPoiDistance = nearestPoiDistance;
		this.nearestPoiName = nearestPoiName;
		this.nearestPoiType = nearestPoiType;
		this.nearestRoadName = nearestRoadName;
		this.nearestRoadDirection = nearestRoadDirection;
		this.nearestRoadDistance = nearestRoadDistance;
	}

	/**
	 * Getters only read fields, so the object cannot change after construction.
	 */
	public String getAddress() {
		return address;
	}

	public String getCity() {
		return city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getCountry() {
		return country;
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

	public String getNearestPoiDirection() {
		return nearestPoiDirection;
	}

	public double getNearestPoiDistance() {
		return nearestPoiDistance;
	}

	public String getNearestPoiName() {
		return nearestPoiName;
	}

	public String getNearestPoiType() {
		return nearestPoiType;
	}

	public String getNearestRoadName() {
		return nearestRoadName;
	}

	public String getNearestRoadDirection() {
		return nearestRoadDirection;
	}

	public double getNearestRoadDistance() {
		return nearestRoadDistance;
	}
}
