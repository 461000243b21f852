package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of message.delete (see DeleteMessageRequest); nothing in it is read yet.
 */
public class DeleteMessageResponse extends ResponseBase {
}
