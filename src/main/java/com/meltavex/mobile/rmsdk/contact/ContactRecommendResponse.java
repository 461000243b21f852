package com.meltavex.mobile.rmsdk.contact;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * "recommend_list" 的元素（SynchronizeResponse）；其中的键尚未读取。
 */
public class ContactRecommendResponse extends ResponseBase {
}
