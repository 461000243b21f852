package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of news.newsList (see GetNewsListRequest); nothing in it is read yet.
 */
public class GetNewsListResponse extends ResponseBase {
}
