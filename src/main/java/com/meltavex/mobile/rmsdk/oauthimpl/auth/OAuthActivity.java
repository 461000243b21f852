/*
 * Runs an OAuth authorization flow in a WebView and hands the token back to the caller as an
 * activity result. onCreate reads the launch extras and either shows a RegisterLayout or builds
 * the WebView, its client and two JavaScript bridges, after which SendRequest loads the
 * authorization URL. AuthWebViewClient checks each page start: the redirect URI yields token,
 * scope and expiry in a RESULT_OK intent, the cancel URI just finishes, and the registration URL
 * swaps in the RegisterLayout. Load errors save the failing URL and render an asset-based error
 * page whose retry and close buttons call back through the bridges into the same client.
 */
package com.meltavex.mobile.rmsdk.oauthimpl.auth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.core.utils.EnvironmentUtil;
import com.meltavex.mobile.rmsdk.core.utils.LocalizationUtil;
import com.meltavex.mobile.rmsdk.core.utils.ViewUtils;
import com.meltavex.mobile.rmsdk.oauthimpl.utils.StringUtils;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 
 * 人人授权页面
 * 
 * <br>
 * 该页面会把用户带到人人授权页面,授权后会自动关闭,并返回授权结果数据
 * <br>
 * 该类具体包含启动授权和获取返回码的逻辑
 * 
 *  */ 
public class OAuthActivity extends Activity {
    /**
     * Compile-time false, so both LOGD overloads print nothing.
     */
    private static final boolean DEBUG = false;
    
	private static final String TAG = OAuthActivity.class.getSimpleName();
	/**
	 * Set only on the non-registration path and concatenated into the query string exactly as
	 * received.
	 */
	private String clientId;
	private String scopes;
	
