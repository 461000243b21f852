package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of v56.saveVideo (see SaveVideoRequest); nothing in it is read yet.
 */
public class SaveVideoResponse extends ResponseBase {
}
