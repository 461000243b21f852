/*
 * Builds the share page for one magazine page image and sends it to Sina Weibo or Renren. onCreate
 * settles the platform, sending the user to the binding page when neither account is logged in,
 * then wires the counter, the @ button and a scaled preview. send checks the image, then either
 * hands off to the share component, whose outcome comes back in onActivityResult, or rebuilds a
 * Sina access token from stored values and uploads. The friend picker fetches names asynchronously
 * and inserts the chosen ones at the cursor.
 */
package com.calnelor.zuojia.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.weibo.net.AccessToken;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboException;
import com.meltavex.mobile.rmsdk.component.share.ShareActivity;
import com.calnelor.zuojia.R;
import com.calnelor.zuojia.utils.SinaWeiboUtil;
import com.calnelor.zuojia.utils.WeiboStateUtil;
import com.calnelor.zuojia.utils.YokaLog;

import java.io.File;

/**
 * 分享杂志页面："imagePath"为页面图片，"type"为平台（WeiboStateUtil.PLATFORM_TYPE_*）。
 * 没有"type"时按登录状态选择：新浪微博token有效则分享到新浪微博，否则分享到人人网。
 * 新浪微博经SinaWeiboUtil.upload发送，结果由它提示；人人网交给分享组件ShareActivity。
 */
public class WeiboShareActivity extends BaseActivity {

	private static final String TAG = "WeiboShareActivity";

	/** 新浪微博字数上限 */
	private static final int MAX_LENGTH = 140;
	/** ShareActivity.share用startActivityForResult的请求码 */
	private static final int REQUEST_SHARE = 1;

	private String mImagePath;
	private int mType;

