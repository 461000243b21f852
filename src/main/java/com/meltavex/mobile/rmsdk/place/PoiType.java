/*
 * Int codes for place categories, with ALL as -1 and named kinds from 1 to 7; interface fields are
 * implicitly public static final.
 */
package com.meltavex.mobile.rmsdk.place;

/**
 * 地点类型.
 *
 */

public interface PoiType {
	public final int ALL = -1;
	public final int MEAL = 1;
	public final int PARTY = 2;
	public final int SHOPPING = 3;
	public final int BARS = 4;
	public final int REST = 5;
	public final int TOUR = 6;
	public final int HOTEL = 7;
}
