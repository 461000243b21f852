package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of feed.publishFeed (see PublishFeedRequest); nothing in it is read yet.
 */
public class PublishFeedResponse extends ResponseBase {
}
