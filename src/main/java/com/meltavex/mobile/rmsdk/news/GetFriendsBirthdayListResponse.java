package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of news.getFriendsBirthdayList (see GetFriendsBirthdayListRequest); nothing in it is read yet.
 */
public class GetFriendsBirthdayListResponse extends ResponseBase {
}
