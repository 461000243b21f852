package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of message.send (see SendMessageRequest); nothing in it is read yet.
 */
public class SendMessageResponse extends ResponseBase {
}
