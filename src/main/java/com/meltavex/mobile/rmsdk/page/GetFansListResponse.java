package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of page.getFansList (see GetFansListRequest); nothing in it is read yet.
 */
public class GetFansListResponse extends ResponseBase {
}
