package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of news.friendRequestList (see GetFriendRequestListRequest); nothing in it is read yet.
 */
public class GetFriendRequestListResponse extends ResponseBase {
}
