package com.meltavex.mobile.rmsdk.uapp;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of uapp.acceptInvitation (see AcceptInvitationRequest); nothing in it is read yet.
 */
public class AcceptInvitationResponse extends ResponseBase {
}
