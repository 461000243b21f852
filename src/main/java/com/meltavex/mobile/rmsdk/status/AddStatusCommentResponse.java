package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of status.addComment (see AddStatusCommentRequest); nothing in it is read yet.
 */
public class AddStatusCommentResponse extends ResponseBase {
}
