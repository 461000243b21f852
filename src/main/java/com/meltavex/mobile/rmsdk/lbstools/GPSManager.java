/*
 * Wraps the system LocationManager as a process-wide singleton that reports whether GPS or network
 * positioning is on, starts and stops updates for a caller's listener, and picks the newer of the
 * two last-known fixes. startGPS stores the listener and posts two messages, and the handler then
 * registers that listener with both providers. The same listener must be passed to stopGPS to end
 * updates.
 */
package com.meltavex.mobile.rmsdk.lbstools;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;

public class GPSManager {

	private static GPSManager			mInstance;
	private static final String		TAG						= "GPSManager";
	private LocationManager			mLm;
	private LocationListener			mListener;

	/**
	 * Made with the no-argument Handler constructor, so it runs on the Looper of the thread that
	 * first calls getInstance. Registrations use a 2000 ms minimum interval and a 1000 m minimum
	 * distance, and a failure of the network one is printed and ignored.
	 */
	private Handler					handler				= new Handler() {
															public void handleMessage(Message msg) {
																super.handleMessage(msg);
																switch (msg.what) {
																case 0:
																	mLm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 1000,
																			mListener);
																	break;
																case 1:
																	try {
																		mLm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000,
																				1000, mListener);
																	} catch (Exception e) {
																		e.printStackTrace();
																	}
																	break;
																}
															}
														};

	private GPSManager(Context context) {
		mLm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static GPSManager getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new GPSManager(context);
		}
		return mInstance;
	}

	public boolean isGPSEnable() {
		if (mLm == null) {
			return false;
		}
		return mLm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public boolean isGPSOrNetworkProviderEnable() {

		boolean isGPSOrNetworkProviderEnable = false;

		if (mLm != null) {
			isGPSOrNetworkProviderEnable = (mLm.isProviderEnabled(LocationManager.GPS_PROVIDER) || mLm
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
		}

		return isGPSOrNetworkProviderEnable;
	}

	public void startGPS(LocationListener listener) {

		if (mLm == null) {
			// With no LocationManager, the listener gets one null location at once and nothing is
			// registered.
			listener.onLocationChanged((Location) null);
			return;
		}
		this.mListener = listener;
		handler.sendEmptyMessage(0);
		handler.sendEmptyMessage(1);
	}

	public Location getLastLocation() {
		Location locGPS = null;
		Location locNet = null;

		locGPS = mLm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		locNet = mLm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

		if (locGPS != null && locNet != null) {
			// A strictly newer GPS time wins, and equal times pick network: GPS at 5000 ms and
			// network at 5000 ms returns the network fix.
			if (locGPS.getTime() > locNet.getTime())
				return locGPS;
			else
				return locNet;
		} else if (locGPS != null) {
			return locGPS;
		} else if (locNet != null) {
			return locNet;
		} else
			return null;
	}

	public void stopGPS(LocationListener listener) {
		try {
			if (mLm != null) {
				mLm.removeUpdates(listener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
