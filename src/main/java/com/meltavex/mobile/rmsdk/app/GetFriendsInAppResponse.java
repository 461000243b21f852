package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of app.getFriendsInApp (see GetFriendsInAppRequest); nothing in it is read yet.
 */
public class GetFriendsInAppResponse extends ResponseBase {
}
