package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of news.push (see PushNewsRequest); nothing in it is read yet.
 */
public class PushNewsResponse extends ResponseBase {
}
