/*
 * Runs the Sina Weibo authorization page inside a WebView and turns its final redirect into one
 * callback on the auth listener held by the Weibo singleton. The WebViewClient passes each address
 * to handleRedirectUrl, which collects query and fragment parameters through parseUrl and
 * parseParams and then picks complete, cancel or exception. Back presses, load errors and the
 * redirect all set mDone before calling the listener, so the listener hears at most once.
 */
package com.calnelor.zuojia.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.weibo.net.DialogError;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboDialogListener;
import com.weibo.net.WeiboException;
import com.xt.inter.SinaWeiboBean;
import com.calnelor.zuojia.R;
import com.calnelor.zuojia.utils.YokaLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 新浪微博登录页：在WebView中打开SinaWeiboBean给出的授权页。授权页跳转到回调地址时，
 * 从地址中取出access_token、expires_in、uid，交给Weibo单例记下的授权监听器。
 */
public class WeiboSinaLoginActivity extends BaseActivity {

	private static final String TAG = "WeiboSinaLoginActivity";

	private SinaWeiboBean mBean;
	private WebView mWebView;
	private ProgressBar mProgress;
	/** 结果只通知一次 */
	private boolean mDone = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_weibo_sina_login);

		mBean = (SinaWeiboBean) getIntent().getSerializableExtra(Weibo.SINA_WEIBO_BEAN);
		// Without the bean there is no authorize or redirect address, so the page closes without
		// calling the listener.
		if (mBean == null) {
			finish();
			return;
		}

		findViewById(R.id.weibo_back_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		mProgress = (ProgressBar) findViewById(R.id.weibo_login_progress);
		mWebView = (WebView) findViewById(R.id.weibo_login_webview);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Form data is not saved, so the WebView keeps no typed login fields.
		webSettings.setSaveFormData(false);
		mWebView.setWebViewClient(new LoginWebViewClient());
		YokaLog.d(TAG, "load " + mBean.getAuthorizeUrl());
		mWebView.loadUrl(mBean.getAuthorizeUrl());
	}

	@Override
	public void onBackPressed() {
		cancel();
	}

	private void cancel() {
		if (!mDone) {
			mDone = true;
			WeiboDialogListener listener = Weibo.getInstance().getAuthListener();
			if (listener != null) {
				listener.onCancel();
			}
		}
		// exitCurrentActivity runs even when a result was already sent.
		exitCurrentActivity(this);
	}

	private class LoginWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (handleRedirectUrl(url)) {
				return true;
			}
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Also checked here because shouldOverrideUrlLoading is not called for every load.
			// Stopping keeps the WebView from fetching the callback address itself.
			if (handleRedirectUrl(url)) {
				view.stopLoading();
				return;
			}
			mProgress.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			mProgress.setVisibility(View.GONE);
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// A failed load counts as the single result; if the redirect was already handled, the
			// error is ignored.
			if (!mDone) {
				mDone = true;
				WeiboDialogListener listener = Weibo.getInstance().getAuthListener();
				if (listener != null) {
					listener.onError(new DialogError(description, errorCode, failingUrl));
				}
				finish();
			}
		}
	}

	/**
	 * 以回调地址开头的地址结束授权：没有error时onComplete，error为access_denied（用户拒绝）时onCancel，
	 * 其他error时onWeiboException。不是回调地址返回false。
	 */
	boolean handleRedirectUrl(String url) {
		// The match is a prefix match: with a redirect address R, both R?x=1 and R#access_token=…
		// end the flow.
		if (url == null || mBean.getRedirectUrl() == null || !url.startsWith(mBean.getRedirectUrl())) {
			return false;
		}
		if (mDone) {
			// A repeat load of the callback address still returns true, so the WebView does not
			// load it.
			return true;
		}
		mDone = true;
		Bundle values = parseUrl(url);
		String error = values.getString("error");
		String errorCode = values.getString("error_code");
		WeiboDialogListener listener = Weibo.getInstance().getAuthListener();
		if (listener != null) {
			// Success means both error keys are absent; the whole parameter bundle is passed on as
			// is, including access_token, expires_in and uid when the page supplied them.
			if (error == null && errorCode == null) {
				listener.onComplete(values);
			} else if ("access_denied".equals(error)) {
				listener.onCancel();
			} else {
				String description = values.getString("error_description");
				int code = -1;
				try {
					// A missing error_code also makes parseInt throw, so in that case the code
					// stays -1.
					code = Integer.parseInt(errorCode);
				} catch (NumberFormatException e) {
				}
				listener.onWeiboException(new WeiboException(description != null ? description : error, code));
			}
		}
		// The page closes even when no listener is registered.
		finish();
		return true;
	}

	/**
	 * 取出地址中?之后和#之后的全部参数
	 */
	private static Bundle parseUrl(String url) {
		Bundle values = new Bundle();
		int q = url.indexOf('?');
		int h = url.indexOf('#');
		if (q >= 0) {
			// If '#' comes after '?', the query stops at it; otherwise the query runs to the end.
			// The fragment is parsed last, so for R?a=1#a=2 the key a ends up as 2.
			parseParams(url.substring(q + 1, h > q ? h : url.length()), values);
		}
		if (h >= 0) {
			parseParams(url.substring(h + 1), values);
		}
		return values;
	}

	private static void parseParams(String query, Bundle values) {
		String[] pairs = query.split("&");
		for (int i = 0; i < pairs.length; i++) {
			int eq = pairs[i].indexOf('=');
			// Pieces with no '=' or with an empty name are skipped; "k=" still stores k with an
			// empty value.
			if (eq <= 0) {
				continue;
			}
			try {
				// Both sides are decoded as UTF-8 form encoding, so '+' becomes a space.
				values.putString(URLDecoder.decode(pairs[i].substring(0, eq), "UTF-8"),
						URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
			}
		}
	}
}
