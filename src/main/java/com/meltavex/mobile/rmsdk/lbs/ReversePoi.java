/*
 * Mutable counterpart of ReverseGeocodeResponse with the same fourteen properties. It is built
 * empty and filled through setters, and each getter returns the last value set.
 */
package com.meltavex.mobile.rmsdk.lbs;

/**
 * 反地理编码结果，交给 RenRenSearchListener.onGetReverseGeocodeResult
 */
public class ReversePoi {
	/** 地址 */
	private String address;
	/** 城市 */
	private String city;
	/** 城市编码 */
	private String cityCode;
	/** 国家 */
	private String country;
	/** 区县 */
	private String district;
	/** 纬度 */
	private double latitude;
	/** 经度 */
	private double longitude;
	/** 最近的兴趣点的方向 */
	private String nearestPoiDirection;
	/** 到最近的兴趣点的距离 */
	private double nearestPoiDistance;
	/** 最近的兴趣点名称 */
	private String nearestPoiName;
	/** 最近的兴趣点类型 */
	private String nearestPoiType;
	/** 最近的道路名称 */
	private String nearestRoadName;
	/** 最近的道路的方向 */
	private String nearestRoadDirection;
	/** 到最近的道路的距离 */
	private double nearestRoadDistance;

	/**
	 * Until its setter runs, each string property reads as null and each double as 0.0, so an
	 * unset distance looks the same as a real zero.
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * Each setter stores its argument as given, with no checks, so null strings and any double
	 * value are kept.
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public double getLatitude() {
		return latitude;
	}

	/**
	 * Latitude and longitude have separate setters; setting only one leaves the other at its
	 * previous value.
	 */
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getNearestPoiDirection() {
		return nearestPoiDirection;
	}

	public void setNearestPoiDirection(String nearestPoiDirection) {
		this.nearestPoiDirection = nearestPoiDirection;
	}

	public double getNearestPoiDistance() {
		return nearestPoiDistance;
	}

	/**
	 * Distances are doubles, as in ReverseGeocodeResponse, so values copy across without
	 * conversion.
	 */
	public void setNearestPoiDistance(double nearestPoiDistance) {
		this.nearestPoiDistance = nearestPoiDistance;
	}

	public String getNearestPoiName() {
		return nearestPoiName;
	}

	public void setNearestPoiName(String nearestPoiName) {
		this.nearestPoiName = nearestPoiName;
	}

	public String getNearestPoiType() {
		return nearestPoiType;
	}

	public void setNearestPoiType(String nearestPoiType) {
		this.nearestPoiType = nearestPoiType;
	}

	public String getNearestRoadName() {
		return nearestRoadName;
	}

	public void setNearestRoadName(String nearestRoadName) {
		this.nearestRoadName = nearestRoadName;
	}

	public String getNearestRoadDirection() {
		return nearestRoadDirection;
	}

	public void setNearestRoadDirection(String nearestRoadDirection) {
		this.nearestRoadDirection = nearestRoadDirection;
	}

	public double getNearestRoadDistance() {
		return nearestRoadDistance;
	}

	public void setNearestRoadDistance(double nearestRoadDistance) {
		this.nearestRoadDistance = nearestRoadDistance;
	}
}
