package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of page.becomeFan (see BecomeFanRequest); nothing in it is read yet.
 */
public class BecomeFanResponse extends ResponseBase {
}
