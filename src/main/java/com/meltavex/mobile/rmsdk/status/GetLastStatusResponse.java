package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of status.getLast (see GetLastStatusRequest); nothing in it is read yet.
 */
public class GetLastStatusResponse extends ResponseBase {
}
