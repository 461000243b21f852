// Stand-in for the InMobi 3.x ad SDK's com.inmobi.androidsdk.IMAdListener (ad banner; not in any
// registry). The callbacks MainActivity implements.
package com.inmobi.androidsdk;

public interface IMAdListener {

	void onAdRequestCompleted(IMAdView adView);

	void onAdRequestFailed(IMAdView adView, IMAdRequest.ErrorCode errorCode);

	void onShowAdScreen(IMAdView adView);

	void onDismissAdScreen(IMAdView adView);

	void onLeaveApplication(IMAdView adView);
}
