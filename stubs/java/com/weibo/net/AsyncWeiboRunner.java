// Stand-in for the customised Sina Weibo SDK v1 class com.weibo.net.AsyncWeiboRunner (Weibo sign-in and
// API client; never published to a registry): runs one API request on its own thread and hands
// the body or the error to the listener on that thread.
package com.weibo.net;

import android.content.Context;

import java.io.IOException;

public class AsyncWeiboRunner {

	private Weibo mWeibo;

	public AsyncWeiboRunner(Weibo weibo) {
		mWeibo = weibo;
	}

	/** 每个请求一个新线程：监听器可以在上面Looper.prepare() */
	public void request(final Context context, final String url, final WeiboParameters params,
			final String httpMethod, final RequestListener listener) {
		Thread thread = new Thread("AsyncWeiboRunner") {
			@Override
			public void run() {
				String response;
				try {
					response = mWeibo.request(context, url, params, httpMethod, mWeibo.getAccessToken());
				} catch (WeiboException e) {
					listener.onError(e);
					return;
				} catch (IOException e) {
					listener.onIOException(e);
					return;
				}
				listener.onComplete(response);
			}
		};
		thread.setDaemon(true);
		thread.start();
	}

	public static interface RequestListener {

		void onComplete(String response);

		void onIOException(IOException e);

		void onError(WeiboException e);
	}
}
