package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of friends.deny (see DenyRequest); nothing in it is read yet.
 */
public class DenyResponse extends ResponseBase {
}
