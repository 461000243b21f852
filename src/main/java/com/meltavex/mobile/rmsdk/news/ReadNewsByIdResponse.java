package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of news.readNewsById (see ReadNewsByIdRequest); nothing in it is read yet.
 */
public class ReadNewsByIdResponse extends ResponseBase {
}
