package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of feed.read (see ReadFeedRequest); nothing in it is read yet.
 */
public class ReadFeedResponse extends ResponseBase {
}
