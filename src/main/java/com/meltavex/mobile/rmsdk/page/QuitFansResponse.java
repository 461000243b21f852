package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of page.quitFans (see QuitFansRequest); nothing in it is read yet.
 */
public class QuitFansResponse extends ResponseBase {
}
