/*
 * Checks that app start uploads the last known GPS location. The location manager shadow is given
 * an enabled GPS provider and a location before onCreate runs again. positions.log is then polled
 * for a line with longitude 121.4737 as alon and latitude 31.2304 as alat.
 */
package com.calnelor.zuojia.utils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.calnelor.zuojia.StandIn;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 地理位置上传（hi 104）：启动时取到位置就把经纬度以 alon/alat 发给服务器。
 */
@RunWith(RobolectricTestRunner.class)
public class PositionUtilTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		StandIn.server();
		StandIn.resetApp();
		app = RuntimeEnvironment.getApplication();
		StandIn.online(app);
	}

	@Test
	public void knownLocationReachesServerOnStart() throws Exception {
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(31.2304);
		here.setLongitude(121.4737);
		// Both are set before onCreate, because the upload uses the location known at start.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		app.onCreate();
		assertTrue("position not uploaded", StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				for (String line : StandIn.recorded("positions.log").split("\n")) {
					// The coordinates are matched as JSON strings in their decimal form.
					if (line.contains("\"alon\":\"121.4737\"") && line.contains("\"alat\":\"31.2304\"")) {
						return true;
					}
				}
				return false;
			}
		}, 20000));
	}
}
