package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of message.mark (see MarkRequest); nothing in it is read yet.
 */
public class MarkResponse extends ResponseBase {
}
