package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of app.getMyApps (see GetMyAppRequest); nothing in it is read yet.
 */
public class GetMyAppResponse extends ResponseBase {
}
