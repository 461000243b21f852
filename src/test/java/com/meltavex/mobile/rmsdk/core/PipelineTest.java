/*
 * Checks the SDK request path against the StandIn server under Robolectric: requests are built
 * with their Builders, sent through RMConnectCenter either synchronously or with a
 * ResponseListener, and mapped into response classes. Error cases check that failures come back as
 * RRException with the SDK's or server's code, and that the token-expiry listener fires for an
 * expired token but not for an unknown method. setUp resets the app and takes RMConnectCenter from
 * a fresh Activity with no login, and login stores a token as the login screen would.
 */
package com.meltavex.mobile.rmsdk.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.os.Bundle;

import com.calnelor.zuojia.StandIn;
import com.calnelor.zuojia.utils.WeiboStateUtil;
import com.meltavex.mobile.rmsdk.async.ResponseListener;
import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.core.json.JsonMapper;
import com.meltavex.mobile.rmsdk.coreimpl.errorhandler.ErrorMsgResponse;
import com.meltavex.mobile.rmsdk.coreimpl.errorhandler.ServerErrorUtils;
import com.meltavex.mobile.rmsdk.friends.GetFriendsRequest;
import com.meltavex.mobile.rmsdk.friends.GetFriendsResponse;
import com.meltavex.mobile.rmsdk.oauthimpl.auth.internal.GetAppInfoRequest;
import com.meltavex.mobile.rmsdk.oauthimpl.auth.internal.GetAppInfoResponse;
import com.meltavex.mobile.rmsdk.phoneclient.ActiveClientRequest;
import com.meltavex.mobile.rmsdk.photos.UploadBinPhotoRequest;
import com.meltavex.mobile.rmsdk.place.GetEvaluationResponse;
import com.meltavex.mobile.rmsdk.photos.UploadBinPhotoResponse;
import com.meltavex.mobile.rmsdk.user.GetOnlineStatusRequest;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK's request pipeline against the stand-in (which checks api_key and sig): request classes
 * through RMConnectCenter, BeanRequestImpl, HttpClientImpl and JsonMapper to response classes.
 */
@RunWith(RobolectricTestRunner.class)
public class PipelineTest {

	/** A user of stubs/server/data/sdk/users.json. */
	static final String TOKEN = "rm-700001-a1b2c3";

	private RMConnectCenter center;

	@Before
	public void setUp() throws Exception {
		StandIn.server();
		StandIn.resetApp();
		// the app's own start of the SDK: client info, then the stored login state
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		// The Renren state must read as not logged in, so each test starts without a login.
		assertFalse(WeiboStateUtil.getRenrenState(activity));
		center = RMConnectCenter.getInstance(activity);
	}

	/** Logs in as the login completion (SSO.onActivityResult) does: the token goes to the SDK's store. */
	static void login(RMConnectCenter center, String token) {
		center.setAccessToken(token, "publish_feed photo_upload", 2592000);
	}

	static <T extends ResponseBase> ResponseListener<T> into(final AtomicReference<Object> result) {
		// The same reference takes either the response or the exception, so one wait covers both
		// outcomes and the caller casts to the type it expects; the wrong outcome fails with
		// ClassCastException.
		return new ResponseListener<T>() {
			public void onComplete(T response) {
				result.set(response);
			}

			public void onRRException(RRException exception) {
				result.set(exception);
			}
		};
	}

