/*
 * Settings page that shows the app's software version and asks for confirmation before the whole
 * app exits. The on-screen back button only closes this page. The hardware back key builds a
 * DeleteDialog whose OK button calls exitAllActivities().
 */
package com.calnelor.zuojia.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.utils.DeviceInfoUtil;
import com.calnelor.zuojia.utils.YokaLog;
import com.calnelor.zuojia.widget.DeleteDialog;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "SettingsActivity";

	private Context context;
	private TextView app_version;// App当前版本号
	private ImageView settings_back_button;// 返回按钮
	/**
	 * Rebuilt on every back-key press rather than reused.
	 */
	private DeleteDialog exitDialog;// 退出程序提示框

	/*
	 * (非 Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_settings);

		context = this;
		YokaLog.d(TAG, "SettingsActivity创建");
		instantiate();// 实例化组件并赋值
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	/* (非 Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.settings_back_button:
			exitCurrentActivity(this);
			break;
		default:
			break;
		}
	}

	/**
	 * 实例化组件并赋值
	 */
	public void instantiate() {
		app_version = (TextView)findViewById(R.id.app_version);
		// The version text comes from DeviceInfoUtil when the page is created and is not refreshed
		// in onResume.
		app_version.setText(DeviceInfoUtil.getDeviceInfo(context).getSoftVersion());
		settings_back_button = (ImageView)findViewById(R.id.settings_back_button);
		settings_back_button.setOnClickListener(this);
	}

	/* (非 Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isFlag = false;
		// 监听keyDown事件，当按下返回键时，构建退出程序提示框
		if ( (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			isFlag = true;
			exitDialog = new DeleteDialog();
			exitDialog.DeleteDialogBuilder(context);
			exitDialog.setContentText(getString(R.string.exit_dialog_title));
			exitDialog.setOkText(getString(R.string.exit_dialog_confirm));
			exitDialog.setCancelButtonText(getString(R.string.exit_dialog_cancel));
			// Only OK ends the app; cancel leaves the user on this page.
			exitDialog.setOkButtonListener(new DeleteDialog.OkButtonListener() {
				@Override
				public void okOnClick() {
					// 退出程序
					exitAllActivities();
				}
			});
		}
		// true consumes the back key, so the default handling does not finish the activity. Every
		// other key returns false without calling super.
		return isFlag;
	}

}
