/*
 * Browser screen that opens a web address passed in the intent and shows a magazine page thumbnail
 * as its close button. onCreate wires the toolbar buttons to mListener and configures the WebView,
 * keeping link navigation inside it and handing downloads to other apps. onResume rebuilds the
 * thumbnail from a file under Directory.MAGAZINES. It then loads either the intent URL or the page
 * that was showing when the activity last paused or stopped, which is tracked in gobackUrl.
 * onDestroy tears down the WebView, resets gobackUrl and recycles the bitmaps.
 */
package com.calnelor.zuojia.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.mobclick.android.MobclickAgent;
import com.calnelor.zuojia.R;
import com.calnelor.zuojia.constants.Directory;
import com.calnelor.zuojia.utils.BitmapUtil;
import com.calnelor.zuojia.utils.Num2Str;
import com.calnelor.zuojia.utils.Tracer;
import com.calnelor.zuojia.utils.YokaLog;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class HotWebView extends BaseActivity {
	
	private static final String TAG = "HotWebView";
	private WebView webView;
	private ImageView pageImage,goBack,goForward,refresh;
	/**
	 * gobackUrl starts as the text "null", which onResume treats the same as a real null: both
	 * mean load the intent's webUrl.
	 */
	private String WebUrl,gobackUrl="null";
	private Bitmap bm;
	private Bitmap resizeBmp;
	private Tracer tracer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_hot_web_view);
		MobclickAgent.onError(this);	//崩溃日志
		tracer = new Tracer(HotWebView.this);
		webView = (WebView) findViewById(R.id.web_view);
		
		pageImage = (ImageView) findViewById(R.id.page_image);
		pageImage.setOnClickListener(mListener);
		
		goBack = (ImageView) findViewById(R.id.go_back);
		goBack.setOnClickListener(mListener);
		
		goForward = (ImageView) findViewById(R.id.go_forward);
		goForward.setOnClickListener(mListener);
		
		refresh = (ImageView) findViewById(R.id.refresh);
		refresh.setOnClickListener(mListener);
		
		webView.requestFocus();
		webView.requestFocusFromTouch();
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);// 支持javascript的设置
		webSettings.setBuiltInZoomControls(true);// 设置是否显示缩放进度条,设置为true表示该按钮可以被使用,否则不使用,默认为不显示,也就是不能缩放
		webSettings.setSupportZoom(true);
		// 设置是否可以访问本地文件
		webSettings.setAllowFileAccess(false);
		// 启用数据库存储
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setPluginsEnabled(true);
		webSettings.setUserAgent(0);
		webView.setDownloadListener(new DownloadListener() {
	        @Override
	        public void onDownloadStart(String url, String userAgent, String contentDisposition,
	                String mimetype, long contentLength) {
	        	YokaLog.d(TAG, "url------>" + url);
	        	YokaLog.d(TAG, "mimetype------>" + mimetype);
	            // Downloads are not fetched here; the URL is offered to whatever app handles
	            // ACTION_VIEW, and if none exists the exception is only logged.
	            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	            try {
	            	// Any mime type containing "video/", for example "video/3gpp", is relabelled
	            	// video/mp4 so the intent is matched by video players.
	            	if (StringUtils.containsIgnoreCase(mimetype, "video/")) {
	            		intent.setDataAndType(Uri.parse(url), "video/mp4");
	            		YokaLog.d(TAG, "setDownloadListener------>当前是视频媒体文件");
					}
	            	startActivity(intent);
	            } catch (ActivityNotFoundException ex) {
	            	YokaLog.d(TAG, "Couldn't find activity to view mimetype: "+mimetype);
	            	ex.printStackTrace();
	            } catch (Exception e) {
					e.printStackTrace();
				}
	        }
	    });
		
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after loading the URL in this same view keeps every link inside
				// this screen instead of opening an external browser.
				view.loadUrl(url);
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The page stays hidden until loading passes 80 percent: a progress of 80 keeps it
				// invisible, 81 shows it.
				if (newProgress > 80) {
					webView.setVisibility(View.VISIBLE);
				} else {
					webView.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		String magId = getIntent().getStringExtra("magId");
		// Thumbnail path is <MAGAZINES>/<magId>/p_<page>.jpg, where the page number is first
		// passed through Num2Str.num2Str with '0' and 3.
		String pageNumber=Num2Str.num2Str(getIntent().getStringExtra("pageNumber"),'0',3);
		String path=Directory.MAGAZINES + "/" + magId + "/" + "p_" + pageNumber + ".jpg";
		
		File f = new File(path);
		bm=BitmapUtil.getBitmapAutoFitByPathForNormal(f, 54, 54);
		Matrix matrix = new Matrix(); 
		// Keeps the width and scales the height to 70 percent; a 54x54 bitmap, for instance, comes
		// out about 54x38.
		matrix.postScale(1F, .7F);
		resizeBmp = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
		pageImage.setImageBitmap(resizeBmp);
		
		// After a pause or stop, gobackUrl holds the last page shown, so returning resumes there;
		// if getUrl() returned null, the intent URL is used again.
		if (gobackUrl == null || gobackUrl.equals("null")) {
			WebUrl = getIntent().getStringExtra("webUrl");
		}else {
			WebUrl = gobackUrl;
		}
		webView.loadUrl(WebUrl);
		
	}
	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		// Saved here and again in onStop so onResume can reopen the page the user was on.
		gobackUrl = webView.getUrl();
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		gobackUrl = webView.getUrl();
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		// WebView teardown, the gobackUrl reset and bitmap recycling run after the superclass
		// call; the isRecycled checks skip bitmaps that were already recycled.
		super.onDestroy();
		webView.setVisibility(View.GONE);
		webView.destroy();
		gobackUrl="null";
		if(!bm.isRecycled()){
			bm.recycle();
		}
		if(!resizeBmp.isRecycled()){
			resizeBmp.recycle();
		}
	}

	

	/**
	 * Back and forward step through the WebView's history, refresh reloads the page, and tapping
	 * the page thumbnail closes the screen; any other id is ignored.
	 */
	View.OnClickListener mListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.go_back:
				webView.goBack();
				break;
			case R.id.go_forward:
				webView.goForward();
				break;
			case R.id.refresh:
				tracer.trace("578");
				webView.reload();
				break;
			case R.id.page_image:
				tracer.trace("579");
				exitCurrentActivity(HotWebView.this);
				break;
			
			}
		}
	};

}
