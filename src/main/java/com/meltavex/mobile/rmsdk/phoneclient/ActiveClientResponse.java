package com.meltavex.mobile.rmsdk.phoneclient;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of phoneclient.activeClient (see ActiveClientRequest); nothing in it is read yet.
 */
public class ActiveClientResponse extends ResponseBase {
}
