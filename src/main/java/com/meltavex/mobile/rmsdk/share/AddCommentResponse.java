package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of share.addComment (see AddCommentRequest); nothing in it is read yet.
 */
public class AddCommentResponse extends ResponseBase {
}
