package com.meltavex.mobile.rmsdk.busline;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * 站点及经过的线路，"stations_list" 的元素；其中的键尚未读取。
 */
public class StationContainsRouteInfoResponse extends ResponseBase {
}
