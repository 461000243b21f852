// Stand-in for the old Baidu Map SDK (1.x/2.x) class com.baidu.mapapi.BMapManager (map renderer; not in any
// registry). No map tiles, no key check, no Baidu service: it only keeps
// the init/start/stop state that MapActivity checks.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	private Context mContext;
	private String mKey;
	private boolean mInited = false;
	private boolean mStarted = false;
	private MKLocationManager mLocationManager;

	public BMapManager(Context context) {
		mContext = context;
	}

	/** 保存key；替身不校验key */
	public boolean init(String key, MKGeneralListener listener) {
		// The listener is ignored here; Baidu's SDK reports its key check through it.
		mKey = key;
		mInited = key != null;
		return mInited;
	}

	public boolean start() {
		mStarted = mInited;
		return mStarted;
	}

	public boolean stop() {
		mStarted = false;
		return true;
	}

	public void destroy() {
		mStarted = false;
		mInited = false;
		mLocationManager = null;
	}

	public MKLocationManager getLocationManager() {
		if (mLocationManager == null) {
			mLocationManager = new MKLocationManager(mContext);
		}
		return mLocationManager;
	}

	boolean isInited() {
		return mInited;
	}

	boolean isStarted() {
		return mStarted;
	}
}
