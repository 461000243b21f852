package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of v56.getVideo (see GetVideoRequest); nothing in it is read yet.
 */
public class GetVideoResponse extends ResponseBase {
}
