/*
 * Maps lbs.getPoisByKeyword JSON into a total count and the PoiItem array read from poiDataList.
 */
package com.meltavex.mobile.rmsdk.lbs;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * @see GetPoisByKeywordRequest
 */
public class GetPoisByKeywordResponse extends ResponseBase {

	/**
	 * Read from the total property; nothing ties it to the array length.
	 */
	private int total;
	private PoiItem[] poiItems;

	@JsonCreator
	public GetPoisByKeywordResponse(@JsonProperty("total") int total,
			@JsonProperty("poiDataList") PoiItem[] poiItems) {
		this.total = total;
		this.poiItems = poiItems;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public PoiItem[] getPoiItems() {
		return poiItems;
	}

	public void setPoiItems(PoiItem[] poiItems) {
		this.poiItems = poiItems;
	}
	
	@Override
	public String toString() {
		StringBuilder bf = new StringBuilder();
		bf.append("total:").append(total).append("\n");
		// A null array prints only the total line; otherwise each item follows on its own line, so
		// total 2 with two items gives three lines.
		if (poiItems != null)
		for (PoiItem item : poiItems) {
			bf.append(item.toString()).append("\n");
		}
		return bf.toString();
	}

}
