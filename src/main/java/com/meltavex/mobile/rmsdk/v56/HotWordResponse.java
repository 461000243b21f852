package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * 热词，"hotword_list" 的元素（GetHotWordListResponse）；其中的键尚未读取。
 */
public class HotWordResponse extends ResponseBase {
}
