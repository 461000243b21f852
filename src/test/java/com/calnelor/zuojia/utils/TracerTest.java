/*
 * Checks Tracer's usage logs. Every 30 traces fill one file under Directory.MAGAZINES/Logs with a
 * matching TABLE_LOG row. The next trace opens a new file and uploads the full ones. A successful
 * upload deletes their files and rows and raises a_id in YOKA_SP; a failed one leaves everything
 * for the next attempt. trace returns the file named by file_path, row checks LogDBUtil, and
 * uploaded finds this run's upload through a per-run mark.
 */
package com.calnelor.zuojia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.calnelor.zuojia.StandIn;
import com.calnelor.zuojia.constants.Directory;
import com.calnelor.zuojia.database.LogDBUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * 轨迹记录：每 30 条一个日志文件（Directory.MAGAZINES/Logs）和一行 TABLE_LOG，新开文件时把写满的文件上传（hi 14），
 * 上传成功删掉文件和记录，失败都留着下次再传。
 */
@RunWith(RobolectricTestRunner.class)
public class TracerTest {

	private Application app;
	private SharedPreferences sp;
	private Tracer tracer;
	/** A value no other run writes, to find this test's lines in usage-logs.log. */
	private String mark;

	@Before
	public void setUp() throws Exception {
		StandIn.server();
		StandIn.resetApp();
		app = RuntimeEnvironment.getApplication();
		StandIn.online(app);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		sp = app.getSharedPreferences("YOKA_SP", Context.MODE_PRIVATE);
		tracer = new Tracer(app);
		// A fresh mark per run tells this run's lines apart from others in the same
		// usage-logs.log.
		mark = "t" + System.nanoTime();
	}

	/** Traces "470,secs,mark,i" for i in [from, to), and returns the log file written last. */
	private File trace(int from, int to) {
		for (int i = from; i < to; i++) {
			tracer.trace("470", mark, String.valueOf(i));
		}
		// file_path names the file being written, so after the 31st trace it points at the new
		// file, not the full one.
		return new File(sp.getString("file_path", null));
	}

	private boolean row(File f) {
		return LogDBUtil.getInstance(app).exists(f.getPath());
	}

	/** The usage-logs.log line with this test's upload ("" when none came). */
	private String uploaded() throws Exception {
		for (String line : StandIn.recorded("usage-logs.log").split("\n")) {
			if (line.contains(mark)) {
				return line;
			}
		}
		return "";
	}

	private static int count(String s, String part) {
		// The -1 limit keeps trailing empty parts, so a match at the end still counts. For
		// example, "1,m,2,m," split on ",m," gives "1", "2" and "", so the count is 2.
		return s.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void tracesWrittenThenUploadedAndDeleted() throws Exception {
		final File full = trace(0, 30);
		assertEquals(new File(Directory.MAGAZINES, "Logs"), full.getParentFile());
		List<String> lines = Files.readAllLines(full.toPath(), StandardCharsets.UTF_8);
		assertEquals(30, lines.size());
		assertTrue(lines.get(0), lines.get(0).matches("470,\\d+," + mark + ",0"));
		assertTrue(row(full));

		// 第 31 条开新文件，上传写满的那个
		File current = trace(30, 31);
		assertNotEquals(full, current);
		assertTrue("full log not uploaded", StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !full.exists();
			}
		}, 20000));
		String sent = uploaded();
		// All 30 entries of the full file are sent under aId 0, and entry 30, which went into the
		// new file, is not.
		assertEquals(30, count(sent, "," + mark + ","));
		assertTrue(sent, sent.contains("\"aId\":\"0\""));
		assertFalse(sent.contains(mark + ",30"));
		assertFalse(row(full));
		assertTrue(row(current));
		assertEquals(1, Files.readAllLines(current.toPath(), StandardCharsets.UTF_8).size());
		// a_id goes from 0 to 1 only after a successful upload.
		assertEquals(1, sp.getInt("a_id", 0));
	}

	@Test
	public void failedUploadKeepsLogsForTheNext() throws Exception {
		File a = trace(0, 30);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// A null active network makes the device look offline while the 31st trace opens file b.
		shadowOf(cm).setActiveNetworkInfo(null);
		File b = trace(30, 31);
		assertTrue(StandIn.awaitTasks(20000));
		// 没传出去：文件和记录都在，计数不变
		assertTrue(a.exists() && b.exists());
		assertTrue(row(a) && row(b));
		assertEquals(0, sp.getInt("a_id", 0));
		assertEquals("", uploaded());

		// 下一次新开文件时两个写满的文件一起上传
		shadowOf(cm).setActiveNetworkInfo(online);
		// Traces 31 to 59 fill b to 30 lines, and trace 60 opens c. That uploads a and b together:
		// 60 entries, still under aId 0 because no upload had succeeded.
		trace(31, 60);
		File c = trace(60, 61);
		assertTrue(StandIn.awaitTasks(20000));
		String sent = uploaded();
		assertEquals(60, count(sent, "," + mark + ","));
		assertTrue(sent, sent.contains("\"aId\":\"0\""));
		assertFalse(a.exists() || b.exists() || row(a) || row(b));
		assertTrue(c.exists() && row(c));
		assertEquals(1, sp.getInt("a_id", 0));
	}
}
