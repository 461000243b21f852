package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of friends.request (see RequestSendRequest); nothing in it is read yet.
 */
public class RequestSendResponse extends ResponseBase {
}
