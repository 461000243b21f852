package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of user.getOnlineStatus (see GetOnlineStatusRequest); nothing in it is read yet.
 */
public class GetOnlineStatusResponse extends ResponseBase {
}
