/*
 * Shows the entrance ad link in a full-screen WebView. Once the user backs out past the first
 * page, it opens the main screen and closes itself.
 */
package com.calnelor.zuojia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 入口广告的内置浏览器：显示广告链接（extra "url"），关闭时进入主界面。
 */
public class EntranceAdWebViewActivity extends BaseActivity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		setContentView(webView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		// A plain WebViewClient keeps clicked links loading inside this WebView instead of handing
		// them to another app, and that builds the history that onBackPressed walks back through.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
			return;
		}
		// 广告页点击后入口广告页已关闭，由此进入主界面
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
