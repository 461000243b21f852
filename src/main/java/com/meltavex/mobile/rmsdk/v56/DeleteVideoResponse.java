package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of v56.deleteVideo (see DeleteVideoRequest); nothing in it is read yet.
 */
public class DeleteVideoResponse extends ResponseBase {
}