	private EditText mEdit;
	private TextView mCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_weibo_share);

		mImagePath = getIntent().getStringExtra("imagePath");
		// 0 is the default when no type is passed. Any value other than the two platform constants
		// falls into the check below, where Sina wins when both accounts are logged in.
		mType = getIntent().getIntExtra("type", 0);
		if (mType != WeiboStateUtil.PLATFORM_TYPE_SINA_WEIBO && mType != WeiboStateUtil.PLATFORM_TYPE_RENREN) {
			if (WeiboStateUtil.getSinaWeiboState(this)) {
				mType = WeiboStateUtil.PLATFORM_TYPE_SINA_WEIBO;
			} else if (WeiboStateUtil.getRenrenState(this)) {
				mType = WeiboStateUtil.PLATFORM_TYPE_RENREN;
			} else {
				// 两个平台都未登录：先去绑定
				Intent intent = new Intent(this, WeiboLogin130Activity.class);
				intent.putExtra("imagePath", mImagePath);
				startActivity(intent);
				finish();
				// Returning here skips the view setup, because this instance is already finishing.
				return;
			}
		}

		TextView title = (TextView) findViewById(R.id.weibo_title_text);
		Button atButton = (Button) findViewById(R.id.weibo_at_button);
		mEdit = (EditText) findViewById(R.id.weibo_share_edit);
		mCount = (TextView) findViewById(R.id.weibo_count_text);
		if (mType == WeiboStateUtil.PLATFORM_TYPE_SINA_WEIBO) {
			title.setText(R.string.weibo_page_share_title_sina);
			atButton.setOnClickListener(mListener);
			mEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					showCount();
				}
			});
			// Called once directly because the watcher fires only on edits; an empty box shows
			// 140.
			showCount();
		} else {
			// 人人网的@好友由分享组件提供
			title.setText(R.string.weibo_page_share_title_renren);
			atButton.setVisibility(View.GONE);
			mCount.setVisibility(View.GONE);
		}
		findViewById(R.id.weibo_back_button).setOnClickListener(mListener);
		findViewById(R.id.weibo_send_button).setOnClickListener(mListener);

		ImageView image = (ImageView) findViewById(R.id.weibo_share_image);
		// A missing or undecodable image leaves the ImageView as the layout defined it.
		Bitmap bitmap = loadPreview(mImagePath);
		if (bitmap != null) {
			image.setImageBitmap(bitmap);
		}
	}

	private View.OnClickListener mListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.weibo_back_button:
				exitCurrentActivity(WeiboShareActivity.this);
				break;
			case R.id.weibo_send_button:
				send();
				break;
			case R.id.weibo_at_button:
				chooseFriends();
				break;
			}
		}
	};

	private void showCount() {
		// The remainder can go negative: 150 characters shows -10, and send then rejects the text
		// rather than trimming it. Length counts UTF-16 chars, so a character outside the BMP
		// counts as two.
		mCount.setText(getString(R.string.weibo_page_text_remain, MAX_LENGTH - mEdit.getText().length()));
	}

	private void send() {
		// This check comes before the platform branch, so neither platform is tried without an
		// image file on disk.
		if (mImagePath == null || !new File(mImagePath).exists()) {
			Toast.makeText(this, getString(R.string.weibo_page_no_image), Toast.LENGTH_SHORT).show();
			return;
		}
		String text = mEdit.getText().toString();
		if (mType == WeiboStateUtil.PLATFORM_TYPE_RENREN) {
			// 结果在onActivityResult
			ShareActivity.share(this, new File(mImagePath), text);
			return;
		}
		// The 140 limit applies only to Sina; Renren text goes to the share component unchecked.
		if (text.length() > MAX_LENGTH) {
			Toast.makeText(this, getString(R.string.weibo_page_text_too_long), Toast.LENGTH_SHORT).show();
			return;
		}
		SinaWeiboUtil sinaWeibo = SinaWeiboUtil.getInstance(this);
		String token = sinaWeibo.getEffectiveSinaToken();
		// An empty token is treated like a missing one. The user is sent to bind again, and only
		// the image path is carried over, not the typed text.
		if (token == null || token.length() == 0) {
			// token已过期：重新绑定
			Intent intent = new Intent(this, WeiboLogin130Activity.class);
			intent.putExtra("imagePath", mImagePath);
			startActivity(intent);
			finish();
			return;
		}
		// 重启应用后Weibo单例中没有token，取本地保存的
		AccessToken accessToken = new AccessToken(token, SinaWeiboUtil.SINA_WEIBO_APP_SECRET);
		// Seconds left equal the stored expires_in minus whole seconds since login. Example:
		// expires_in 86400 with a login 3,600,000 ms ago gives 86400 - 3600 = 82800.
		long remain = sinaWeibo.getSinaTokenExpireIn() - (System.currentTimeMillis() - sinaWeibo.getLoginTime()) / 1000;
		accessToken.setExpiresIn(String.valueOf(remain));
		accessToken.setUid(sinaWeibo.getSinaUid());
		Weibo weibo = Weibo.getInstance();
		weibo.setAccessToken(accessToken);
		try {
			// If upload returns without throwing, the page closes at once, and any later outcome
			// is left to SinaWeiboUtil.
			sinaWeibo.upload(this, weibo, mImagePath, text, null, null);
			Toast.makeText(this, getString(R.string.weibo_page_sharing), Toast.LENGTH_SHORT).show();
			finish();
		} catch (WeiboException e) {
			YokaLog.e(TAG, "Sina share error : " + e.getMessage());
			// On failure the page stays open with the text intact, so the user can send again.
			Toast.makeText(this, getString(R.string.weibo_share_failed), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, such as the user backing out of the share component, leaves this page
		// open.
		if (requestCode == REQUEST_SHARE && resultCode == RESULT_OK) {
			Toast.makeText(this, getString(R.string.weibo_share_success), Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/**
	 * 取新浪微博好友昵称，选中的以"@昵称 "插入正文
	 */
	private void chooseFriends() {
		SinaWeiboUtil.getInstance(this).getFriendsList(new SinaWeiboUtil.FriendsNameListener() {
			@Override
			public void nameReceiver(final String[] friendsNameList) {
				// 可能在请求线程上回调
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The names can arrive after the user has left, so no dialog is shown on a
						// finishing activity.
						if (!isFinishing()) {
							showFriendsDialog(friendsNameList);
						}
					}
				});
			}
		});
	}

	private void showFriendsDialog(final String[] names) {
		if (names == null || names.length == 0) {
			Toast.makeText(this, getString(R.string.weibo_page_no_friends), Toast.LENGTH_SHORT).show();
			return;
		}
		// One flag per name. The list listener updates it and the OK handler reads it; it starts
		// all false, so no name is preselected.
		final boolean[] checked = new boolean[names.length];
		new AlertDialog.Builder(this)
				.setTitle(R.string.weibo_page_choose_friends)
				.setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						checked[which] = isChecked;
					}
				})
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						StringBuilder sb = new StringBuilder();
						for (int i = 0; i < names.length; i++) {
							if (checked[i]) {
								// Example: names {a, b, c} with b and c checked insert "@b @c ".
								// With nothing checked, an empty string is inserted.
								sb.append('@').append(names[i]).append(' ');
							}
						}
						// getSelectionStart gives -1 when the box has no selection, so in that
						// case the names go at the start.
						int start = Math.max(mEdit.getSelectionStart(), 0);
						mEdit.getText().insert(start, sb.toString());
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	/**
	 * 按屏幕宽度缩小解码页面图片
	 */
	private Bitmap loadPreview(String path) {
		if (path == null || !new File(path).exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only the dimensions, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int target = getResources().getDisplayMetrics().widthPixels;
		int sample = 1;
		// Doubles the sample while half of the current scaled width still covers the screen.
		// Example: width 2000 on a 480-pixel screen goes 1000, 500, then stops at sample 4 because
		// 250 < 480, giving a bitmap 500 wide. target > 0 prevents an endless loop, and if the
		// bounds cannot be read, outWidth stays non-positive and sample stays 1.
		while (target > 0 && options.outWidth / (sample * 2) >= target) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
