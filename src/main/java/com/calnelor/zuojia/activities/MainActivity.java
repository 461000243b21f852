/*
 * Hosts the app's three-tab shell. A TabHost's tabs launch the store, owned-magazine and settings
 * activities, and three ImageView buttons switch between them while swapping their highlighted
 * drawables. onCreate registers the activity with the application's activity stack and calls
 * instantiate, which builds the tabs and publishes the buttons and TabHost through a DataHolder on
 * the application so that child activities can repaint the bar. On every onStart it asks
 * AdvertisementUtil for ads. onLoadComplete then either reshows an InMobi banner already fetched
 * or requests one, and onAdRequestCompleted reveals it with its close button and traces each
 * advertisement.
 */
package com.calnelor.zuojia.activities;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.inmobi.androidsdk.IMAdListener;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;
import com.mobclick.android.MobclickAgent;
import com.calnelor.zuojia.R;
import com.calnelor.zuojia.application.MagazineApplication;
import com.calnelor.zuojia.entities.Advertisement;
import com.calnelor.zuojia.entities.DataHolder;
import com.calnelor.zuojia.utils.AdvertisementUtil;
import com.calnelor.zuojia.utils.InmobiTracer;
import com.calnelor.zuojia.utils.YokaLog;

import java.util.ArrayList;

/**
 * 封装了TabHost的MainActivity，包含了杂志商店、我的杂志、设置三个布局
 */
public class MainActivity extends TabActivity implements View.OnClickListener,IMAdListener,AdvertisementUtil.OnLoadListener {
	private static final String TAG = "MainActivity";

	private static final String TAG_MAGAZINE_STORE = "magazineStore";// 杂志商店
	private static final String TAG_MY_MAGAZINES = "myMagazines";// 我的杂志
	private static final String TAG_SETTINGS = "settings";// 设置、关于界面

	/**
	 * Built by constructIntent; each one becomes the content of its tab in instantiate.
	 */
	private Intent magazineStoreIntent;
	private Intent myMagazinesIntent;
	private Intent settingsIntent;
	
	private TabHost tabHost;

	private ImageView magazineStore;
	private ImageView myMagazines;
	private ImageView settings;

	private Context context;

	private MagazineApplication magazineApplication;
	
