package com.calnelor.zuojia;

import static org.junit.Assert.*;

import android.database.Cursor;
import org.robolectric.RuntimeEnvironment;
import com.calnelor.zuojia.database.DatabaseHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void server() throws Exception {
		StandIn.server();
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://mobservices.vendor.example/_standin/ping").openConnection();
		assertEquals(200, c.getResponseCode());
	}

	@Test
	public void schema() {
		DatabaseHelper h = DatabaseHelper.newInstance(RuntimeEnvironment.getApplication());
		Cursor c = h.getReadableDatabase().rawQuery("select name from sqlite_master where type='table'", null);
		StringBuilder sb = new StringBuilder();
		while (c.moveToNext()) sb.append(c.getString(0)).append(' ');
		System.out.println("TABLES " + sb);
		assertTrue(sb.toString().contains("TABLE_MAG"));
	}
}
