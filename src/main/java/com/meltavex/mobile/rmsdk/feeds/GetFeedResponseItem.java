package com.meltavex.mobile.rmsdk.feeds;

/**
 * 一条新鲜事，"feed_list" 的元素（GetFeedResponse）；其中的键尚未读取。
 */
public class GetFeedResponseItem {
}
