package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of app.getAppListByFriendPlay (see GetAppListByFriendPlayRequest); nothing in it is read yet.
 */
public class GetAppListByFriendPlayResponse extends ResponseBase {
}
