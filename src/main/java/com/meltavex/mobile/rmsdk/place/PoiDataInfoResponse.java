/*
 * Carries one place entry parsed from JSON whose keys carry a poi_data_ prefix and mostly use
 * snake case, such as poi_data_city_code. The two Gps coordinate keys keep camel case, as in
 * poi_data_longitudeGps. The creator constructor receives all 22 fields and copies them unchanged.
 * Afterwards only getters and toString read them, and there are no setters, so an instance does
 * not change once built. Objects of this type are the elements of the list held by
 * PoiListByEventIdResponse.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 地点信息.
 *
 */

public class PoiDataInfoResponse {

	/**
	 * These null and 0 initializers run before the constructor body, which then assigns every
	 * field. They never survive into a built object and would only matter if another constructor
	 * were added.
	 */
	private String pid      = null;
	private long poiDataId  = 0L;
	private String poiDataPid = null;
	private double poiDataLongitude = 0;
	private double poiDataLatitude  = 0;
	private double poiDataLongitudeGps = 0;
	private double poiDataLatitudeGps  = 0;
	private String poiDataName = null;
	private String poiDataAddress = null;
	private String poiDataPhone   = null;
	private String poiDataNote    = null;
	private String poiDataCountry = null;
	private String poiDataProvince = null;
	private String poiDataCity     = null;
	private String poiDataCityCode = null;
	private String poiDataDistrict = null;
	private String poiDataStreet   = null;
	private int    poiDataSourceType = 0;
	private String poiDataPoiCaption = null;
	private String poiDataPoiType    = null;
	/**
	 * poiDataUgc is a String here, while ugc in PoiDataExtraResponse is an int, so code copying
	 * between the two types must convert.
	 */
	private String poiDataUgc        = null;
	/**
	 * poiDataSource is a long read from poi_data_source and is separate from the int
	 * poiDataSourceType.
	 */
	private long poiDataSource       = 0L;
	
	@JsonCreator
	public PoiDataInfoResponse(
			@JsonProperty("pid") String pid, 
			@JsonProperty("poi_data_id")long poiDataId, 
			@JsonProperty("poi_data_pid") String poiDataPid, 
			@JsonProperty("poi_data_longitude")double poiDataLongitude, 
			@JsonProperty("poi_data_latitude")double poiDataLatitude, 
			@JsonProperty("poi_data_longitudeGps")double poiDataLongitudeGps, 			
			@JsonProperty("poi_data_latitudeGps")double poiDataLatitudeGps, 
			@JsonProperty("poi_data_name")String poiDataName, 
			@JsonProperty("poi_data_address")String poiDataAddress,
			@JsonProperty("poi_data_phone")String poiDataPhone, 
			@JsonProperty("poi_data_note")String poiDataNote, 
			@JsonProperty("poi_data_country")String poiDataCountry, 
			@JsonProperty("poi_data_province")String poiDataProvince, 
			@JsonProperty("poi_data_city")String poiDataCity, 
			@JsonProperty("poi_data_city_code")String poiDataCityCode, 
			@JsonProperty("poi_data_district")String poiDataDistrict, 
			@JsonProperty("poi_data_street")String poiDataStreet, 
			@JsonProperty("poi_data_source_type")int poiDataSourceType, 
			@JsonProperty("poi_data_poi_caption")String poiDataPoiCaption, 
			@JsonProperty("poi_data_poi_type")String poiDataPoiType, 
			@JsonProperty("poi_data_ugc")String poiDataUgc, 
			@JsonProperty("poi_data_source")long poiDataSource) {
		// Arguments are stored without validation, so null strings and zero coordinates reach the
		// getters as given.
		super();
		this.pid = pid;
		this.poiDataId = poiDataId;
		this.poiDataPid = poiDataPid;;
		this.poiDataLongitude = poiDataLongitude;
		this.poiDataLatitude = poiDataLatitude;
		this.poiDataLongitudeGps = poiDataLongitudeGps;
		this.poiDataLatitudeGps = poiDataLatitudeGps;
		this.poiDataName = poiDataName;
		this.poiDataAddress = poiDataAddress;
		this.poiDataPhone = poiDataPhone;
		this.poiDataNote = poiDataNote;
		this.poiDataCountry = poiDataCountry;
		this.poiDataProvince = poiDataProvince;
		this.poiDataCity = poiDataCity;
		this.poiDataCityCode = poiDataCityCode;
		this.poiDataDistrict = poiDataDistrict;
		this.poiDataStreet = poiDataStreet;
		this.poiDataSourceType = poiDataSourceType;
		this.poiDataPoiCaption = poiDataPoiCaption;
		this.poiDataPoiType = poiDataPoiType;
		this.poiDataUgc = poiDataUgc;
		this.poiDataSource = poiDataSource;
	}

