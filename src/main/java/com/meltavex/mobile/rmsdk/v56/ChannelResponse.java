package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * 频道，"channel_list" 的元素，分类列表里的 value 和 child（GetChannelListResponse、GetCategoryListResponse）；其中的键尚未读取。
 */
public class ChannelResponse extends ResponseBase {
}
