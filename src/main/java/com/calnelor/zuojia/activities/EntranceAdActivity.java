/*
 * Shows a full-screen entrance advertisement, passed in as the "entranceAd" extra, from an image
 * already saved on the device, then moves on to MainActivity. Loading reports the ad's show URL to
 * the tracers, and a delayed CLOSE message ends the screen after the stored show time. If the ad
 * type allows it, tapping the image reports the click URL and opens the link in a web view or the
 * browser. Both exit and onClick lead out, and the adClicked flag keeps a late timer from starting
 * MainActivity a second time. A missing intent, ad or local image goes straight to exit.
 */
package com.calnelor.zuojia.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.constants.Directory;
import com.calnelor.zuojia.entities.DeviceInfo;
import com.calnelor.zuojia.entities.EntranceAd;
import com.calnelor.zuojia.entities.EntranceAdTracerParam;
import com.calnelor.zuojia.utils.AdPicCutter;
import com.calnelor.zuojia.utils.BitmapUtil;
import com.calnelor.zuojia.utils.DeviceInfoUtil;
import com.calnelor.zuojia.utils.EntranceAdTracer;
import com.calnelor.zuojia.utils.EntranceAdYokaTracer;
import com.calnelor.zuojia.utils.YokaLog;

import org.apache.commons.lang3.StringUtils;

public class EntranceAdActivity extends BaseActivity implements View.OnClickListener,Handler.Callback{
	private static final String TAG = "EntranceAdActivity";
	private EntranceAd entranceAd;
	private ImageView imageView;
	private Handler handler;
	private Context context;
	private Bitmap adBitmap;
	
