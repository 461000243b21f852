// Stand-in for the old Baidu Map SDK (1.x/2.x) class com.baidu.mapapi.MKLocationManager (map renderer; not in any
// registry). No map tiles, no key check, no Baidu service: what
// BMapManager.getLocationManager returns; it reads the device's last known position.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class MKLocationManager {

	private Context mContext;

	MKLocationManager(Context context) {
		mContext = context;
	}

	/** 最近一次已知位置，没有则为null */
	public Location getLocationInfo() {
		LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		if (lm == null) {
			return null;
		}
		Location best = null;
		String[] providers = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };
		for (int i = 0; i < providers.length; i++) {
			Location l = null;
			try {
				l = lm.getLastKnownLocation(providers[i]);
			} catch (SecurityException e) {
			} catch (IllegalArgumentException e) {
			}
			if (l != null && (best == null || l.getTime() > best.getTime())) {
				best = l;
			}
		}
		return best;
	}

	/** 是否有启用的定位来源 */
	boolean hasEnabledProvider() {
		LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		if (lm == null) {
			return false;
		}
		try {
			return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
					|| lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
