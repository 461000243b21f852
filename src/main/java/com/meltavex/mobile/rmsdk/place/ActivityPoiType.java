/*
 * Collects Chinese category labels for places as string constants, which interface fields make
 * implicitly public, static and final.
 */
package com.meltavex.mobile.rmsdk.place;

public interface ActivityPoiType {
    static final String RESTRAUNTS = "美食";
    static final String DAILY_LIFE = "生活";
    static final String ENTERTAINMENT = "娱乐";
    static final String SHOPPING = "购物";
    static final String HOTELS = "酒店";
    static final String EXERCISE = "运动";
    static final String OTHERS = "其他";
}
