package com.meltavex.mobile.rmsdk.place;

/**
 * POI分类，"category_list" 的元素（placeprivate.GetPoiCategoryResponse）；其中的键尚未读取。
 */
public class PlacePoiCategory {
}
