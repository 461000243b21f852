package com.meltavex.mobile.rmsdk.busline;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * 公交站点，"stops" 的元素；其中的键尚未读取。
 */
public class SmallCityForBusStopInfoResponse extends ResponseBase {
}
