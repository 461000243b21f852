package com.calnelor.zuojia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.StandIn;
import com.calnelor.zuojia.constants.Directory;
import com.calnelor.zuojia.utils.SinaWeiboUtil;
import com.weibo.net.Weibo;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 15: binding a Sina Weibo account and sharing a page through the stand-in Weibo API.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		StandIn.server();
		StandIn.resetApp();
		StandIn.reset(Weibo.class);
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new SinaWeiboUtil().clearCacheFriends();
	}

	/**
	 * Opens page 1 of magazine 1301 in the reader (the page file as a download leaves it) and presses
	 * its share button; returns the page path and the screen the reader started.
	 */
	public static Intent pressShare(Application app, String[] pagePath) throws Exception {
		File dir = new File(Directory.MAGAZINES + "/1301");
		dir.mkdirs();
		File page = new File(dir, "p_001.jpg");
		Files.copy(new File("stubs/server/data/catalogue/1301/images/p_001.jpg").toPath(), page.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		pagePath[0] = page.getPath();
		Intent intent = new Intent(app, MagazineDetailActivity.class);
		intent.putExtra("magId", "1301");
		intent.putExtra("magTotalNum", 4);
		intent.putExtra("firstEnter", true);
		intent.putExtra("index", 0);
		MagazineDetailActivity reader = Robolectric.buildActivity(MagazineDetailActivity.class, intent).setup().get();
		reader.findViewById(R.id.share_button).performClick();
		return shadowOf(reader).getNextStartedActivity();
	}

	/** Posts the stand-in's authorize form as the login page would and returns where it redirects. */
	static String submitForm(String pageUrl, String fields) throws Exception {
		URL url = new URL(pageUrl);
		String action = pageUrl.substring(0, pageUrl.indexOf('?'));
		HttpURLConnection c = (HttpURLConnection) new URL(action).openConnection();
		c.setInstanceFollowRedirects(false);
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = c.getOutputStream();
		out.write((url.getQuery() + "&" + fields).getBytes("UTF-8"));
		out.close();
		int code = c.getResponseCode();
		String location = c.getHeaderField("Location");
		c.disconnect();
		assertEquals("authorize form did not redirect", 302, code);
		return location;
	}

	/** Presses bind on the account screen and returns the Weibo login page it opened. */
	static WeiboSinaLoginActivity bind(WeiboLogin130Activity account) {
		account.findViewById(R.id.weibo_sina_button).performClick();
		Intent login = shadowOf(account).getNextStartedActivity();
		assertNotNull("bind did not open the login page", login);
		assertEquals(WeiboSinaLoginActivity.class.getName(), login.getComponent().getClassName());
		return Robolectric.buildActivity(WeiboSinaLoginActivity.class, login).setup().get();
	}

	static WebView webView(Activity a) {
		return (WebView) a.findViewById(R.id.weibo_login_webview);
	}

	static WebViewClient client(Activity a) {
		return shadowOf(webView(a)).getWebViewClient();
	}

	@Test
	public void bindThenShareAPage() throws Exception {
		String[] page = new String[1];
		long ts = System.currentTimeMillis();
		Intent next = pressShare(app, page);
		System.out.println("T reader " + (System.currentTimeMillis() - ts));
		assertEquals(WeiboLogin130Activity.class.getName(), next.getComponent().getClassName());
		assertEquals(page[0], next.getStringExtra("imagePath"));
		WeiboLogin130Activity account = Robolectric.buildActivity(WeiboLogin130Activity.class, next).setup().get();

		WeiboSinaLoginActivity login = bind(account);
		String authorize = shadowOf(webView(login)).getLastLoadedUrl();
		assertTrue(authorize, authorize.startsWith("http://api.weibo.example/oauth2/authorize?"));
		System.out.println("T login " + (System.currentTimeMillis() - ts));
		String redirect = submitForm(authorize, "userId=editor%40weibo.example&passwd=weibo123");
		assertTrue(client(login).shouldOverrideUrlLoading(webView(login), redirect));
		assertTrue(login.isFinishing());
		assertTrue(StandIn.recorded("weibo-logins.log").contains("\"uid\":\"1900001\""));

		// the token is kept and the share screen opens for Sina with the page
		SinaWeiboUtil sina = SinaWeiboUtil.getInstance(app);
		assertEquals("2.00WbEditor1900001", sina.getEffectiveSinaToken());
		assertEquals("1900001", sina.getSinaUid());
		assertTrue(account.isFinishing());
		Intent shareIntent = shadowOf(account).getNextStartedActivity();
		assertEquals(WeiboShareActivity.class.getName(), shareIntent.getComponent().getClassName());
		final WeiboShareActivity share = Robolectric.buildActivity(WeiboShareActivity.class, shareIntent).setup().get();
		assertEquals(app.getString(R.string.weibo_page_share_title_sina),
				((TextView) share.findViewById(R.id.weibo_title_text)).getText().toString());

		// @friends from the account's friend list
		EditText edit = (EditText) share.findViewById(R.id.weibo_share_edit);
		edit.setText("这一页很好看 ");
		edit.setSelection(edit.length());
		long t0 = System.currentTimeMillis();
		share.findViewById(R.id.weibo_at_button).performClick();
		assertTrue("friends not shown", StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				return d != null && d.isShowing() && shadowOf(d).getItems() != null;
			}
		}, 20000));
		System.out.println("FRIENDS after " + (System.currentTimeMillis() - t0));
		AlertDialog friends = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(2, shadowOf(friends).getItems().length);
		assertEquals("莉莉爱旅行", shadowOf(friends).getItems()[0].toString());
		friends.getListView().performItemClick(null, 0, 0);
		friends.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		StandIn.run(0);
		assertEquals("这一页很好看 @莉莉爱旅行 ", edit.getText().toString());

		System.out.println("T send " + (System.currentTimeMillis() - ts));
		share.findViewById(R.id.weibo_send_button).performClick();
		assertTrue("upload not recorded", StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return StandIn.recorded("weibo-uploads.log").contains("1900001");
			}
		}, 20000));
		String upload = StandIn.recorded("weibo-uploads.log");
		assertTrue(upload, upload.contains("\"status\":\"这一页很好看 @莉莉爱旅行 \""));
		assertTrue(upload, upload.contains("\"bytes\":" + new File(page[0]).length()));
		assertTrue(share.isFinishing());
		System.out.println("T end " + (System.currentTimeMillis() - ts));
	}
}
