package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of share.delete (see DeleteShareRequest); nothing in it is read yet.
 */
public class DeleteShareResponse extends ResponseBase {
}
