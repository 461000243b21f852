package com.meltavex.mobile.rmsdk.lbs;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of lbs.locate (see LocateRequest); nothing in it is read yet.
 */
public class LocateResponse extends ResponseBase {
}