	private SharedPreferences sp;
	/**
	 * Message code for the display timer; handleMessage acts on it and onDestroy removes it.
	 */
	private static final int CLOSE = -1;
	private String showTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_entrance_ad);
		instantiate();
	}
	
	private void instantiate(){
		context = EntranceAdActivity.this;
		handler = new Handler(this);
		sp = getSharedPreferences("YOKA_SP", Context.MODE_PRIVATE);
		// Show time in milliseconds, stored as a string; with none saved, the ad stays for 3000
		// ms. The value must be numeric, or Long.valueOf throws when the timer is set.
		showTime = sp.getString("entrance_ad_show_time", "3000");
 		
		Intent intent = getIntent();
		if(intent != null){
			entranceAd = (EntranceAd) intent.getSerializableExtra("entranceAd");
			if(entranceAd != null){
				imageView = (ImageView) findViewById(R.id.entrance_ad_bg);
				String phourl = entranceAd.getPhourl();
				// The local file name is the last path part of the URL: ".../img/a.jpg" gives
				// "a.jpg". With no slash, lastIndexOf returns -1 and the whole URL is used.
				String imageName = phourl.substring(phourl.lastIndexOf("/")+1, phourl.length());
				String adPath = Directory.ENTRANCE_AD + imageName;
				Bitmap bitmap = BitmapUtil.loadLocalBitmap(context, adPath);
				if(bitmap !=null){
					DeviceInfo devInfo = DeviceInfoUtil.getDeviceInfo(context);
					// The image is cut to the screen size before it is shown; the result is kept
					// so onDestroy can recycle it.
					adBitmap = AdPicCutter.getAdPic4bm(bitmap, devInfo.getScreenWidth(), devInfo.getScreenHeight());
					imageView.setImageBitmap(adBitmap);
					//处理showurl
					String showUrlString = entranceAd.getAdurl() == null ? null : entranceAd.getAdurl().getShowUrl();
					// With a show URL, both tracers get it; without one, only the Yoka tracer is
					// called, with an empty URL. The ad id must be numeric, or parseInt throws.
					if(StringUtils.isNotBlank(showUrlString)){
						
						new EntranceAdTracer(context).execute(showUrlString);
						YokaLog.d(TAG, "请求ID为--->"+entranceAd.getId()+"<---的showurl--->" + showUrlString);
						
						new EntranceAdYokaTracer(context).execute(new EntranceAdTracerParam(
								Integer.parseInt(entranceAd.getId()), showUrlString, EntranceAdTracerParam.TRACE_SHOW));
						
					} else {						
						new EntranceAdYokaTracer(context).execute(new EntranceAdTracerParam(
								Integer.parseInt(entranceAd.getId()), "", EntranceAdTracerParam.TRACE_SHOW));
					}
					
					//通过的ptype判断广告的类型
					String linkUrl = entranceAd.getLinkurl();
					int ptype = Integer.parseInt(entranceAd.getPtype());
					// Type 2 gets no click listener; any other type is clickable only when it has
					// a non-blank link.
					switch(ptype){
					case 2:
						//应用商店
						break;
					default:
						if(StringUtils.isNotBlank(linkUrl)){
							imageView.setOnClickListener(this);
						}
						break;
					}
					
					handler.sendEmptyMessageDelayed(CLOSE, Long.valueOf(showTime));
				}else{
					YokaLog.d(TAG, "本地没有入口广告的图片");
					exit();
				}
			}else{
				exit();
			}
		}else{
			exit();
		}
	}

	/**
	 * Set when the ad is tapped, so a later exit only finishes instead of starting MainActivity
	 * again.
	 */
	private boolean adClicked;
	@Override
	public void onClick(View v) {
		adClicked = true;
		Intent intent = null;
		
		//根据入口广告的类型启动对应的Activity进行广告内容的展示
		int ptype = Integer.parseInt(entranceAd.getPtype());
		// Type 1 opens the link in the built-in web view. Type 3 starts MainActivity and then
		// hands the link to a VIEW intent, so leaving the browser returns to the main screen.
		switch(ptype){
		case 1:
			//WebView内置浏览器
			intent = new Intent(this, EntranceAdWebViewActivity.class);
			intent.putExtra("url", entranceAd.getLinkurl());
			break;
		case 2:
			//应用商店
			break;
		case 3:
			//手机默认浏览器
			startActivity(new Intent(this, MainActivity.class));
			intent = new Intent();        
	        intent.setAction("android.intent.action.VIEW");    
	        Uri content_url = Uri.parse(entranceAd.getLinkurl());   
	        intent.setData(content_url);  
			break;
		}
		
		//处理clickurl
		String clickUrlString = entranceAd.getAdurl() == null ? null : entranceAd.getAdurl().getClickUrl();
		if(StringUtils.isNotBlank(clickUrlString)){
			
			new EntranceAdTracer(context).execute(clickUrlString);
			YokaLog.d(TAG, "请求ID为--->"+entranceAd.getId()+"<---的clickurl--->" + clickUrlString);
			
			new EntranceAdYokaTracer(context).execute(new EntranceAdTracerParam(
					Integer.parseInt(entranceAd.getId()), clickUrlString, EntranceAdTracerParam.TRACE_CLICK));
			
		} else {			
			
			new EntranceAdYokaTracer(context).execute(new EntranceAdTracerParam(
					Integer.parseInt(entranceAd.getId()), "", EntranceAdTracerParam.TRACE_CLICK));
		}
		
		startActivity(intent);
		finish();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what){
		case CLOSE:
			exit();
			break;
		}
		// Returning false lets the Handler's own handleMessage run too, which adds nothing for a
		// plain Handler.
		return false;
	}
	
	@Override
	public void onBackPressed() {
		// Back is swallowed: the ad stays until the timer fires or the image is tapped.
		YokaLog.d(TAG, "广告页面点击返回键");
	}
	
	private void exit(){
		if(adClicked){
			finish();
		} else {			
			Intent intent = new Intent(this,MainActivity.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		YokaLog.d(TAG, "销毁广告展示页");
		// Removing a pending CLOSE keeps exit from running after the activity is gone.
		if(handler.hasMessages(CLOSE)){
			handler.removeMessages(CLOSE);
			handler = null;
		} else {			
			handler = null;
		}
		
		if(adBitmap != null && !adBitmap.isRecycled()){
			// The view lets go of the bitmap before it is recycled, so it never draws a recycled
			// bitmap.
			imageView.setImageBitmap(null);
			adBitmap.recycle();
			YokaLog.d(TAG, "回收广告图片");
		}
	}
}
