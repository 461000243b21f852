package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of friends.denyAll (see DenyAllRequest); nothing in it is read yet.
 */
public class DenyAllResponse extends ResponseBase {
}