	private InmobiTracer inmobiTracer;
	private AdvertisementUtil advertisementUtil;
	/**
	 * Set only by onLoadComplete; the close click and onAdRequestCompleted iterate it to send one
	 * trace per advertisement.
	 */
	private ArrayList<Advertisement> advertisementsList;
	private ImageView inmobiClose;
	private IMAdView inmobiAdView;//广告控件最外层View
	private IMAdRequest inmobiAdRequest;//inmobi广告请求类
	/**
	 * Becomes true after the first successful InMobi response; from then on onLoadComplete makes
	 * the existing views visible again instead of asking for a new ad.
	 */
	private boolean showInmobi = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_main);
		MobclickAgent.onError(this);
		
		magazineApplication = (MagazineApplication) getApplication();
		
		magazineApplication.getActivityManager().pushActivity(this);// 把这个Activity放入栈中

		// Runs after pushActivity, so the activity is on the application's stack before any tab
		// activity is started.
		instantiate();
	}

	@SuppressWarnings("deprecation")
	public void instantiate() {
		// Set first because the InmobiTracer and AdvertisementUtil constructors and
		// constructIntent all read it.
		context = this;
		
		inmobiTracer = new InmobiTracer(context);

		advertisementUtil = new AdvertisementUtil(context);
		
		advertisementUtil.setOnLoadListener(this);
		
		// The tab specs built below read these Intent fields, so they have to be created before
		// the addTab calls.
		this.constructIntent();
		tabHost = this.getTabHost();// 实例化tabhost
		magazineStore = (ImageView) findViewById(R.id.magazines_store);
		myMagazines = (ImageView) findViewById(R.id.my_magazines);
		settings = (ImageView) findViewById(R.id.more_settings);

		magazineStore.setOnClickListener(this);
		myMagazines.setOnClickListener(this);
		settings.setOnClickListener(this);
		// 添加Tab，参数为：TAG、显示的LABEL、关联的Intent
		tabHost.addTab(this.constructTabSpec(TAG_MAGAZINE_STORE,
				TAG_MAGAZINE_STORE, magazineStoreIntent));
		tabHost.addTab(this.constructTabSpec(TAG_MY_MAGAZINES, TAG_MY_MAGAZINES,
				myMagazinesIntent));
		tabHost.addTab(this.constructTabSpec(TAG_SETTINGS, TAG_SETTINGS,
				settingsIntent));
		// Index 0 is the store tab, added first, and the drawables set below mark the same button
		// as selected.
		tabHost.setCurrentTab(0);

		// 初始化magazineApplication中的DataHolder对象
		DataHolder dataHolder = new DataHolder();
		dataHolder.setMagazineStore(magazineStore);
		dataHolder.setMyMagazines(myMagazines);
		dataHolder.setSettings(settings);
		dataHolder.setTabHost(tabHost);
		
		// Publishing the views on the application lets tab activities such as NewSettingsActivity
		// repaint these buttons in their onResume.
		magazineApplication.setDataHolder(dataHolder);
		
		// 设置图片的显示
		magazineStore.setImageResource(R.drawable.magazines_store_onclick_130);
		myMagazines.setImageResource(R.drawable.my_magazines_unclick_130);
		settings.setImageResource(R.drawable.more_settings_unclick_130);
		
		// Only the close button is looked up here; the ad view itself is found in onLoadComplete
		// when the first request is made.
		inmobiClose = (ImageView) findViewById(R.id.inmobiClose);
		inmobiClose.setOnClickListener(this);
	}
	/**
	 * 构建TAB
	 */
	public TabHost.TabSpec constructTabSpec(String tag, String label, Intent intent) {
		// The tag is what setCurrentTabByTag in onClick matches; here the label passed in is the
		// same string as the tag.
		return tabHost.newTabSpec(tag).setIndicator(label).setContent(intent);
	}

	/**
	 * 构建Intent
	 */
	public void constructIntent() {
		magazineStoreIntent = new Intent(context, MagazineStoreActivity.class);
		myMagazinesIntent = new Intent(context, MyMagazineActivity.class);
		settingsIntent = new Intent(context, NewSettingsActivity.class);
	}

	@Override
	public void onClick(View view) {
		// A tab button first repaints all three drawables through setImageResource, then switches
		// the tab by its tag; the close button hides the ad instead.
		switch (view.getId()) {
		case R.id.inmobiClose:
			/**
			 * 点击Inmobi广告的【×】，隐藏关闭按钮，隐藏广告，发送广告关闭的统计
			 */
			//先隐藏关闭按钮，再隐藏广告
			inmobiClose.setVisibility(View.INVISIBLE);
			inmobiAdView.setVisibility(View.INVISIBLE);
			
			for (Advertisement a : advertisementsList) {
				inmobiTracer.traceAD(a.getAdvertiseID() + "", "1");//Inmobi不展示，行为为【1】
			}
			break;
		case R.id.magazines_store:
			setImageResource(R.id.magazines_store);
			tabHost.setCurrentTabByTag(TAG_MAGAZINE_STORE);
			break;
		case R.id.my_magazines:
			setImageResource(R.id.my_magazines);
			tabHost.setCurrentTabByTag(TAG_MY_MAGAZINES);
			break;
		case R.id.more_settings:
			setImageResource(R.id.more_settings);
			tabHost.setCurrentTabByTag(TAG_SETTINGS);	
			break;
		}
	}

	/**
	 * 对于相应的TabButton设置相应的图片
	 * 
	 * @param viewId
	 *            TabButton的id
	 */
	public void setImageResource(int viewId) {
		// Exactly one button gets its onclick drawable and the other two get unclick ones; an id
		// not among the three leaves all images unchanged.
		switch(viewId) {
		case R.id.magazines_store:
			magazineStore.setImageResource(R.drawable.magazines_store_onclick_130);
			myMagazines.setImageResource(R.drawable.my_magazines_unclick_130);
			settings.setImageResource(R.drawable.more_settings_unclick_130);
			break;
		case R.id.my_magazines:
			magazineStore.setImageResource(R.drawable.magazines_store_unclick_130);
			myMagazines.setImageResource(R.drawable.my_magazines_onclick_130);
			settings.setImageResource(R.drawable.more_settings_unclick_130);
			break;
		case R.id.more_settings:
			magazineStore.setImageResource(R.drawable.magazines_store_unclick_130);
			myMagazines.setImageResource(R.drawable.my_magazines_unclick_130);
			settings.setImageResource(R.drawable.more_settings_onclick_130);
			break;
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so returning to this activity fetches the ad configuration again,
		// which ends in onLoadComplete or onLoadFail.
		advertisementUtil.openAdvertisement("3");//Inmobi广告类型为3
	}
    
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onAdRequestCompleted(IMAdView inmobiAdView) {
		YokaLog.d(TAG, "inmobi广告请求成功");
		inmobiClose.setVisibility(View.VISIBLE);
		inmobiAdView.setVisibility(View.VISIBLE);
		// Recorded so that a later onLoadComplete, after another onStart, reshows this ad instead
		// of requesting a new one.
		showInmobi = true;
		
		for (Advertisement a : advertisementsList) {
			inmobiTracer.traceAD(a.getAdvertiseID() + "", "2");//Inmobi请求成功，行为为【2】
		}
	}

	@Override
	public void onAdRequestFailed(IMAdView inmobiAdView,IMAdRequest.ErrorCode errorCode) {
		YokaLog.d(TAG, "inmobi广告请求失败------>" + errorCode);
	}

	@Override
	public void onDismissAdScreen(IMAdView inmobiAdView) {}

	@Override
	public void onLeaveApplication(IMAdView inmobiAdView) {}

	@Override
	public void onShowAdScreen(IMAdView inmobiAdView) {}
	/**
	 * 广告信息加载完毕，如果有广告，在当前界面加载Inmobi广告
	 */
	@Override
	public void onLoadComplete(ArrayList<Advertisement> advertisementsList) {
		// Kept for the trace loops in onClick and onAdRequestCompleted, which run after this list
		// arrives.
		this.advertisementsList = advertisementsList;
		
		YokaLog.d(TAG, "根据服务器回传信息当前展现inmobi广告");
		if(showInmobi) {//在当前所处界面请求过一次广告
			inmobiClose.setVisibility(View.VISIBLE);
			inmobiAdView.setVisibility(View.VISIBLE);
			for (Advertisement a : advertisementsList) {
				inmobiTracer.traceAD(a.getAdvertiseID() + "", "2");//【2】为广告请求成功
			}
			YokaLog.d(TAG, "重新展现inmobi广告");
			return;
		}
		// The view is looked up and given this listener and a fresh IMAdRequest before loadNewAd;
		// the result comes back through onAdRequestCompleted or onAdRequestFailed.
		inmobiAdView = (IMAdView) findViewById(R.id.inmobiAdView);
		inmobiAdView.setIMAdListener(this);
		inmobiAdRequest = new IMAdRequest();
		inmobiAdView.setIMAdRequest(inmobiAdRequest);
		inmobiAdView.loadNewAd();
		YokaLog.d(TAG, "请求inmobi广告");
	}

	@Override
	public void onLoadFail() {
		// Only logs; the ad views keep whatever visibility they already had.
		YokaLog.d(TAG, "根据服务器回传信息当前不展现inmobi广告");
	}
}
