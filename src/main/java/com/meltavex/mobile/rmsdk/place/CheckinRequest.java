/*
 * Describes one check-in call as a set of annotated fields: the place id is required, and the
 * status, coordinates, coordinate description, privacy and point-of-interest details are optional.
 * The nested Builder fills a single instance by direct field access and hands it back from
 * create(), while the getters and setters allow later changes. The place id has no setter, so the
 * Builder constructor is the only shown way to set it.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("place.checkin")
public class CheckinRequest extends RequestBase<CheckinResponse> {

	@RequiredParam("pid")
	private String pid;

	@OptionalParam("status")
	private String status;

	/**
	 * The coordinates are whole-number longs and stay 0 unless the Builder or a setter assigns
	 * them.
	 */
	@OptionalParam("lat_gps")
	private long latitude;

	@OptionalParam("lon_gps")
	private long longitude;

	@OptionalParam("latlon")
	private String latlon;

	/**
	 * Starts at the manager's public-privacy constant, so a request built without setPrivacy
	 * carries that value rather than 0.
	 */
	@OptionalParam("privacy")
	private int privacy = RenRenPlaceManager.PRIVACY_PUBLIC;

	@OptionalParam("poi_name")
	private String poiName;

	@OptionalParam("poi_address")
	private String poiAddress;

	@OptionalParam("poi_type")
	private String poiType;

	public String getPid() {
		return pid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public long getLatitude() {
		return latitude;
	}

	public void setLatitude(long latitude) {
		this.latitude = latitude;
	}

	public long getLongitude() {
		return longitude;
	}

	public void setLongitude(long longitude) {
		this.longitude = longitude;
	}

	public String getLatlon() {
		return latlon;
	}

	public void setLatlon(String latlon) {
		this.latlon = latlon;
	}

	public int getPrivacy() {
		return privacy;
	}

	public void setPrivacy(int privacy) {
		this.privacy = privacy;
	}

	public String getPoiName() {
		return poiName;
	}

	public void setPoiName(String poiName) {
		this.poiName = poiName;
	}

	public String getPoiAddress() {
		return poiAddress;
	}

	public void setPoiAddress(String poiAddress) {
		this.poiAddress = poiAddress;
	}

	public String getPoiType() {
		return poiType;
	}

	public void setPoiType(String poiType) {
		this.poiType = poiType;
	}

	/**
	 * Protected, so code outside the package and its subclasses has to go through the Builder to
	 * get an instance.
	 */
	protected CheckinRequest() {
	}

	public static class Builder {
		/**
		 * Created once per Builder. Every setter and create() work on this same object, so calling
		 * create() twice returns the same request, and setters called afterwards still change it.
		 */
		CheckinRequest request = new CheckinRequest();

		public Builder(String pid) {
			request.pid = pid;
		}

		/**
		 * Takes longitude before latitude, the reverse of the field order; for example,
		 * setLongitudeLatitude(116, 39) leaves longitude at 116 and latitude at 39.
		 */
		public Builder setLongitudeLatitude(long longitude, long latitude) {
			request.longitude =longitude;
			request.latitude = latitude;

			return this;
		}

		public Builder setLatLonDescription(String latlon) {
			request.latlon = latlon;
			return this;
		}

		public Builder setPoiName(String name) {
			request.poiName = name;
			return this;
		}

		public Builder setPoiAddress(String address) {
			request.poiAddress = address;
			return this;
		}

		public Builder setPoiType(String type) {
			request.poiType = type;
			return this;
		}

		public Builder setStatus(String status) {
			request.status = status;
			return this;
		}

		public Builder setPrivacy(int privacy) {
			request.privacy = privacy;
			return this;
		}

		public CheckinRequest create() {
			return request;
		}
	}

}
