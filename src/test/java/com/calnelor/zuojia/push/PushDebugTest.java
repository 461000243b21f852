package com.calnelor.zuojia.push;

import android.app.Application;
import android.content.Intent;
import com.calnelor.zuojia.StandIn;
import com.calnelor.zuojia.utils.PushUtil;
import com.calnelor.zuojia.utils.HeaderUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushDebugTest {
	@Test
	public void debug() throws Exception {
		StandIn.server();
		StandIn.resetApp();
		Application app = RuntimeEnvironment.getApplication();
		System.out.println("DBG addr " + java.net.InetAddress.getByName("gateway.push.vendor.example"));
		try {
			java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://gateway.push.vendor.example/_standin/ping").openConnection();
			System.out.println("DBG ping " + c.getResponseCode());
		} catch (Throwable t) { t.printStackTrace(System.out); }
		try {
			org.apache.http.client.HttpClient hc = new org.apache.http.impl.client.DefaultHttpClient();
			org.apache.http.HttpResponse r = hc.execute(new org.apache.http.client.methods.HttpGet("http://gateway.push.vendor.example/_standin/ping"));
			System.out.println("DBG apache ping " + r.getStatusLine());
		} catch (Throwable t) { t.printStackTrace(System.out); }
		System.out.println("DBG header " + HeaderUtil.constructHeader(app, new java.util.HashMap<String, String>(), null, com.calnelor.zuojia.constants.InterfaceType.PUSH_MESSAGE));
		try {
			System.out.println("DBG resp " + PushUtil.newInstance(app).getServerResponse());
		} catch (Throwable t) { t.printStackTrace(System.out); }
	}
}
