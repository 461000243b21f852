package com.meltavex.mobile.rmsdk.lbsprivate;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;
import com.meltavex.mobile.rmsdk.lbs.PoiItem;

/**
 * @see GetNearPoisByPidRequest
 */
public class GetNearPoisByPidResponse extends ResponseBase {

	/**
	 * The total reported by the server; it may exceed the number of items in poiItems.
	 */
	private int total;
	/**
	 * The total reported by the server may differ from poiItems.length; the array is stored as
	 * given, without copying.
	 */
	private PoiItem[] poiItems;

	@JsonCreator
	public GetNearPoisByPidResponse(@JsonProperty("total") int total,
			@JsonProperty("poiDataList") PoiItem[] poiItems) {
		this.total = total;
		this.poiItems = poiItems;
	}

	public int getTotal() {
		return total;
	}

	/**
	 * May be null when "poiDataList" was absent.
	 */
	public PoiItem[] getPOIItems() {
		return poiItems;
	}
}
