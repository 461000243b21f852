/*
 * Robolectric tests of FeedbackActivity. One test checks that typed text reaches the server log
 * and that the screen closes with a success toast. The other checks the toasts for blank text, for
 * text at the 500-character limit, and for no network. setUp starts StandIn.server, resets the
 * app, marks it online and mounts external storage, so that each case begins from a working
 * network.
 */
package com.calnelor.zuojia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.EditText;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.StandIn;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 意见反馈：内容发到服务器（hi 12），成功提示并关闭；空内容、满 500 字、没有网络时的提示。
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		StandIn.server();
		StandIn.resetApp();
		app = RuntimeEnvironment.getApplication();
		StandIn.online(app);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void feedbackReachesServerAndToastsSuccess() throws Exception {
		final FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		// The nanoTime suffix makes the log match belong to this run only, and the '&' checks that
		// the character arrives unchanged in the logged "contents" field.
		final String text = "杂志很好看 & 希望多出几期 " + System.nanoTime();
		((EditText) feedback.findViewById(R.id.feedback_content)).setText(text);
		feedback.findViewById(R.id.send_feedback_button).performClick();
		assertTrue("feedback not received", StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Both parts must be true together: the text is logged and the activity has begun
				// finishing.
				return StandIn.recorded("feedback.log").contains("\"contents\":\"" + text + "\"")
						&& feedback.isFinishing();
			}
		}, 20000));
		assertEquals(app.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void checksEmptyFullAndOffline() throws Exception {
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		EditText content = (EditText) feedback.findViewById(R.id.feedback_content);

		// 空内容（只有空白）不发送
		content.setText("   ");
		feedback.findViewById(R.id.send_feedback_button).performClick();
		assertEquals(app.getString(R.string.content_can_not_be_empty), ShadowToast.getTextOfLatestToast());

		// 正好 500 字时提示已满
		StringBuilder full = new StringBuilder();
		for (int i = 0; i < 500; i++) {
			full.append('字');
		}
		// 499 characters raises no new toast, so the latest toast is still the empty-content one
		// from the blank click.
		content.setText(full.toString().substring(0, 499));
		assertEquals(app.getString(R.string.content_can_not_be_empty), ShadowToast.getTextOfLatestToast());
		// The full toast comes from the text change itself at exactly 500 characters, with no
		// click.
		content.setText(full.toString());
		assertEquals(app.getString(R.string.content_is_full), ShadowToast.getTextOfLatestToast());

		// 没有网络：先于内容检查，提示网络错误
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is read as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		feedback.findViewById(R.id.send_feedback_button).performClick();
		assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		int shown = ShadowToast.shownToastCount();
		content.setText("");
		feedback.findViewById(R.id.send_feedback_button).performClick();
		// Exactly one more toast, and it is the network error even though the text is now empty,
		// so the network check runs before the content check.
		assertEquals(shown + 1, ShadowToast.shownToastCount());
		assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		StandIn.run(200);
		// A send refused for no network must leave the activity open.
		assertFalse(feedback.isFinishing());
	}
}
