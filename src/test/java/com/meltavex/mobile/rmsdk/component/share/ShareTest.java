/*
 * Drives the Renren account and share flow end to end under Robolectric against the StandIn
 * server. The reader's share button leads to the account screen or to WeiboShareActivity, send
 * starts ShareActivity, and loginPage, signIn and go carry a login through OAuthActivity's
 * WebView. Activities here are built one at a time, so started takes each started intent and
 * receiveResult hands each result back by hand. Background work is awaited by polling
 * StandIn.waitFor, and what the server received is checked in its recorded logs.
 */
package com.meltavex.mobile.rmsdk.component.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.StandIn;
import com.calnelor.zuojia.activities.WeiboLogin130Activity;
import com.calnelor.zuojia.activities.WeiboShareActivity;
import com.calnelor.zuojia.activities.WeiboTest;
import com.calnelor.zuojia.utils.WeiboStateUtil;
import com.meltavex.mobile.rmsdk.component.share.utils.CacheManager;
import com.meltavex.mobile.rmsdk.component.share.views.AtEditBox;
import com.meltavex.mobile.rmsdk.component.share.views.ChooseFriendsLayout;
import com.meltavex.mobile.rmsdk.component.share.views.FriendListView;
import com.meltavex.mobile.rmsdk.component.share.views.ShareLayout;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.oauthimpl.auth.OAuthActivity;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The SDK account (login through OAuthActivity, verify, logout) and the share component, from the
 * reader's share button, against the stand-in API and login hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/**
	 * The token that signIn's redirect must carry and that storeLogin writes straight into the
	 * SDK.
	 */
	private static final String TOKEN = "rm-700001-a1b2c3";

	private Application app;

	@Before
	public void setUp() throws Exception {
		StandIn.server();
		StandIn.resetApp();
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// sShowing is a static field of ShareActivity, so its value outlives each test's
		// activities; setting it back to false gives every test the same starting value.
		Field showing = ShareActivity.class.getDeclaredField("sShowing");
		showing.setAccessible(true);
		showing.set(null, false);
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object o, String name) throws Exception {
		// getDeclaredField looks only at the object's own class, so a field declared in a
		// superclass throws NoSuchFieldException; the unchecked cast means a wrong T fails with
		// ClassCastException where the caller assigns the result.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	/**
	 * Depth-first, pre-order search: v itself is checked first, then children in order, returning
	 * the first match or null when nothing in the tree matches.
	 */
	static <T extends View> T find(View v, Class<T> type) {
		if (type.isInstance(v)) {
			return type.cast(v);
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				T t = find(g.getChildAt(i), type);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	static Intent started(Activity a, Class<?> type) {
		// getNextStartedActivity takes the intent off the shadow's queue, so each call consumes
		// one started activity and a second call sees the next one.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertNotNull(type.getSimpleName() + " not started", i);
		assertEquals(type.getName(), i.getComponent().getClassName());
		return i;
	}

	/**
	 * Sends the text from WeiboShareActivity (Renren) and returns the SDK's share screen it started
	 * (request[0]: the intent it was started with).
	 */
	static ShareActivity send(WeiboShareActivity weiboShare, String text, Intent[] request) throws Exception {
		((TextView) weiboShare.findViewById(R.id.weibo_share_edit)).setText(text);
		weiboShare.findViewById(R.id.weibo_send_button).performClick();
		request[0] = started(weiboShare, ShareActivity.class);
		// setup() runs the activity through create, start and resume, so its views exist before
		// the caller touches them.
		return Robolectric.buildActivity(ShareActivity.class, request[0]).setup().get();
	}

	/** The login page the share screen opened. */
	static OAuthActivity loginPage(ShareActivity share, Intent[] request) {
		request[0] = started(share, OAuthActivity.class);
		OAuthActivity page = Robolectric.buildActivity(OAuthActivity.class, request[0]).setup().get();
		// The URL the page's WebView loaded on setup must point at the login host's auth page with
		// the app's client_id and redirect_uri; a mismatch fails with the URL as the message.
		String url = shadowOf(find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
		assertTrue(url, url.startsWith("https://login.meltavex.com/mlogin/auth/auth?client_id=YOUR_RENREN_API_KEY"
				+ "&redirect_uri=http://oaks.tk/"));
		return page;
	}

	/** Hands a URL that the login page's WebView goes to over to its WebViewClient. */
	static void go(OAuthActivity page, String url) {
		WebView web = find(page.getWindow().getDecorView(), WebView.class);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Calling onPageStarted directly runs the client's URL handling at once without the
		// WebView loading anything, which is how a redirect reaches the login code here.
		client.onPageStarted(web, url, null);
	}

	/**
	 * Posts the stand-in's login form as the page would (the stand-in answers plain HTTP) and returns where it
	 * redirects.
	 */
	static String signIn(OAuthActivity page, String fields) throws Exception {
		WebView web = find(page.getWindow().getDecorView(), WebView.class);
		String url = shadowOf(web).getLastLoadedUrl();
		HttpURLConnection c = (HttpURLConnection) new URL("http://login.meltavex.com/mlogin/auth/authing")
				.openConnection();
		// Redirects are not followed so the 302 and its Location header can be read instead of the
		// page it points to.
		c.setInstanceFollowRedirects(false);
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = c.getOutputStream();
		// The body is the auth page's own query string (everything after '?') followed by the form
		// fields, so the server gets the same client_id and redirect_uri the page was opened with.
		out.write((url.substring(url.indexOf('?') + 1) + "&" + fields).getBytes("UTF-8"));
		out.close();
		assertEquals(HttpURLConnection.HTTP_MOVED_TEMP, c.getResponseCode());
		String location = c.getHeaderField("Location");
		c.disconnect();
		return location;
	}

	static Boolean logged(Application app, String user) {
		RMConnectCenter center = RMConnectCenter.getInstance(app);
		// hasLogin is checked first and user is the receiver of equals, so a null username gives
		// false rather than an exception.
		return center.hasLogin() && user.equals(center.getUsername());
	}

	/** A login as the login page leaves it (the token, scope and expiry in store). */
	static void storeLogin(Application app) {
		RMConnectCenter.getInstance(app).setAccessToken(TOKEN, "photo_upload", 2592000);
	}

	@Test
	public void loginThenShareAPhoto() throws Exception {
		// pressShare fills page[0] with a file path whose size is later compared with the upload's
		// byte count.
		String[] page = new String[1];
		Intent next = WeiboTest.pressShare(app, page);
		// With no login stored, the share button leads to the account screen first.
		assertEquals(WeiboLogin130Activity.class.getName(), next.getComponent().getClassName());
		WeiboLogin130Activity account = Robolectric.buildActivity(WeiboLogin130Activity.class, next).setup().get();
		account.findViewById(R.id.weibo_renren_button).performClick();
		Intent shareIntent = started(account, WeiboShareActivity.class);
		assertEquals(WeiboStateUtil.PLATFORM_TYPE_RENREN, shareIntent.getIntExtra("type", 0));
		WeiboShareActivity weiboShare = Robolectric.buildActivity(WeiboShareActivity.class, shareIntent).setup().get();

		// not logged in: the share screen asks for a login on the stand-in's page
		Intent[] shareRequest = new Intent[1];
		// share is final so the polling Callables below can read it.
		final ShareActivity share = send(weiboShare, "好看的一页", shareRequest);
		Intent[] request = new Intent[1];
		OAuthActivity login = loginPage(share, request);
		String redirect = signIn(login, "username=xiaoming%40meltavex.example&password=rm123");
		// The redirect goes to the redirect_uri with the access token in its query; go then hands
		// it to the page's client as if the WebView had followed it.
		assertTrue(redirect, redirect.startsWith("http://oaks.tk/?access_token=" + TOKEN));
		go(login, redirect);
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		// Robolectric does not pass results between activities built separately, so the login
		// result is delivered to the share screen by hand.
		shadowOf(share).receiveResult(request[0], Activity.RESULT_OK, shadowOf(login).getResultIntent());

		// the token is kept and the user fetched from the stand-in
		assertTrue("login not verified", StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return logged(app, "张小明") && "张小明".equals(((TextView) field(field(share, "mShareLayout"),
						"mTitleTextView")).getText().toString());
			}
		}, 20000));
		RMConnectCenter center = RMConnectCenter.getInstance(app);
		assertEquals(700001, center.getUserId());
		// The scope the server reported for the user equals the scopes the SDK asks for.
		assertEquals(center.getRequestAccessScopes(), center.getUserInfo().getScope());

		// @ a friend from the friend list
		ShareLayout layout = field(share, "mShareLayout");
		layout.getAtButton().performClick();
		final ChooseFriendsLayout chooser = field(share, "mCFLayout");
		final FriendListView list = find(chooser, FriendListView.class);
		// The friend list loads in the background; needLoadFriends turning false marks the load as
		// done.
		assertTrue("friends not loaded", StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !list.needLoadFriends();
			}
		}, 20000));
		FriendListView.FriendItemData[] friends = field(list, "mFriendsData");
		assertEquals(3, friends.length);
		assertEquals("李娜", friends[0].name);
		// Choosing the first row adds that friend to the chooser's edit box.
		list.onItemClick(list, null, 0, 0);
		// 人名后多打的空格删掉时人名还在；打着搜索词时清空输入框不出错
		AtEditBox box = find(chooser, AtEditBox.class);
		box.append(" ");
		box.getText().delete(box.length() - 1, box.length());
		((View) field(chooser, "mDoneButton")).performClick();
		// Done appends the mention, as name and user id in parentheses plus a trailing space, to
		// the share text.
		assertEquals("好看的一页@李娜(700002) ", layout.getText());
		// Loading the friend list leaves a renren_cache file in the app's cache directory.
		assertTrue(new File(app.getCacheDir(), "renren_cache").exists());
		AtEditBox typing = new AtEditBox(share);
		typing.append(" ");
		typing.append("王");
		typing.getText().clear();
		assertEquals("", typing.getText().toString());

		((View) field(layout, "mPubButton")).performClick();
		assertTrue("upload not recorded", StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return StandIn.recorded("sdk-uploads.log").contains("好看的一页@李娜(700002) ");
			}
		}, 20000));
		String upload = StandIn.recorded("sdk-uploads.log");
		assertTrue(upload, upload.contains("\"uid\":700001"));
		assertTrue(upload, upload.contains("\"bytes\":" + new File(page[0]).length()));
		assertTrue(StandIn.recorded("sdk-actionlogs.log"), StandIn.recorded("sdk-actionlogs.log")
				.contains("\"content\":\"{\\\"18002\\\":1}\""));

		// the share screen reports back and the app's screen closes with a toast
		assertTrue(StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return share.isFinishing();
			}
		}, 20000));
		assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
		// The share result is handed back by hand as well; WeiboShareActivity then finishes and
		// shows the success toast.
		shadowOf(weiboShare).receiveResult(shareRequest[0], Activity.RESULT_OK, null);
		assertTrue(weiboShare.isFinishing());
		assertEquals(app.getString(R.string.weibo_share_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void storedLoginVerifiedAtNextStart() throws Exception {
		// The login is stored before resetApp, so the following start finds it already in place.
		storeLogin(app);
		StandIn.resetApp();

		// at the next start the reader's share button sees the login and verifies it in the background
		String[] page = new String[1];
		Intent next = WeiboTest.pressShare(app, page);
		// With a login found, the share button goes straight to WeiboShareActivity, and the login
		// is checked in the background, which the server's request log shows as a
		// client.getLoginInfo call.
		assertEquals(WeiboShareActivity.class.getName(), next.getComponent().getClassName());
		assertTrue("login not verified", StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return logged(app, "张小明");
			}
		}, 20000));
		assertEquals(700001, RMConnectCenter.getInstance(app).getUserId());
		assertTrue(StandIn.recorded("requests.log").contains("client.getLoginInfo"));
		WeiboShareActivity weiboShare = Robolectric.buildActivity(WeiboShareActivity.class, next).setup().get();
		assertEquals(app.getString(R.string.weibo_page_share_title_renren),
				((TextView) weiboShare.findViewById(R.id.weibo_title_text)).getText().toString());
	}

	@Test
	public void logoutThenShareAsksForLogin() throws Exception {
		storeLogin(app);
		// A cached friend list is saved so the logout can be seen removing it.
		CacheManager.getInstance(app).saveCache("friendList", "[]".getBytes("UTF-8"));
		Intent intent = new Intent(app, WeiboLogin130Activity.class);
		intent.putExtra("logout", true);
		WeiboLogin130Activity account = Robolectric.buildActivity(WeiboLogin130Activity.class, intent).setup().get();
		TextView state = (TextView) account.findViewById(R.id.weibo_renren_state);
		// With the stored login the Renren row shows as bound; the wait lets the background check
		// finish before the logout starts.
		assertEquals(app.getString(R.string.weibo_page_bound), state.getText().toString());
		assertTrue(StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return logged(app, "张小明");
			}
		}, 20000));

		account.findViewById(R.id.weibo_renren_button).performClick();
		// The Renren button asks for confirmation in a dialog, and its OK button carries out the
		// logout.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.ok).performClick();
		StandIn.run(0);
		assertFalse(RMConnectCenter.getInstance(app).hasLogin());
		assertNull(RMConnectCenter.getInstance(app).getUsername());
		// After logout the login, the username and the cached friend list are all cleared, and the
		// row shows unbound with its button hidden.
		assertNull("the last account's friends stay", CacheManager.getInstance(app).getCache("friendList"));
		assertEquals(app.getString(R.string.weibo_page_unbound), state.getText().toString());
		assertEquals(View.GONE, account.findViewById(R.id.weibo_renren_button).getVisibility());

		// a share now asks for a login; cancelling it on the stand-in's page closes the share screen
		Intent shareIntent = new Intent(app, WeiboShareActivity.class);
		shareIntent.putExtra("type", WeiboStateUtil.PLATFORM_TYPE_RENREN);
		// The share screen is opened directly with the Renren type and a page image path, without
		// going through the reader's share button.
		shareIntent.putExtra("imagePath", WeiboTest.pagePath());
		WeiboShareActivity weiboShare = Robolectric.buildActivity(WeiboShareActivity.class, shareIntent).setup().get();
		Intent[] request = new Intent[1];
		ShareActivity share = send(weiboShare, "再看一页", request);
		OAuthActivity login = loginPage(share, request);
		// The cancel URL makes the login page finish; whatever result code it set is passed on
		// unchanged, and the share screen must then close as cancelled with nothing uploaded.
		go(login, "http-renren://cancel.tk/");
		assertTrue(login.isFinishing());
		shadowOf(share).receiveResult(request[0], shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		StandIn.run(0);
		assertTrue(share.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(share).getResultCode());
		assertFalse(RMConnectCenter.getInstance(app).hasLogin());
		assertFalse(StandIn.recorded("sdk-uploads.log").contains("再看一页"));
		// WeiboShareActivity neither started another screen nor closed, so the user stays on it.
		assertNull(shadowOf(weiboShare).getNextStartedActivity());
		assertFalse(weiboShare.isFinishing());
	}
}
