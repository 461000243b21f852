package com.meltavex.mobile.rmsdk.gossip;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of gossip.postGossip (see PostGossipRequest); nothing in it is read yet.
 */
public class PostGossipResponse extends ResponseBase {
}
