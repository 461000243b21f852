/*
 * Shows web-page adverts in PopupWindows holding a WebView, keyed by url in a static cache so a
 * later call or a timed message can dismiss them. Scheduling goes through one static Handler:
 * showDelayAdvert posts the arguments as a delayed message that ends in showAdvertContent, and
 * setAdvertContinueTime posts the url as a delayed message that ends in dismissAdvert. Links
 * clicked inside an advert can schedule another advert or close the current one through query
 * parameters. All state is static, so every caller shares the cache, the pending messages and the
 * last context passed in.
 */
package com.calnelor.zuojia.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.calnelor.zuojia.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;

/**
 * 广告辅助工具类
 * 
 */
public class AdvertAuxiliaryUtil {

	private static final String TAG = "AdvertUtil";

	/**
	 * 广告窗口的缓存容器
	 */
	private static HashMap<String, PopupWindow> cacheMap = new HashMap<String, PopupWindow>();
	/**
	 * 显示广告,延迟显示时间
	 */
	private final static int DELAY_SHOW_ADVERT = 0x0100;
	/**
	 * 广告显示延续时间
	 */
	private final static int ADVERT_CONTINUE_TIME = 0x0110;
	/**
	 * 广告显示处理句柄
	 */
	private static Handler handler = new Handler() {
		// Each message kind carries its own payload in obj, an AdvertBeans for a delayed show and
		// the url key for a timed dismissal, and each case replays the call that was deferred.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DELAY_SHOW_ADVERT:
				AdvertBeans ab = (AdvertBeans) msg.obj;
				showAdvertContent(ab.context, ab.width, ab.height, ab.xoff,
						ab.yoff, ab.url, ab.hasFocus);
				break;

			case ADVERT_CONTINUE_TIME:
				String urlKey = (String) msg.obj;
				dismissAdvert(urlKey);
				break;

			default:
				break;
			}
		}
	};

	/**
	 * 加载广告
	 * 
	 * @param context
	 *            上下文
	 * @param width
	 *            广告的宽
	 * @param height
	 *            广告的高
	 * @param xoff
	 *            广告的x方向偏移
	 * @param yoff
	 *            广告的y方向偏移
	 * @param url
	 *            广告地址
	 * @param hasFocus
	 *            是否获取焦点 ( true 点击广告以外区域消失,false则不可消失,除非被主动关闭
	 */
	public static void showAdvertContent(Context context, int width,
			int height, int xoff, int yoff, String url, boolean hasFocus) {
		// Stored before the url and network checks, so even a call that shows nothing changes the
		// context that the link and download handlers of adverts already on screen start
		// activities from.
		pubContext = context;
		

		// With an invalid url or no connection nothing is shown or cached, so a later timed
		// dismissal for this url only logs a warning.
		if (URLUtil.isValidUrl(url) && NetworkUtil.isConnected(context)) {
			
			
			
			final String mainUrl = url;// 记录当前广告的url,以做关闭当前广告用
			View contentView = LayoutInflater.from(context).inflate(
					R.layout.layout_advert_webview, null);// 得到View对象
			final WebView webView = (WebView) contentView
					.findViewById(R.id.advert_webView);
			final ProgressBar progressBar = (ProgressBar) contentView
					.findViewById(R.id.advert_progressBar);// 得到加载进度条
			webView.requestFocus();
			webView.setDownloadListener(new MyWebViewDownLoadListener());
			webView.requestFocusFromTouch();

			// 这个属性设置webView的背景颜色,这样可以得到透明背景
			webView.setBackgroundColor(0);
			WebSettings webSettings = webView.getSettings();
			// 启用javascript脚本
			webSettings.setJavaScriptEnabled(true);
			webSettings.setDatabaseEnabled(true);
			webSettings.setDomStorageEnabled(true);

			// 加载广告,并显示.
			PopupWindow popWindow = new PopupWindow(contentView, width, height,
					hasFocus);
			popWindow.setAnimationStyle(android.R.style.Animation_Activity);// 设置显示的动画
			// Letting the popup take input-method focus allows form fields in the advert page to
			// raise the soft keyboard.
			popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			popWindow.showAsDropDown(new View(context), xoff, yoff);
			// The order matters: the new window is shown, any window already cached under the same
			// url is dismissed, and only then is the new one stored; storing first would make this
			// call close the window just opened.
			dismissAdvert(url);// 先移除当前url对应的广告,然后在显示新的
			cacheMap.put(url, popWindow);

			webView.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					super.onProgressChanged(view, newProgress);
					// The bar is made visible again each time a new load starts below, so it shows
					// only while a page is loading.
					if (newProgress == 100) {
						progressBar.setVisibility(View.INVISIBLE);
					}
				}
			});

			webView.setWebViewClient(new WebViewClient() {
				/** 接收WebView错误请求 */
				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					super.onReceivedError(view, errorCode, description,
							failingUrl);
				}

				// Every navigation is consumed here, since each path returns true, and handled by
				// hand: the query string can schedule another advert or close this one, a matching
				// link goes to an external viewer, and anything else is loaded in this WebView.
				@Override
				public boolean shouldOverrideUrlLoading(WebView view,
						final String url) {
					YokaLog.d(TAG, "Web view jump to -> " + url);
					try {
						// A url without '?' yields no parameters, so such links are later loaded
						// inside the same WebView unless they are handed to an external viewer.
						String[] urlParameters = StringUtils.substringAfter(url, "?")
								.split("&");
						HashMap<String, String> urlParams = new HashMap<String, String>();
						for (String parameter : urlParameters) {
							String[] nameValue = parameter.split("=");
							// Pairs without '=' are dropped, and a later duplicate name overwrites
							// an earlier one.
							if (nameValue.length > 1)
								urlParams.put(nameValue[0], nameValue[1]);
						}

						String widthStr = urlParams.get("width");
						String heightStr = urlParams.get("height");
						String xStr = urlParams.get("x");
						String yStr = urlParams.get("y");
						String delayTimeStr = urlParams.get("delaytime");
						String continueTimeStr = urlParams.get("continuetime");
						String actionStr = urlParams.get("action");
						boolean advertIsClose = false;
						// Only the value close, in any letter case, marks the current advert for
						// closing; other actions are ignored.
						if (StringUtils.isNotEmpty(actionStr)) {
							if ("close".equalsIgnoreCase(actionStr))
								advertIsClose = true;
						}

						// A matching url is handed to an external viewer and is not loaded in
						// the WebView.
						if (url.endsWith(".mp4")
								|| url.endsWith("some other supported type")) {
							// The stored context may not be an Activity, and starting an activity
							// from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							i.setData(Uri.parse(url));
							pubContext.startActivity(i);
							return true;
						}

						// All six layout and timing values must be present; e.g.
						// ?width=300&height=250&x=0&y=10&delaytime=2&continuetime=5 shows a new
						// advert 2000 ms from now and dismisses it at 7000 ms, the times being
						// seconds multiplied by 1000.
						if (StringUtils.isNotEmpty(widthStr)
								&& StringUtils.isNotEmpty(heightStr)
								&& StringUtils.isNotEmpty(xStr)
								&& StringUtils.isNotEmpty(yStr)
								&& StringUtils.isNotEmpty(delayTimeStr)
								&& StringUtils.isNotEmpty(continueTimeStr)) {
							// The clicked url becomes both the new advert's page and its cache
							// key, and the new window is focusable whatever this one was.
							showDelayAdvertAndCycle(
									Integer.parseInt(delayTimeStr) * 1000,
									Integer.parseInt(continueTimeStr) * 1000,
									context, Integer.parseInt(widthStr),
									Integer.parseInt(heightStr),
									Integer.parseInt(xStr),
									Integer.parseInt(yStr), url, true);

							// Closing after scheduling lets one link replace the current advert
							// with a new one.
							if (advertIsClose)
								dismissAdvert(mainUrl);

							return true;
						} else if (advertIsClose) {
							dismissAdvert(mainUrl);
							return true;
						}

					} catch (Exception e) {
						// A non-numeric value makes Integer.parseInt throw; the error is logged
						// and the link falls through to load in this WebView.
						YokaLog.e(TAG, e.toString());
					}

					webView.loadUrl(url);
					progressBar.setVisibility(View.VISIBLE);
					return true;
				}
			});

			// Any video mimetype is re-tagged as video/mp4 before the view intent is sent, and a
			// missing handler app is logged rather than thrown.
			webView.setDownloadListener(new DownloadListener() {

				@Override
				public void onDownloadStart(String url, String userAgent,
						String contentDisposition, String mimetype,
						long contentLength) {
					YokaLog.d(TAG, "url------>" + url);
					YokaLog.d(TAG, "mimetype------>" + mimetype);
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					try {
						if (StringUtils.containsIgnoreCase(mimetype, "video/")) {
							intent.setDataAndType(Uri.parse(url), "video/mp4");
							YokaLog.d(TAG,
									"setDownloadListener------>当前是视频媒体文件");
						}
						pubContext.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						YokaLog.d(TAG,
								"Couldn't find activity to view mimetype: "
										+ mimetype);
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			webView.loadUrl(url);
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hands any download url to whatever app handles ACTION_VIEW for it, through the shared
	 * context.
	 */
	private static class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {

			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			pubContext.startActivity(intent);
		}

	}

	/**
	 * Holds the context from the most recent showAdvertContent call; all three intent launches in
	 * this class start activities from it.
	 */
	private static Context pubContext;

	/**
	 * 手动撤销一个已存在的广告
	 * 
	 * @param urlKey
	 */
	public static void dismissAdvert(String urlKey) {
		// An unknown url only logs a warning, so dismissing twice or dismissing an advert that was
		// never shown raises no error.
		if (cacheMap.containsKey(urlKey)) {
			cacheMap.get(urlKey).dismiss();// 移除窗口消息
			cacheMap.remove(urlKey);// 清除缓存
		} else {
			YokaLog.w(TAG,// 显示的警告
					"dismiss failure! cause: the current advertising does not exist");
		}

	}

	/**
	 * 手动撤销所有已存在的广告
	 */
	public static void dismissAllAdvert() {
		// Windows are dismissed during iteration and the map is cleared afterwards, because
		// removing entries inside the key-set loop would throw ConcurrentModificationException.
		Iterator<String> iter = cacheMap.keySet().iterator();
		while (iter.hasNext()) {
			String urlKey = iter.next();
			cacheMap.get(urlKey).dismiss();
		}
		cacheMap.clear();
		// This also drops pending timed dismissals, which no longer have windows to close.
		handler.removeCallbacksAndMessages(null);// 尚未显示的广告也不再显示
	}

	/**
	 * @desc 延迟显示广告
	 * @param delayMillis
	 *            延迟时间
	 * @param context
	 *            上下文
	 * @param width
	 *            广告的宽
	 * @param height
	 *            广告的高
	 * @param xoff
	 *            广告的x方向偏移
	 * @param yoff
	 *            广告的y方向偏移
	 * @param url
	 *            广告地址
	 * @param hasFocus
	 *            是否获取焦点 ( true 点击广告以外区域消失,false则不可消失,除非被主动关闭
	 * 
	 */
	public static void showDelayAdvert(int delayMillis, Context context,
			int width, int height, int xoff, int yoff, String url,
			boolean hasFocus) {
		// The arguments are packed into one object because a Message carries a single obj; even a
		// delay of 0 shows the advert only on a later pass of the message loop, not inside this
		// call.
		AdvertBeans advertBeans = new AdvertBeans();
		advertBeans.context = context;
		advertBeans.width = width;
		advertBeans.height = height;
		advertBeans.xoff = xoff;
		advertBeans.yoff = yoff;
		advertBeans.url = url;
		advertBeans.hasFocus = hasFocus;

		Message msg = new Message();
		msg.what = DELAY_SHOW_ADVERT;
		msg.obj = advertBeans;
		handler.sendMessageDelayed(msg, delayMillis);
	}

	/**
	 * @desc 延迟显示广告和持续时间
	 * @param delayMillis
	 *            延迟时间
	 * @param continueMillis
	 *            持续时间
	 * @param context
	 *            上下文
	 * @param width
	 *            广告的宽
	 * @param height
	 *            广告的高
	 * @param xoff
	 *            广告的x方向偏移
	 * @param yoff
	 *            广告的y方向偏移
	 * @param url
	 *            广告地址
	 * @param hasFocus
	 *            是否获取焦点 ( true 点击广告以外区域消失,false则不可消失,除非被主动关闭
	 * 
	 */
	public static void showDelayAdvertAndCycle(int delayMillis,
			int continueMillis, Context context, int width, int height,
			int xoff, int yoff, String url, boolean hasFocus) {
		// A non-positive display time means the advert is shown but never dismissed by a timer.
		if (continueMillis <= 0) {
			showDelayAdvert(delayMillis, context, width, height, xoff, yoff,
					url, hasFocus);
		} else {
			// The dismissal is timed from now, not from when the advert appears, so the delay is
			// added: delay 2000 and display 5000 give a dismissal at 7000 ms, about 5000 ms after
			// it shows.
			int cycleMillis = delayMillis + continueMillis;
			showDelayAdvert(delayMillis, context, width, height, xoff, yoff,
					url, hasFocus);

			setAdvertContinueTime(cycleMillis, url);
		}
	}

	/**
	 * @desc 设置广告的显示时间
	 * @param continueMillis
	 *            持续时间
	 * @param url
	 *            广告地址
	 * 
	 */
	public static void setAdvertContinueTime(int continueMillis, String url) {
		// The delay counts from this call, so callers pass delay plus display time, as
		// showDelayAdvertAndCycle does; the handler then calls dismissAdvert with the url key.
		Message msg = new Message();
		msg.what = ADVERT_CONTINUE_TIME;
		msg.obj = url;
		handler.sendMessageDelayed(msg, continueMillis);
	}

	/**
	 * 广告单位
	 * 
	 */
	private static class AdvertBeans implements Serializable {

		private static final long serialVersionUID = -5722105583919457908L;

		/**
		 * Mirrors the parameters of showAdvertContent one for one.
		 */
		Context context;
		int width;
		int height;
		int xoff;
		int yoff;
		String url;
		boolean hasFocus;
	}

}
