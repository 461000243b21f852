package com.meltavex.mobile.rmsdk.busline;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * 地图信息，"map_info" 的值；其中的键尚未读取。
 */
public class BusMapInfoResponse extends ResponseBase {
}
