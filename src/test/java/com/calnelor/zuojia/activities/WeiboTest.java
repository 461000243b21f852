/*
 * Drives the Sina Weibo bind-and-share flow under Robolectric. The reader's share button opens the
 * account screen, and bind opens the login activity, whose WebView loads an authorize URL. The
 * code then posts that form itself over HTTP and passes the returned redirect to the page's
 * WebViewClient, as the page would on submit. The static helpers are shared steps: bind must run
 * before webView and client, because the WebView and its client only exist once the login activity
 * is set up. setUp calls StandIn's reset hooks and clears SinaWeiboUtil's cached friends, so
 * tokens and friend lists do not carry over between tests.
 */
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
 * Binding a Sina Weibo account and sharing a page through the stand-in Weibo API.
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
		// The page image is written under Directory.MAGAZINES, so code that checks the external
		// storage state before touching that directory must see it as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Clearing the cache makes the @ button load the friend list again, which
		// bindThenShareAPage expects to arrive as a dialog with exactly two items.
		new SinaWeiboUtil().clearCacheFriends();
	}

	/**
	 * Opens page 1 of magazine 1301 in the reader (the page file as a download leaves it) and presses
	 * its share button; returns the page path and the screen the reader started.
	 */
	public static Intent pressShare(Application app, String[] pagePath) throws Exception {
		// The one-element array works as an out-parameter, so the caller gets the page path as
		// well as the returned Intent.
		pagePath[0] = pagePath();
		Intent intent = new Intent(app, MagazineDetailActivity.class);
		intent.putExtra("magId", "1301");
		intent.putExtra("magTotalNum", 4);
		intent.putExtra("firstEnter", true);
		// index 0 with magTotalNum 4 opens the first of four pages, which is the p_001.jpg file
		// that pagePath has just copied into place.
		intent.putExtra("index", 0);
		MagazineDetailActivity reader = Robolectric.buildActivity(MagazineDetailActivity.class, intent).setup().get();
		reader.findViewById(R.id.share_button).performClick();
		// This is whatever the reader started on share; callers expect a WeiboLogin130Activity
		// that carries the page path as imagePath.
		return shadowOf(reader).getNextStartedActivity();
	}

	/** Page 1 of magazine 1301 where a download leaves it; returns its path. */
	public static String pagePath() throws Exception {
		File dir = new File(Directory.MAGAZINES + "/1301");
		dir.mkdirs();
		File page = new File(dir, "p_001.jpg");
		// REPLACE_EXISTING lets the copy run again when the file is already there from an earlier
		// call or test; without it Files.copy throws FileAlreadyExistsException.
		Files.copy(new File("stubs/server/data/catalogue/1301/images/p_001.jpg").toPath(), page.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		return page.getPath();
	}

	/** Posts the stand-in's authorize form as the login page would and returns where it redirects. */
	static String submitForm(String pageUrl, String fields) throws Exception {
		URL url = new URL(pageUrl);
		String action = pageUrl.substring(0, pageUrl.indexOf('?'));
		HttpURLConnection c = (HttpURLConnection) new URL(action).openConnection();
		// Redirects are not followed, so the 302 and its Location header can be read here; the
		// caller hands that target to the WebViewClient instead of loading it.
		c.setInstanceFollowRedirects(false);
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = c.getOutputStream();
		// The body is the authorize query plus the extra fields. The fields must already be
		// URL-encoded, as in editor%40weibo.example for the @.
		out.write((url.getQuery() + "&" + fields).getBytes("UTF-8"));
		out.close();
		int code = c.getResponseCode();
		String location = c.getHeaderField("Location");
		c.disconnect();
		// The status and Location header are read before disconnect; the assertion comes
		// afterwards, so the connection is released even when it fails.
		assertEquals("authorize form did not redirect", HttpURLConnection.HTTP_MOVED_TEMP, code);
		return location;
	}

	/** Presses bind on the account screen and returns the Weibo login page it opened. */
	static WeiboSinaLoginActivity bind(WeiboLogin130Activity account) {
		account.findViewById(R.id.weibo_sina_button).performClick();
		Intent login = shadowOf(account).getNextStartedActivity();
		assertNotNull("bind did not open the login page", login);
		assertEquals(WeiboSinaLoginActivity.class.getName(), login.getComponent().getClassName());
		// The login activity is built from the exact Intent the account screen started, so any
		// extras that screen sets reach it.
		return Robolectric.buildActivity(WeiboSinaLoginActivity.class, login).setup().get();
	}

	static WebView webView(Activity a) {
		return (WebView) a.findViewById(R.id.weibo_login_webview);
	}

	static WebViewClient client(Activity a) {
		// The client is the one the login activity installed on its WebView, so calling it
		// directly runs that activity's own redirect handling.
		return shadowOf(webView(a)).getWebViewClient();
	}

	@Test
	public void bindThenShareAPage() throws Exception {
		String[] page = new String[1];
		Intent next = pressShare(app, page);
		assertEquals(WeiboLogin130Activity.class.getName(), next.getComponent().getClassName());
		assertEquals(page[0], next.getStringExtra("imagePath"));
		WeiboLogin130Activity account = Robolectric.buildActivity(WeiboLogin130Activity.class, next).setup().get();

		WeiboSinaLoginActivity login = bind(account);
		// The login page is expected to have loaded the OAuth2 authorize URL, whose query
		// submitForm resends together with the credentials.
		String authorize = shadowOf(webView(login)).getLastLoadedUrl();
		assertTrue(authorize, authorize.startsWith("http://api.weibo.example/oauth2/authorize?"));
		String redirect = submitForm(authorize, "userId=editor%40weibo.example&passwd=weibo123");
		// true means the client took over the redirect instead of letting the WebView load it;
		// handling it finishes the login page and records the login with uid 1900001.
		assertTrue(client(login).shouldOverrideUrlLoading(webView(login), redirect));
		assertTrue(login.isFinishing());
		assertTrue(StandIn.recorded("weibo-logins.log").contains("\"uid\":\"1900001\""));

		// the token is kept and the share screen opens for Sina with the page
		SinaWeiboUtil sina = SinaWeiboUtil.getInstance(app);
		assertEquals("2.00WbEditor1900001", sina.getEffectiveSinaToken());
		assertEquals("1900001", sina.getSinaUid());
		// Because the share path brought an imagePath, the account screen finishes after binding
		// and starts the share screen. Compare bindFromSettingsThenUnbind, where it stays open.
		assertTrue(account.isFinishing());
		Intent shareIntent = shadowOf(account).getNextStartedActivity();
		assertEquals(WeiboShareActivity.class.getName(), shareIntent.getComponent().getClassName());
		final WeiboShareActivity share = Robolectric.buildActivity(WeiboShareActivity.class, shareIntent).setup().get();
		assertEquals(app.getString(R.string.weibo_page_share_title_sina),
				((TextView) share.findViewById(R.id.weibo_title_text)).getText().toString());

		// @friends from the account's friend list
		EditText edit = (EditText) share.findViewById(R.id.weibo_share_edit);
		edit.setText("这一页很好看 ");
		// With the cursor at the end, the chosen @name is appended after the typed text instead of
		// inserted before it.
		edit.setSelection(edit.length());
		share.findViewById(R.id.weibo_at_button).performClick();
		// The friend list loads asynchronously, so the loop waits until the dialog is showing and
		// its list has an adapter before reading items.
		assertTrue("friends not shown", StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				return d != null && d.isShowing() && d.getListView() != null && d.getListView().getAdapter() != null;
			}
		}, 20000));
		AlertDialog friends = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(2, shadowOf(friends).getItems().length);
		assertEquals("莉莉爱旅行", shadowOf(friends).getItems()[0].toString());
		// Item 0 is checked first and then confirmed with the positive button. The edit then gains
		// "@" plus that friend's name and a trailing space after the existing text.
		friends.getListView().performItemClick(null, 0, 0);
		friends.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		StandIn.run(0);
		assertEquals("这一页很好看 @莉莉爱旅行 ", edit.getText().toString());

		share.findViewById(R.id.weibo_send_button).performClick();
		assertTrue("upload not recorded", StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return StandIn.recorded("weibo-uploads.log").contains("这一页很好看");
			}
		}, 20000));
		String upload = StandIn.recorded("weibo-uploads.log");
		assertTrue(upload, upload.contains("\"status\":\"这一页很好看 @莉莉爱旅行 \""));
		// The upload's byte count must equal the page file's length, so the whole image is sent
		// along with the status text.
		assertTrue(upload, upload.contains("\"bytes\":" + new File(page[0]).length()));
		assertTrue(share.isFinishing());
		// The success toast can follow the finish asynchronously, so this polls for it instead of
		// checking once.
		assertTrue(StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return app.getString(R.string.weibo_share_success).equals(ShadowToast.getTextOfLatestToast());
			}
		}, 20000));
	}

	@Test
	public void bindFromSettingsThenUnbind() throws Exception {
		Intent intent = new Intent(app, WeiboLogin130Activity.class);
		// With logout true and no imagePath, the account screen is opened the way settings opens
		// it: after binding it stays up and shows its state instead of moving to sharing.
		intent.putExtra("logout", true);
		WeiboLogin130Activity account = Robolectric.buildActivity(WeiboLogin130Activity.class, intent).setup().get();
		TextView state = (TextView) account.findViewById(R.id.weibo_sina_state);
		assertEquals(app.getString(R.string.weibo_page_unbound), state.getText().toString());

		WeiboSinaLoginActivity login = bind(account);
		String redirect = submitForm(shadowOf(webView(login)).getLastLoadedUrl(),
				"userId=lily%40weibo.example&passwd=weibo123");
		assertTrue(client(login).shouldOverrideUrlLoading(webView(login), redirect));
		StandIn.run(0);
		// from settings the screen stays and shows the binding
		assertTrue(!account.isFinishing());
		// No share screen is started, since there is no page to share.
		assertNull(shadowOf(account).getNextStartedActivity());
		assertEquals(app.getString(R.string.weibo_page_bind_success), ShadowToast.getTextOfLatestToast());
		assertEquals(app.getString(R.string.weibo_page_bound), state.getText().toString());
		assertEquals("2.00WbLily1900002", SinaWeiboUtil.getInstance(app).getEffectiveSinaToken());

		// unbind through the logout dialog
		account.findViewById(R.id.weibo_sina_button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.ok).performClick();
		StandIn.run(0);
		assertTrue(!dialog.isShowing());
		assertEquals(app.getString(R.string.weibo_page_unbind_done), ShadowToast.getTextOfLatestToast());
		assertEquals(app.getString(R.string.weibo_page_unbound), state.getText().toString());
		SinaWeiboUtil sina = SinaWeiboUtil.getInstance(app);
		// Unbinding clears both the token and the uid, not just the token.
		assertNull(sina.getEffectiveSinaToken());
		assertNull(sina.getSinaUid());
	}

	/** Declined on the stand-in's page, or the page fails to load: a toast, nothing stored, no share. */
	@Test
	public void authorisationCancelledOrFailed() throws Exception {
		Intent intent = new Intent(app, WeiboLogin130Activity.class);
		// An imagePath is given as on the share path, so a successful bind would start sharing.
		// The later checks show that neither failure does.
		intent.putExtra("imagePath", pagePath());
		WeiboLogin130Activity account = Robolectric.buildActivity(WeiboLogin130Activity.class, intent).setup().get();

		WeiboSinaLoginActivity login = bind(account);
		// cancel=1 makes the authorize form redirect with error=access_denied, which the client
		// must still intercept; it finishes the page with the cancel toast.
		String redirect = submitForm(shadowOf(webView(login)).getLastLoadedUrl(), "cancel=1");
		assertTrue(redirect, redirect.contains("error=access_denied"));
		assertTrue(client(login).shouldOverrideUrlLoading(webView(login), redirect));
		assertTrue(login.isFinishing());
		assertEquals(app.getString(R.string.weibo_auth_cancel), ShadowToast.getTextOfLatestToast());

		login = bind(account);
		// A host-lookup error on the authorize URL is reported straight to the client, with no
		// network involved, and it must finish the page with the failure toast.
		client(login).onReceivedError(webView(login), WebViewClient.ERROR_HOST_LOOKUP, "host not found",
				shadowOf(webView(login)).getLastLoadedUrl());
		assertTrue(login.isFinishing());
		assertEquals(app.getString(R.string.weibo_auth_failed), ShadowToast.getTextOfLatestToast());

		// After both failures nothing is stored, nothing is started, and the account screen stays
		// open and shows unbound.
		assertNull(SinaWeiboUtil.getInstance(app).getEffectiveSinaToken());
		assertNull(shadowOf(account).getNextStartedActivity());
		assertTrue(!account.isFinishing());
		assertEquals(app.getString(R.string.weibo_page_unbound),
				((TextView) account.findViewById(R.id.weibo_sina_state)).getText().toString());
	}
}
