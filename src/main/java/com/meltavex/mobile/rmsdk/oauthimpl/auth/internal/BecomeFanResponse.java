package com.meltavex.mobile.rmsdk.oauthimpl.auth.internal;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of page.becomeFan sent by LoginLogic.becomeFan; it is only logged.
 */
public class BecomeFanResponse extends ResponseBase {
}
