package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * 应用的备用地址，"alternate_urls" 的值（AppDetailInfo）；其中的键尚未读取。
 */
public class AlternateResponse extends ResponseBase {
}
