package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of v56.checkVideo (see CheckVideoRequest); nothing in it is read yet.
 */
public class CheckVideoResponse extends ResponseBase {
}