	/**
	 * Lists every field in declaration order; absent strings appear as "null".
	 */
	@Override
	public String toString() {
		return "PoiDataInfoResponse [pid=" + pid + ", poiDataId=" + poiDataId
				+ ", poiDataPid=" + poiDataPid + ", poiDataLongitude="
				+ poiDataLongitude + ", poiDataLatitude=" + poiDataLatitude
				+ ", poiDataLongitudeGps=" + poiDataLongitudeGps
				+ ", poiDataLatitudeGps=" + poiDataLatitudeGps
				+ ", poiDataName=" + poiDataName + ", poiDataAddress="
				+ poiDataAddress + ", poiDataPhone=" + poiDataPhone
				+ ", poiDataNote=" + poiDataNote + ", poiDataCountry="
				+ poiDataCountry + ", poiDataProvince=" + poiDataProvince
				+ ", poiDataCity=" + poiDataCity + ", poiDataCityCode="
				+ poiDataCityCode + ", poiDataDistrict=" + poiDataDistrict
				+ ", poiDataStreet=" + poiDataStreet + ", poiDataSourceType="
				+ poiDataSourceType + ", poiDataPoiCaption="
				+ poiDataPoiCaption + ", poiDataPoiType=" + poiDataPoiType
				+ ", poiDataUgc=" + poiDataUgc + ", poiDataSource="
				+ poiDataSource + "]";
	}

	/**
	 * Each getter returns the stored value directly; with no setters, the values fixed by the
	 * constructor are what callers always see.
	 */
	public String getPid() {
		return pid;
	}

	public long getPoiDataId() {
		return poiDataId;
	}

	public String getPoiDataPid() {
		return poiDataPid;
	}

	public double getPoiDataLongitude() {
		return poiDataLongitude;
	}

	public double getPoiDataLatitude() {
		return poiDataLatitude;
	}

	public double getPoiDataLongitudeGps() {
		return poiDataLongitudeGps;
	}

	public double getPoiDataLatitudeGps() {
		return poiDataLatitudeGps;
	}

	public String getPoiDataName() {
		return poiDataName;
	}

	public String getPoiDataAddress() {
		return poiDataAddress;
	}

	public String getPoiDataPhone() {
		return poiDataPhone;
	}

	public String getPoiDataNote() {
		return poiDataNote;
	}

	public String getPoiDataCountry() {
		return poiDataCountry;
	}

	public String getPoiDataProvince() {
		return poiDataProvince;
	}

	public String getPoiDataCity() {
		return poiDataCity;
	}

	public String getPoiDataCityCode() {
		return poiDataCityCode;
	}

	public String getPoiDataDistrict() {
		return poiDataDistrict;
	}

	public String getPoiDataStreet() {
		return poiDataStreet;
	}

	public int getPoiDataSourceType() {
		return poiDataSourceType;
	}

	public String getPoiDataPoiCaption() {
		return poiDataPoiCaption;
	}

	public String getPoiDataPoiType() {
		return poiDataPoiType;
	}

	/**
	 * Returned as the raw string, with no parsing into a number.
	 */
	public String getPoiDataUgc() {
		return poiDataUgc;
	}

	/**
	 * This long is returned as received; this class does not interpret it.
	 */
	public long getPoiDataSource() {
		return poiDataSource;
	}

	
}