	private LocalizationUtil localizationUtil;
	/** 是否切换账号*/
	private boolean switchUser;
	/** 是否为只读模式*/
	private boolean readOnly;
	/** 授权失败需要重新加载的URL*/
	private String mRetryUrl;
	/** 加载提示对话框*/
	private ProgressDialog mLoadDialog;
	private WebView mWebView;
	/** 注册布局*/
	private RegisterLayout registerLayout;
	/** 是否在注册流程中...*/
	private boolean mIsRegisteProcess;
	/**
	 * WAP代理下授权前先访问的地址
	 */
	private static final String SWIPE_URL = "http://login.meltavex.com/mlogin/auth/swipe";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent intent = getIntent();
		// Read first because it decides whether a WebView or the registration layout becomes the
		// content view.
		mIsRegisteProcess = intent.getBooleanExtra("registe", false);
		localizationUtil = LocalizationUtil.getInstance(this);
		if(!mIsRegisteProcess) {
			clientId = intent.getStringExtra("apikey");
			scopes = intent.getStringExtra("scopes");
			readOnly = intent.getBooleanExtra("read_only", false);
			switchUser = intent.getBooleanExtra("switch_user",false);
			LOGD(TAG, "[clientId=]" + clientId + " [scopes=]" + scopes);
			initView();
			SendRequest();
		}else {
			// The layout is created at most once and reused if the WebView later switches into
			// registration.
			if(registerLayout == null) {
				registerLayout = new RegisterLayout(this, true);
			}
			setContentView(registerLayout);
		}
		
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
    private void initView() {
		mWebView = new WebView(this);
		setContentView(mWebView);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Assigned before the bridges are added, because their retry and close methods call
		// through this field.
		webViewClient = new AuthWebViewClient();
		mWebView.setWebViewClient(webViewClient);
		/* 给webview加入java调用. */
		mWebView.addJavascriptInterface(new Object() {			
			// Page script reaches this as androidoauth.retry(); the boolean result of the client's
			// retry is discarded here.
			public void retry() {
				webViewClient.retry();
			}
		}, "androidoauth");
		mWebView.addJavascriptInterface(new Object() {
			public void close() {
				webViewClient.close();
			}
		}, "androidutil");
		ViewUtils.enableWebViewProxy(this);
		// Created but not shown; onPageStarted shows it and onPageFinished dismisses it.
		mLoadDialog = new ProgressDialog(this);
		mLoadDialog.setMessage(LocalizationUtil.getInstance(this).getString("load_hud_string"));
	}
	/**
	 * 发起相应的请求
	 * 
	 */
	private void SendRequest() {
	    // With a proxy on a non-Wi-Fi network, the preliminary GET runs off the UI thread before
	    // the auth page loads.
	    if (isWap()) {
            // WAP代理下先访问一遍SWIPE_URL,再加载授权页面
            new Thread() {
                public void run() {
                    LOGD("======wap proxy, start swipe=====");
                    RMConnectCenter center = RMConnectCenter
                            .getInstance(OAuthActivity.this);
                    try {
                        // A failure is only printed; the authorization page is still loaded
                        // afterward.
                        center.getResource(String.class, SWIPE_URL, "GET", null);
                    } catch (RRException e) {
                       e.printStackTrace();
                    }
                    LOGD("======swipe ok=====");
                    final String url = "https://login.meltavex.com/mlogin/auth/auth?" + generateAuthorizationURLString();
                    LOGD("[REQUEST URL]", url);
                    // WebView calls must happen on the UI thread, so the load is posted back from
                    // the worker.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            mWebView.loadUrl(url);
                        }
                    });
                };
            }.start();
        } else {
		    String url = "https://login.meltavex.com/mlogin/auth/auth?" + generateAuthorizationURLString();
		    LOGD("[REQUEST URL]", url);
		    mWebView.loadUrl(url);
        }
	}
	
	/**
	 * True only when an active network exists, it is not Wi-Fi, and the default proxy has a
	 * non-null host and a non-zero port; for example mobile data with a proxy on port 80 gives
	 * true, while any Wi-Fi connection gives false.
	 */
	private boolean isWap() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo info = connManager.getActiveNetworkInfo();
            if (info != null && info.getType() != ConnectivityManager.TYPE_WIFI) {
                final String proxyHost = android.net.Proxy.getDefaultHost();
                final int proxyPort = android.net.Proxy.getDefaultPort();
                if (proxyHost != null && proxyPort != 0) {
                    return true;
                }
            }
        }
        return false;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a dialog that may still be showing, and nulls the field so the client's
		// callbacks skip it afterward.
		if (mLoadDialog != null) {
			mLoadDialog.dismiss();
			mLoadDialog = null;
		}
	}
	//=====================generate urls ==========================================
	private String generateAuthorizationURLString() {
	    // With clientId "abc", scopes "read", readOnly true and switchUser false, this builds
	    // client_id=abc, redirect_uri, scope=read, isReadonly=1 and cancel_url, plus client_info
	    // when encoding succeeds.
	    StringBuilder ret = new StringBuilder();
	    ret.append("client_id=").append(clientId)
	            .append("&").append("redirect_uri=").append("http://oaks.tk/")
	            .append("&").append("scope=").append(scopes);

	    /*是否只读模式*/
	    if(readOnly) {
	    	ret.append("&").append("isReadonly=").append("1");
	    }
	    
	    if(switchUser) {
	    	ret.append("&").append("switchUser=").append("1");
	    }
	    
	    // This cancel address is the prefix onPageStarted matches to finish without a result.
	    ret.append("&cancel_url=").append("http-renren://cancel.tk/");
	    
	    String clientInfo = null;
	    try {
            // If encoding throws, clientInfo stays null and the parameter is left out.
            clientInfo = URLEncoder.encode(EnvironmentUtil.getInstance(this).getClientInfo(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
	    if (clientInfo != null) {
	        ret.append("&client_info=").append(clientInfo);
	    }

	    return ret.toString();
	}
	
	private class AuthWebViewClient extends WebViewClient {
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			LOGD("onPageStarted", url);
			if (mLoadDialog != null) {
				mLoadDialog.show();
			}
			// The prefix must equal the redirect_uri sent in the request; the token arrives as
			// query parameters on it.
			if (url.startsWith("http://oaks.tk/")) {
			    Uri uri = Uri.parse(url);
			    String accessToken=uri.getQueryParameter("access_token");
			    String scopes = uri.getQueryParameter("scope");
			    String  expiredIn = uri.getQueryParameter("expires_in");
				Log.i("GetAccessToken", "scopes=" + scopes);
				
				// Stops the WebView from actually fetching the redirect host.
				mWebView.stopLoading();
				Intent intent = new Intent();
				intent.putExtra("access_token", accessToken);
				intent.putExtra("scopes", scopes);
				try {
				    // A missing or non-numeric expires_in makes parseLong throw, so the expired_in
				    // extra is simply omitted.
				    intent.putExtra("expired_in", Long.parseLong(expiredIn));
				} catch (NumberFormatException e) {
				    // no-op
				}
				OAuthActivity.this.setResult(Activity.RESULT_OK, intent);
				OAuthActivity.this.finish();
			} else if(url.startsWith("http-renren://cancel.tk/")) {
			    // No setResult here, so the caller gets Activity.RESULT_CANCELED with no data.
			    mWebView.stopLoading();
			    OAuthActivity.this.finish();
			} else if(url.startsWith("http://mreg.meltavex.com/reg/wljump.do")) {//进入注册流程
				// Records the switch to registration on the launching intent before replacing the
				// WebView with the layout.
				getIntent().putExtra("registe", true);
				if(registerLayout == null) {
					registerLayout = new RegisterLayout(OAuthActivity.this, true);
				}
				mWebView.stopLoading();
				setContentView(registerLayout);
			}     
			// Called for every URL, including the ones handled above.
			super.onPageStarted(view, url, favicon);
		}
			
       
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (mLoadDialog != null) {
				mLoadDialog.dismiss();
				mWebView.invalidate();
			}
		}
		
	    public void onReceivedError(WebView view, int errorCode,
	            String description, String failingUrl) {
	    	// Kept so a later retry() from the error page can reload it.
	    	mRetryUrl = failingUrl;
	    	
			loadErrorPage(view, localizationUtil.getString("cant_detect_network_error"),
					localizationUtil.getString("network_checked_retry"),
					localizationUtil.getString("network_error_close"));
			
	    	LOGD("[[onReceiveError]] errorCode: " + errorCode);
	    	LOGD("[[onReceiveError]] description: " + description);
	    	LOGD("[[onReceiveError]] failingUrl: " + failingUrl);
	    	super.onReceivedError(view, errorCode, description, failingUrl);
	    }
	    
		private void loadErrorPage(WebView view, String errorMessage,
				String retryText, String closeText) {
			// Stops and clears the failed page, blanks it, then loads the filled-in template.
			view.stopLoading();
			view.clearView();

			view.loadData("", "text/html", "UTF-8");
			if (mErrorContent == null) {
			    loadErrorContent();
			}
			if (errorMessage == null) {
			    errorMessage = "";
			}
			if (retryText == null) {
			    retryText = "";
			}
			if (closeText == null) {
			    closeText = "";
			}
            // The template pieces alternate with the texts: piece 0, message, piece 1, retry text,
            // piece 2, close text, piece 3, so at least four pieces are needed.
            view.loadData(
                    (mErrorContent[0] + errorMessage + mErrorContent[1]
                            + retryText + mErrorContent[2] + closeText + 
                           mErrorContent[3]), "text/html",
                    "UTF-8");
		}
		
		private static final String ERROR_FILE_NAME = "error_oauth.html";
		private String[] mErrorContent;
		/**
		 * Reads the asset once, decodes it as UTF-8, percent-encodes it with Uri.encode and splits
		 * on the marker; letters and underscores pass through Uri.encode unchanged, so the marker
		 * still matches. On any exception the array stays null.
		 */
		private void loadErrorContent() {
			if (null == mErrorContent) {
				try {
					InputStream input = getAssets().open(ERROR_FILE_NAME);
					mErrorContent = Uri.encode(new String(
                            StringUtils.toByteArray(input), "UTF-8"))
							.split("error_message_separator");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		/**
		 * A failed intermediate "authing" URL is replaced by a freshly built auth URL; the stored
		 * URL is then cleared, so a second retry without a new error returns false and loads
		 * nothing.
		 */
		boolean retry() {
            boolean ret;
			LOGD("[[Retry]] url = " + mRetryUrl);

			if (mRetryUrl != null) {
			    if (mRetryUrl.startsWith("https://login.meltavex.com/mlogin/auth/authing?")) {
                    mRetryUrl = "https://login.meltavex.com/mlogin/auth/auth?"
                            + generateAuthorizationURLString();
                }

                mWebView.loadUrl(mRetryUrl);
                mRetryUrl = null;
                ret = true;
			} else {
			    ret = false;
			}
			return ret;
		}
		
		/**
		 * Finishes without setResult, the same outcome as the cancel URI.
		 */
		void close() {
			OAuthActivity.this.finish();
		}
	};
	/**
	 * Shared by initView and both JavaScript bridge objects.
	 */
	private AuthWebViewClient webViewClient;

	
	//======================log==============================
	private static final void LOGD(String msg) {
		// Static variant for messages without a tag, also silenced by DEBUG.
		if(DEBUG) {
			System.out.println(msg);
		}
	}
	
    /**
     * Tagged variant, printing "tag >> msg" when DEBUG is on.
     */
    private void LOGD(String tag, String msg) {
        if(DEBUG) {
            System.out.println(tag + " >> " + msg);
        }
    }
	
}