	static boolean waitFor(final AtomicReference<Object> result) throws Exception {
		// True once the listener has stored anything, false if StandIn.waitFor gives up first.
		return StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return result.get() != null;
			}
		}, 20000);
	}

	@Test
	public void requestsAreSignedSentAndMapped() throws Exception {
		login(center, TOKEN);
		assertTrue(center.hasLogin());

		// sync, creator-style response with a nested item array
		GetFriendsResponse friends = center.request(new GetFriendsRequest.Builder().create());
		assertEquals(3, friends.getCount());
		assertEquals(700002, friends.getFriends()[0].getUserId());
		assertEquals("李娜", friends.getFriends()[0].getUserName());
		assertEquals("同事", friends.getFriends()[0].getGroup());

		// async with a listener, field-style response
		AtomicReference<Object> result = new AtomicReference<Object>();
		center.request(new GetAppInfoRequest.Builder().create(), PipelineTest.<GetAppInfoResponse> into(result));
		assertTrue(waitFor(result));
		assertEquals(600001L, ((GetAppInfoResponse) result.get()).getPageId());

		// multipart upload carrying a file
		File photo = new File("stubs/server/data/www/sdk/head_700002.jpg");
		UploadBinPhotoResponse uploaded = center.request(new UploadBinPhotoRequest.Builder(photo)
				.setCaption("杂志页").create());
		assertTrue(uploaded.getPhotoId() > 0);
		assertEquals(700001L, uploaded.getUserId());
		assertEquals("杂志页", uploaded.getCaption());
		// The upload log line for this photo_id names the stored file, whose bytes must match the
		// source photo exactly.
		Matcher m = Pattern.compile("\"photo_id\":" + uploaded.getPhotoId() + ",\"file\":\"([^\"]+)\"")
				.matcher(StandIn.recorded("sdk-uploads.log"));
		assertTrue(m.find());
		assertArrayEquals(Files.readAllBytes(photo.toPath()),
				Files.readAllBytes(new File("target/stand-in-out/sdk-uploads", m.group(1)).toPath()));
	}

	@Test
	public void errorsComeBackAsRRException() throws Exception {
		// not logged in: refused before anything is sent
		int sent = count(StandIn.recorded("requests.log"), "\"api\":\"friends.getFriends\"");
		try {
			center.request(new GetFriendsRequest.Builder().create());
			fail();
		} catch (RRException e) {
			assertEquals(-4, e.getErrorCode());
		}
		assertEquals(sent, count(StandIn.recorded("requests.log"), "\"api\":\"friends.getFriends\""));

		// an expired token: the server's 102 reaches the expiry listener and the caller's listener
		final AtomicBoolean expired = new AtomicBoolean();
		center.setOnAccessTokenExpiredListener(new RMConnectCenter.OnAccessTokenExpiredListener() {
			public void onExpired() {
				expired.set(true);
			}
		});
		login(center, "rm-700001-expired");
		AtomicReference<Object> result = new AtomicReference<Object>();
		center.request(new GetFriendsRequest.Builder().create(), PipelineTest.<GetFriendsResponse> into(result));
		assertTrue(waitFor(result));
		assertEquals(102, ((RRException) result.get()).getErrorCode());
		assertTrue(expired.get());

		// a method the server does not serve: its error code and message
		expired.set(false);
		login(center, TOKEN);
		try {
			center.request(new GetOnlineStatusRequest.Builder("700002").create());
			fail();
		} catch (RRException e) {
			assertEquals(3, e.getErrorCode());
			assertEquals("unknown method user.getOnlineStatus", e.getMessage());
		}
		assertFalse(expired.get());
	}

	@Test
	public void idsBeyondIntAndErrorsWithoutMessageAreRead() throws Exception {
		GetEvaluationResponse evaluation = (GetEvaluationResponse) new JsonMapper().readValue(
				"{\"id\":3000000000,\"user_id\":700001,\"content\":\"好\",\"comment_count\":0,\"time\":1}",
				GetEvaluationResponse.class);
		// 3000000000 is above Integer.MAX_VALUE (2147483647), so the id only survives if it is
		// read as a long.
		assertEquals(3000000000L, evaluation.getId());

		// the error list fetched at start: an entry without a message is left out, the others kept
		ServerErrorUtils errors = ServerErrorUtils.getInstance(RuntimeEnvironment.getApplication());
		errors.updateErrorInfo(Arrays.asList(new ErrorMsgResponse.ErrorInfoItem(3, "未知的方法"),
				new ErrorMsgResponse.ErrorInfoItem(5, null)));
		assertEquals("未知的方法", errors.getErrorStringByCode(3));
		// The item with a null message is not stored, so looking up its code gives null.
		assertNull(errors.getErrorStringByCode(5));
	}

	@Test
	public void activationSendsTheCallersVersion() throws Exception {
		// The request is only built, not sent; its client_info JSON must carry the version passed
		// as the third Builder argument.
		Bundle params = new ActiveClientRequest.Builder("1", "0", "3.2", "1", "2", "uniq", "480x800").create()
				.getRequestEntity().getBasicParams();
		assertTrue(params.getString("client_info"), params.getString("client_info").contains("\"version\":\"3.2\""));
	}

	static int count(String text, String what) {
		int n = 0;
		// Each search restarts one past the last match, so overlapping matches count too: "aa" in
		// "aaaa" gives 3, and no match gives 0.
		for (int i = text.indexOf(what); i >= 0; i = text.indexOf(what, i + 1)) {
			n++;
		}
		return n;
	}
}
