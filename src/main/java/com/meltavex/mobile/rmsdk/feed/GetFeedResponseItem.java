package com.meltavex.mobile.rmsdk.feed;

/**
 * 一条新鲜事，"feed_list" 的元素（GetFeedResponse）；其中的键尚未读取。
 */
public class GetFeedResponseItem {
}
