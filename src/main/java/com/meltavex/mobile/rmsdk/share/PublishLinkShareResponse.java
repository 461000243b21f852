package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of share.publishLink (see PublishLinkShareRequest); ShareLinkProcess only checks that
 * one came back.
 */
public class PublishLinkShareResponse extends ResponseBase {
}
