/*
 * Empty base type that bounds the result type T of RMConnectCenter.request.
 */
package com.meltavex.mobile.rmsdk.core.base;

/**
 * 所有返回结果的基类
 */
public class ResponseBase {

	public ResponseBase() {
	}
}
