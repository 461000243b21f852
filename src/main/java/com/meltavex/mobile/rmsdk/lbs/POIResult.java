/*
 * Plain holder for a POI count and an item array, with getters and setters and no link between the
 * two.
 */
package com.meltavex.mobile.rmsdk.lbs;

import java.util.Arrays;

/**
 * 附近景点数据
 */
public class POIResult {
	/** 总数 */
	private int total;
	/** 兴趣点数据 ,包括对象见{@link PoiItem}*/
	private PoiItem[] items;

	public void setTotal(int total) {
		this.total = total;
	}

	public int getTotal() {
		return total;
	}

	public PoiItem[] getPOIItem() {
		return items;
	}

	public void setPOIItem(PoiItem[] items) {
		this.items = items;
	}

	@Override
	public String toString() {
		// Arrays.toString prints "null" for a null array, so an unset array shows as null instead
		// of failing.
		return "POIResult [total=" + total + ", items=" + Arrays.toString(items) + "]";
	}

}
