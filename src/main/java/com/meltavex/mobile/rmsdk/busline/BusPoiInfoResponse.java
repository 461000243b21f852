/*
 * Declares no fields or accessors, so each instance carries only ResponseBase state.
 */
package com.meltavex.mobile.rmsdk.busline;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * 途经poi
 *
 */
public class BusPoiInfoResponse extends ResponseBase{
	/**
	 * 
	 * 构造函数
	 */
	public BusPoiInfoResponse() {
		super();
	}
}
