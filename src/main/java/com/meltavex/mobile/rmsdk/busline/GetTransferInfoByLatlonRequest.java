/*
 * Describes a call to the REST method named in @RestMethodName. It takes a city and origin and
 * destination longitude and latitude as required parameters, and sort as an optional one. The
 * constructor is protected, so code outside the package creates requests through Builder.
 * Builder's constructor takes the five required values, getSort adds the optional sort, and create
 * returns the request.
 */
package com.meltavex.mobile.rmsdk.busline;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("busline.getTransferInfoByLatlon")
public class GetTransferInfoByLatlonRequest extends
		RequestBase<GetTransferInfoByLatlonResponse> {

	@RequiredParam("city")
	private String city;
	@RequiredParam("orig_lon")
	private float origLon;
	@RequiredParam("orig_lat")
	private float origLat;
	@RequiredParam("dest_lon")
	private float destLon;
	@RequiredParam("dest_lat")
	private float destLat;
	/**
	 * Stays null unless set through setSort or the Builder.
	 */
	@OptionalParam("sort")
	private String sort;

	/**
	 * Parameters put longitude before latitude for each point. The assignments below run in a
	 * different order, which has no effect because each targets its own field.
	 */
	protected GetTransferInfoByLatlonRequest(String city, float origLon,
			float origLat, float destLon, float destLat) {
		this.city = city;
		this.origLat = origLat;
		this.origLon = origLon;
		this.destLon = destLon;
		this.destLat = destLat;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public float getOrigLon() {
		return origLon;
	}

	public void setOrigLon(float origLon) {
		this.origLon = origLon;
	}

	public float getOrigLat() {
		return origLat;
	}

	public void setOrigLat(float origLat) {
		this.origLat = origLat;
	}

	public float getDestLon() {
		return destLon;
	}

	public void setDestLon(float destLon) {
		this.destLon = destLon;
	}

	public float getDestLat() {
		return destLat;
	}

	public void setDestLat(float destLat) {
		this.destLat = destLat;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public static class Builder {
		private GetTransferInfoByLatlonRequest request;

		public Builder(String city, float origLon, float origLat, float destLon,
				float destLat) {
			request = new GetTransferInfoByLatlonRequest(city, origLon,
					origLat, destLon, destLat);
		}

		/**
		 * Stores sort on the request being built and returns this Builder so calls can chain, as
		 * in new Builder(city, 1f, 2f, 3f, 4f).getSort(s).create().
		 */
		public Builder getSort(String sort) {
			request.setSort(sort);
			return this;
		}

		/**
		 * Returns the same request object on every call, so getSort calls made after create still
		 * change a request that was already handed out.
		 */
		public GetTransferInfoByLatlonRequest create() {
			return this.request;
		}
	}
}
