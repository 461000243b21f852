package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of status.forward (see ForwardStatusRequest); nothing in it is read yet.
 */
public class ForwardStatusResponse extends ResponseBase {
}
