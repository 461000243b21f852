package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * 有商家活动的城市，"poi_event_city_info_list" 的元素（CommercialInfosResponse）；其中的键尚未读取。
 */
public class PoiEventCityInfoResponse extends ResponseBase {
}
