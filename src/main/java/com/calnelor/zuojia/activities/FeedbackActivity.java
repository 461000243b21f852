/*
 * Screen where the user types feedback and posts it to the server. Tapping send copies the text
 * into the content field and checks connectivity. It then checks that the text is not blank, and
 * only then runs FeedbackTask. The task encodes the text into the shared parameters map off the
 * main thread and posts it. onPostExecute reads State.Code from the JSON reply and either closes
 * the screen on success or shows a failure toast. A text watcher warns once when the text reaches
 * the length limit, and a focus listener hides the hint while the field is focused.
 */
package com.calnelor.zuojia.activities;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.calnelor.zuojia.R;
import com.calnelor.zuojia.constants.InterfaceType;
import com.calnelor.zuojia.network.Network;
import com.calnelor.zuojia.utils.NetworkUtil;
import com.calnelor.zuojia.utils.Tracer;
import com.calnelor.zuojia.utils.YokaLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener{

	private static final String TAG = "FeedbackActivity";

	private String content;

	private EditText feedback_content;
	private ImageView send_feedback_button, feedback_back_button;
	
	private Context context;
	private HashMap<String, String> parameters;
	private Tracer tracer;
	@SuppressWarnings("unused")
	private Toast toast;

	/**
	 * Length at which the one-time "full" toast fires; the check is for equality, so text that
	 * jumps past 500 in one edit (for example a paste taking it from 499 to 520 characters) never
	 * shows it.
	 */
	private static final int CONTENT_MAX_LENGTH = 500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_feedback);
		MobclickAgent.onError(this); // 崩溃日志
		context = this;
		instantiate();
		YokaLog.d(TAG, "进入意见反馈页面");
	}

	/**
	 * 方法说明:实例化
	 * 
	 */
	public void instantiate() {
		tracer = new Tracer(context);
		parameters = new HashMap<String, String>();
		feedback_content = (EditText) findViewById(R.id.feedback_content);
		// 初始化OnClickListener监听器
		send_feedback_button = (ImageView) findViewById(R.id.send_feedback_button);
		feedback_back_button = (ImageView) findViewById(R.id.feedback_back_button);
		send_feedback_button.setOnClickListener(this);
		feedback_back_button.setOnClickListener(this);
		feedback_content.addTextChangedListener(new TextWatcher() {
			CharSequence currentText;
			// Set after the first warning and never cleared, so the toast appears at most once per
			// screen, even if the user deletes text and reaches the limit again.
			boolean limitToastShown = false;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				currentText = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// currentText is filled by onTextChanged, which runs before afterTextChanged, so it
				// holds the current text here.
				if (currentText.length() == CONTENT_MAX_LENGTH && limitToastShown == false) {
					showToast(getString(R.string.content_is_full));
					limitToastShown = true;
				}
			}
		});

		// Moves the hint into the view's tag while focused so the field looks empty, and puts it
		// back from the tag on blur; restoring relies on the tag having been set by an earlier
		// focus gain.
		feedback_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText et = (EditText) v;
				if (!hasFocus) {
					et.setHint(et.getTag().toString());
				} else {
					String hint = et.getHint().toString();
					et.setTag(hint);
					et.setHint("");
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_back_button:
			tracer.trace("109");
			exitCurrentActivity(FeedbackActivity.this);
			break;
		case R.id.send_feedback_button:
			tracer.trace("108");
			// Copied into a field because FeedbackTask reads it later on the background thread.
			content = feedback_content.getText().toString();
			if (!NetworkUtil.isConnected(context)) {
				showToast(getString(R.string.network_error));
			} else {
				// Blank covers empty and whitespace-only text such as "   ", so nothing is posted
				// unless there is at least one visible character.
				if (StringUtils.isBlank(content)) {
					showToast(getString(R.string.content_can_not_be_empty));
				} else {
					new FeedbackTask().execute();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 方法说明:提示信息方法
	 * 
	 * @param toastMsg
	 *            : 希望提示的信息
	 */
	public void showToast(String toastMsg) {
		Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
	}

	private class FeedbackTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			try {
				parameters.put("acontact", URLEncoder.encode("", "UTF-8"));
				parameters.put("acontents", URLEncoder.encode(content, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				YokaLog.d(TAG, "编码反馈信息内容时抛异常");
			}
			String responseStr = Network.getInstance().requestByPostMethod(
					context, parameters, null, InterfaceType.FEEDBACK);
			YokaLog.d(TAG, "发送反馈信息返回------>" + responseStr);
			// Blank replies become null so onPostExecute needs only one failure check.
			if (StringUtils.isBlank(responseStr)) {
				responseStr = null;
			}
			return responseStr;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result == null) {
				showToast(getString(R.string.send_failed));
			} else {
				try {
					JSONObject jsonObj = new JSONObject(result);
					// Success needs a reply shaped like {"State":{"Code":0}}; a Code of 1, a
					// missing State object, or text that is not JSON all end in the send_failed
					// toast.
					int returnCode = jsonObj.getJSONObject("State").getInt(
							"Code");
					if (returnCode == 0) {
						showToast(getString(R.string.send_success));
						exitCurrentActivity(FeedbackActivity.this);
					} else {
						showToast(getString(R.string.send_failed));
					}
				} catch (JSONException e) {
					showToast(getString(R.string.send_failed));
				}
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the call in onPause to bracket the analytics session for this screen.
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
