/*
 * Checks device registration at app start. The result is stored in YOKA_SP under REGISTER_STATE,
 * and registration runs again on a later start only while the stored result is a failure. The
 * app's own start fails, a device id set on the TelephonyManager shadow lets the next onCreate
 * succeed, and a third onCreate must not send the imei again.
 */
package com.calnelor.zuojia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.calnelor.zuojia.StandIn;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 设备注册（hi 11）：启动时注册一次，结果存在 register_state；失败的下次启动再试，成功后不再注册。
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterDeviceInfoUtilTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		StandIn.server();
		StandIn.resetApp();
		app = RuntimeEnvironment.getApplication();
		StandIn.online(app);
	}

	@Test
	public void registersOnceAcrossStarts() throws Exception {
		final SharedPreferences sp = app.getSharedPreferences("YOKA_SP", Context.MODE_PRIVATE);
		// 应用自己的启动没注册上（Robolectric 默认网络没有类型名，也没有串号），记下失败
		assertTrue(StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return sp.contains(RegisterDeviceInfoUtil.REGISTER_STATE);
			}
		}, 20000));
		assertEquals(RegisterDeviceInfoUtil.REGISTER_FAILED, sp.getInt(RegisterDeviceInfoUtil.REGISTER_STATE, -1));

		// 有串号后的下一次启动重试并注册成功
		final String imei = "35" + System.nanoTime();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
		app.onCreate();
		assertTrue(StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return sp.getInt(RegisterDeviceInfoUtil.REGISTER_STATE, -1) == RegisterDeviceInfoUtil.REGISTER_SUCCESS;
			}
		}, 20000));
		String imeiField = "\"imei\":\"" + imei + "\"";
		assertTrue(StandIn.recorded("registrations.log").contains(imeiField));

		// 再次启动不再注册
		app.onCreate();
		// Pending tasks finish first, so any registration the third start would send has already
		// reached the log.
		assertTrue(StandIn.awaitTasks(20000));
		String all = StandIn.recorded("registrations.log");
		// The first and last index are equal only when the imei field appears exactly once.
		assertEquals(all.indexOf(imeiField), all.lastIndexOf(imeiField));
		assertEquals(RegisterDeviceInfoUtil.REGISTER_SUCCESS, sp.getInt(RegisterDeviceInfoUtil.REGISTER_STATE, -1));
	}
}
