// Stand-in for the customised Sina Weibo SDK v1 class com.weibo.net.WeiboDialogListener (Weibo sign-in
// and API client; never published to a registry): the result of an authorisation.
package com.weibo.net;

import android.os.Bundle;

public interface WeiboDialogListener {

	/** values含access_token、expires_in、uid */
	void onComplete(Bundle values);

	void onWeiboException(WeiboException e);

	void onError(DialogError e);

	void onCancel();
}
