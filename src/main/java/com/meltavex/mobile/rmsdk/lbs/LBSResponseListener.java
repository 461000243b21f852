/*
 * Callback for an lbs request: onComplete receives the typed response and onRRException the
 * failure.
 */
package com.meltavex.mobile.rmsdk.lbs;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.exception.RRException;

public interface LBSResponseListener<T extends ResponseBase> {
	
	public void onComplete(T response);
	
	public void onRRException(RRException e);
}
