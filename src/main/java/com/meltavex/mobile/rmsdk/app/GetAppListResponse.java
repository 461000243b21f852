package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of app.getAppList (see GetAppListRequest); nothing in it is read yet.
 */
public class GetAppListResponse extends ResponseBase {
}
