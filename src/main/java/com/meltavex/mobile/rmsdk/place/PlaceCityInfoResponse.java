package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * 城市信息，"city_list" 的元素（SearchInfoResponse）；其中的键尚未读取。
 */
public class PlaceCityInfoResponse extends ResponseBase {
}
