/*
 * Lets the user bind or unbind Sina Weibo and Renren accounts and shows the state of each.
 * onResume and the binding handler both call refreshState, which reads the stored login state,
 * sets the labels and buttons, and caches flags that the click listener later branches on. Sina
 * binding starts through the Weibo singleton with a SinaWeiboExpandImpl listener that carries the
 * image path, the settings flag and mHandler. Renren login is left to the share component.
 */
package com.calnelor.zuojia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.weibo.net.Weibo;
import com.meltavex.mobile.rmsdk.component.share.ShareActivity;
import com.meltavex.mobile.rmsdk.component.share.utils.CacheManager;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.calnelor.zuojia.R;
import com.calnelor.zuojia.utils.SinaWeiboExpandImpl;
import com.calnelor.zuojia.utils.SinaWeiboUtil;
import com.calnelor.zuojia.utils.WeiboStateUtil;
import com.calnelor.zuojia.widget.ShareLogoutDialog;

/**
 * 分享账号绑定界面。
 * 从阅读页进入时带"imagePath"：绑定新浪微博后由SinaWeiboExpandImpl转到分享界面并关闭本界面；
 * 从设置进入时带"logout"=true：绑定成功由Handler的what==1通知，刷新状态。
 * 已绑定的账号可在此解除绑定。
 */
public class WeiboLogin130Activity extends BaseActivity {

	/**
	 * The page image from the reading screen; it is null when the screen is opened from settings,
	 * and in that case the Renren share shortcut is never offered.
	 */
	private String mImagePath;
	private boolean mFromSetting;

	private TextView mSinaState;
	private Button mSinaButton;
	private TextView mRenrenState;
	private Button mRenrenButton;

	/**
	 * Both flags are cached by refreshState and read by the click listener, so each click acts on
	 * what the labels last showed.
	 */
	private boolean mSinaBound = false;
	private boolean mRenrenLogin = false;

	/**
	 * The Handler is built with the activity, so it is bound to the looper of the thread that
	 * creates it, normally the main thread, and the code it runs may touch the views.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// SinaWeiboExpandImpl: 1为授权完成
			if (msg.what == 1) {
				Toast.makeText(WeiboLogin130Activity.this, getString(R.string.weibo_page_bind_success),
						Toast.LENGTH_SHORT).show();
				refreshState();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_weibo_login);

		mImagePath = getIntent().getStringExtra("imagePath");
		mFromSetting = getIntent().getBooleanExtra("logout", false);

		mSinaState = (TextView) findViewById(R.id.weibo_sina_state);
		mSinaButton = (Button) findViewById(R.id.weibo_sina_button);
		mRenrenState = (TextView) findViewById(R.id.weibo_renren_state);
		mRenrenButton = (Button) findViewById(R.id.weibo_renren_button);

		findViewById(R.id.weibo_back_button).setOnClickListener(mListener);
		mSinaButton.setOnClickListener(mListener);
		mRenrenButton.setOnClickListener(mListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshState();
	}

	/**
	 * 按两个平台的登录状态显示文字和按钮
	 */
	private void refreshState() {
		mSinaBound = WeiboStateUtil.getSinaWeiboState(this);
		mSinaState.setText(mSinaBound ? R.string.weibo_page_bound : R.string.weibo_page_unbound);
		mSinaButton.setText(mSinaBound ? R.string.weibo_page_unbind : R.string.weibo_page_bind);

		mRenrenLogin = WeiboStateUtil.getRenrenState(this);
		mRenrenState.setText(mRenrenLogin ? R.string.weibo_page_bound : R.string.weibo_page_unbound);
		// Example: opened from the reading page with an image while Renren is logged out, the
		// button reads go-share and opens the Renren share page. Opened from settings in the same
		// state, the button is hidden.
		if (mRenrenLogin) {
			mRenrenButton.setText(R.string.weibo_page_unbind);
			mRenrenButton.setVisibility(View.VISIBLE);
		} else if (!mFromSetting && mImagePath != null) {
			// 分享组件自己负责登录
			mRenrenButton.setText(R.string.weibo_page_go_share);
			mRenrenButton.setVisibility(View.VISIBLE);
		} else {
			mRenrenButton.setVisibility(View.GONE);
		}
	}

	private View.OnClickListener mListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.weibo_back_button:
				exitCurrentActivity(WeiboLogin130Activity.this);
				break;
			case R.id.weibo_sina_button:
				if (mSinaBound) {
					showLogoutDialog(new ShareLogoutDialog.ButtonListener() {
						@Override
						public void okOnClick() {
							SinaWeiboUtil sinaWeibo = SinaWeiboUtil.getInstance(WeiboLogin130Activity.this);
							sinaWeibo.destroyAccount();
							sinaWeibo.clearCacheFriends();
							// unbound shows the toast and then calls refreshState, so the flags
							// and labels flip back to unbound.
							unbound();
						}
					});
				} else {
					bindSinaWeibo();
				}
				break;
			case R.id.weibo_renren_button:
				if (mRenrenLogin) {
					showLogoutDialog(new ShareLogoutDialog.ButtonListener() {
						@Override
						public void okOnClick() {
							RMConnectCenter.getInstance(WeiboLogin130Activity.this).logout();
							// 和分享组件切换账号时一样，清除上个账号的好友缓存
							CacheManager cache = CacheManager.getInstance(WeiboLogin130Activity.this);
							cache.removeCache("friendList");
							cache.removeCache(ShareActivity.SERIAL_KEY_RECENT_AT);
							unbound();
						}
					});
				} else {
					Intent intent = new Intent(WeiboLogin130Activity.this, WeiboShareActivity.class);
					// Passing the type explicitly skips the platform guess in WeiboShareActivity.
					// This page then finishes, so it is no longer in the back stack behind the
					// share page.
					intent.putExtra("type", WeiboStateUtil.PLATFORM_TYPE_RENREN);
					intent.putExtra("imagePath", mImagePath);
					startActivity(intent);
					finish();
				}
				break;
			}
		}
	};

	/**
	 * 新浪微博授权：登录页由SinaWeiboExpandImpl.startLoginPageActivity打开，结果回到SinaWeiboExpandImpl
	 */
	private void bindSinaWeibo() {
		Weibo weibo = Weibo.getInstance();
		// The keys and redirect are set on the shared singleton on every call. authorize then
		// reports through SinaWeiboExpandImpl, not through this activity.
		weibo.setupConsumerConfig(SinaWeiboUtil.SINA_WEIBO_APP_KEY, SinaWeiboUtil.SINA_WEIBO_APP_SECRET);
		weibo.setRedirectUrl(Weibo.DEFAULT_REDIRECT_URL);
		weibo.authorize(this, new SinaWeiboExpandImpl(this, mImagePath, mFromSetting, mHandler));
	}

	private void showLogoutDialog(ShareLogoutDialog.ButtonListener listener) {
		ShareLogoutDialog dialog = new ShareLogoutDialog();
		// Nothing is logged out or cleared unless the listener's okOnClick is called.
		dialog.create(this);
		dialog.setButtonListener(listener);
	}

	/**
	 * The shared tail of both logout paths: it shows a toast, then re-reads the stored state
	 * instead of assuming that it changed.
	 */
	private void unbound() {
		Toast.makeText(this, getString(R.string.weibo_page_unbind_done), Toast.LENGTH_SHORT).show();
		refreshState();
	}
}
