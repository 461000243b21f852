package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of share.publish (see PublishShareRequest); nothing in it is read yet.
 */
public class PublishShareResponse extends ResponseBase {
}
