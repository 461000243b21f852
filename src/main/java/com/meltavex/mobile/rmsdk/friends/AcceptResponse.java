package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of friends.accept (see AcceptRequest); nothing in it is read yet.
 */
public class AcceptResponse extends ResponseBase {
}
