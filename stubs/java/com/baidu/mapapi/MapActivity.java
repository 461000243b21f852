// Stand-in for the old Baidu Map SDK (1.x/2.x) class com.baidu.mapapi.MapActivity (map renderer; not in any
// registry). No map tiles, no key check, no Baidu service: a plain
// Activity that holds the BMapManager its MapViews use.
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {

	private BMapManager mManager;

	/** 管理器必须先init */
	public boolean initMapActivity(BMapManager manager) {
		if (manager == null || !manager.isInited()) {
			return false;
		}
		mManager = manager;
		return true;
	}

	BMapManager getMapManager() {
		return mManager;
	}

	protected abstract boolean isRouteDisplayed();
}
