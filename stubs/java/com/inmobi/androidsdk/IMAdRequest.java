// Stand-in for the InMobi 3.x ad SDK's com.inmobi.androidsdk.IMAdRequest (ad banner; not in any
// registry). A request carries nothing here; ErrorCode names why IMAdView could not answer one.
package com.inmobi.androidsdk;

public class IMAdRequest {

	public enum ErrorCode {
		/** 没有给出请求 */
		INVALID_REQUEST,
		/** 上一个请求尚未完成 */
		AD_FETCH_IN_PROGRESS,
		/** 没有可用的网络 */
		NETWORK_ERROR
	}

	public IMAdRequest() {
	}
}
