/*
 * Shows the share screen for either a photo upload or a link share, and returns RESULT_OK to the
 * caller only after the share succeeds. The static share methods pack the content into an Intent
 * and start this activity for a result, but only while sShowing is false. onCreate builds the
 * share layout and a friend-chooser layout laid over it, reads the Intent, wires the listeners and
 * requires a login before showing the user name. Publishing hands the content to a ShareProcess
 * subclass chosen by the share type, and that process reports back through the
 * ShareProgressListener callbacks, which drive the progress dialog. GetFriendListTask fills the
 * chooser off the main thread, reading friends from the cache when it can and from the network
 * otherwise.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.meltavex.mobile.rmsdk.component.share.utils.CacheManager;
import com.meltavex.mobile.rmsdk.component.share.utils.Dict;
import com.meltavex.mobile.rmsdk.component.share.utils.LogUtils;
import com.meltavex.mobile.rmsdk.component.share.views.ChooseFriendsLayout;
import com.meltavex.mobile.rmsdk.component.share.views.FriendListView.FriendItemData;
import com.meltavex.mobile.rmsdk.component.share.views.PullableLayout.PullRefreshListener;
import com.meltavex.mobile.rmsdk.component.share.views.ShareLayout;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter.LoginListener;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter.OnAccessTokenExpiredListener;
import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.friends.GetFriendsRequest;
import com.meltavex.mobile.rmsdk.friends.GetFriendsResponse;
import com.meltavex.mobile.rmsdk.friends.GetFriendsResponse.FriendItem;
import com.meltavex.mobile.rmsdk.share.PublishLinkShareRequest;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * 分享界面,Activity
 * 
 */
public class ShareActivity extends Activity implements ShareProcess.ShareProgressListener {

	/**
	 * Intent extra keys written by the share methods and read back in getData, so both sides must
	 * use these same constants.
	 */
	private static final String INTENT_KEY_SHARE_COMMENT = "share_comment";
	private static final String INTENT_KEY_SHARE_DESC = "share_desc";
	private static final String INTENT_KEY_SHARE_THUMB_URL = "share_thumb_url";
	private static final String INTENT_KEY_SHARE_TITLE = "share_title";
	private static final String INTENT_KEY_SHARE_URL = "share_url";
	private static final String INTENT_KEY_SHARE_TYPE = "share_type";
	private static final String INTENT_KEY_CAPTION = "caption";
	private static final String INTENT_KEY_UPLOAD_IMAGE = "upload_image";

	/**
	 * CacheManager keys: the friend list and the recent-@ list are stored as serialized strings,
	 * and the last update time as the decimal text of epoch milliseconds.
	 */
	private static final String SERIAL_KEY_FRIEND_LIST = "friendList";

	public static final String SERIAL_LEY_LAST_UPDATE = "lastUpdate";

	public static final String SERIAL_KEY_RECENT_AT = "recentAt";

	/**
	 * Set by share and onResume, cleared by onPause and onDestroy; while it is true the share
	 * methods do nothing, so repeated calls do not stack activities.
	 */
	private static boolean sShowing = false;
	private File mUploadImage;
	private String mEditContent;
	private ShareLayout mShareLayout;

	private RMConnectCenter mCenter;

	private int mShareType;
	private String mShareUrl;
	private String mShareTitle;
	private String mShareDesc;
	private String mShareThumbUrl;

	private Toast mToast;
	private ProgressDialog mDialog;

	private ChooseFriendsLayout mCFLayout;

	private Handler mHandler;
	private CacheManager mCacheManager;

	private static String TEXT_CLOSE_DIALOG_TITLE = "是否取消发布";

	private static String TEXT_CLOSE_DIALOG_YES = "是";

	private static String TEXT_CLOSE_DIALOG_NO = "否";

	private static String TEXT_NETWORK_ERROR = "当前网络不好，请稍后再试";

	private static String TEXT_NO_FRIENDS = "暂无好友，先去人人网添加好友，再通过下拉刷新试试看吧";

	/**
	 * 启动照片上传分享
	 * 
	 * @param activity
	 *            执行分享的界面
	 * @param uploadImage
	 *            将被上传的图片
	 * @param caption
	 *            上传评论
	 */
	public synchronized static void share(Activity activity, File uploadImage,
			String caption) {
		if (!sShowing) {
			ShareActivity.sShowing = true;
			Intent intent = new Intent(activity, ShareActivity.class);
			// The File is stored as a Serializable extra and read back in getData with
			// getSerializableExtra.
			intent.putExtra(ShareActivity.INTENT_KEY_SHARE_TYPE, ShareProcess.SHARE_TYPE_PHOTO);
			intent.putExtra(ShareActivity.INTENT_KEY_UPLOAD_IMAGE, uploadImage);
			intent.putExtra(ShareActivity.INTENT_KEY_CAPTION, caption);
			// Request code 1; the caller gets RESULT_CANCELED unless onShareComplete runs.
			activity.startActivityForResult(intent, 1);
			LogUtils.setProjectID(activity);
			LogUtils.actionLog("18002", activity);
		}
	}

	/**
	 * Copies each field of the request into its own extra, because the request object itself does
	 * not travel in the Intent.
	 */
	public synchronized static void share(Activity activity,
			PublishLinkShareRequest shareRequest) {
		if (!sShowing) {
			ShareActivity.sShowing = true;
			Intent intent = new Intent(activity, ShareActivity.class);
			intent.putExtra(INTENT_KEY_SHARE_TYPE, ShareProcess.SHARE_TYPE_LINK);
			intent.putExtra(INTENT_KEY_SHARE_URL, shareRequest.getUrl());
			intent.putExtra(INTENT_KEY_SHARE_TITLE, shareRequest.getTitle());
			intent.putExtra(INTENT_KEY_SHARE_THUMB_URL,
					shareRequest.getThumbUrl());
			intent.putExtra(INTENT_KEY_SHARE_DESC, shareRequest.getDesc());
			intent.putExtra(INTENT_KEY_SHARE_COMMENT, shareRequest.getComment());
			activity.startActivityForResult(intent, 1);
			LogUtils.setProjectID(activity);
			LogUtils.actionLog("18001", activity);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mCenter = RMConnectCenter.getInstance(this);
		// Order matters: init creates both layouts, getData then sets the done-button text on
		// mShareLayout, and the listener setup uses the share type and fields that getData read.
		init();
		getData();
		setUpShareLayoutListeners(mShareLayout);
		setContentView(mShareLayout);

		// Default result, so every exit other than a successful share reports cancellation.
		this.setResult(RESULT_CANCELED);

		// The chooser fills the window on top of the share layout and starts invisible (set in
		// init); the two views are swapped by changing their visibility.
		addContentView(mCFLayout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		// When not logged in, the name and the listeners are applied again after a successful
		// login, and cancelling the login closes the screen.
		if (mCenter.hasLogin()) {
			fillData();
		} else {
			mCenter.setLoginListener(new LoginListener() {

				@Override
				public void onLoginSuccess() {
					fillData();
					ShareActivity.this.setUpShareLayoutListeners(mShareLayout);
				}

				@Override
				public void onLoginCanceled() {
					finish();
				}
			});
			mCenter.login(this, true);
		}

	}

	/**
	 * 对UI组件进行初始化
	 */
	private void init() {
		// Created on the main thread here, so runnables posted from background callbacks run on
		// the UI thread.
		mHandler = new Handler();
		mDialog = new ProgressDialog(this);
		mShareLayout = new ShareLayout(this);
		mCFLayout = new ChooseFriendsLayout(this);
		mCFLayout.setVisibility(View.INVISIBLE);

		mCacheManager = CacheManager.getInstance(this);

		// relogin touches views, so the expiry callback posts it through mHandler instead of
		// calling it directly.
		mCenter.setOnAccessTokenExpiredListener(new OnAccessTokenExpiredListener() {

			@Override
			public void onExpired() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						relogin();
					}
				});
			}
		});
	}

	private void fillData() {
		mShareLayout.setName(mCenter.getUsername());
	}

	private void getData() {
		Intent intent = getIntent();
		if (intent != null) {
			// Falls back to -1 when the extra is absent; that hits the default branches, which
			// leave every content field null.
			mShareType = intent.getIntExtra(INTENT_KEY_SHARE_TYPE, -1);
			switch (mShareType) {
			case ShareProcess.SHARE_TYPE_PHOTO:
				mUploadImage = (File) intent
						.getSerializableExtra(INTENT_KEY_UPLOAD_IMAGE);
				mEditContent = intent.getStringExtra(INTENT_KEY_CAPTION);
				mShareLayout.setDoneButtonText("上传");
				break;
			case ShareProcess.SHARE_TYPE_LINK:
				mShareUrl = intent.getStringExtra(INTENT_KEY_SHARE_URL);
				mShareTitle = intent.getStringExtra(INTENT_KEY_SHARE_TITLE);
				mShareThumbUrl = intent
						.getStringExtra(INTENT_KEY_SHARE_THUMB_URL);
				mShareDesc = intent.getStringExtra(INTENT_KEY_SHARE_DESC);
				mEditContent = intent.getStringExtra(INTENT_KEY_SHARE_COMMENT);
				mShareLayout.setDoneButtonText("分享");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 为分享界面加上监听事件
	 * 
	 * @param shareLayout
	 */
	private void setUpShareLayoutListeners(ShareLayout shareLayout) {

		// Runs again after each login, so each listener is set anew rather than added twice, and
		// the edit text is reset to the text passed in the Intent.
		mShareLayout.setEditText(mEditContent);

		ImageButton atButton = shareLayout.getAtButton();
		atButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showChooseFriendsView();
			}
		});

		mCFLayout
				.setBackButtonOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mCFLayout.setVisibility(View.GONE);
						mShareLayout.setVisibility(View.VISIBLE);
					}
				});

		mCFLayout
				.setDoneButtonOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mShareLayout.setVisibility(View.VISIBLE);
						mCFLayout.setVisibility(View.GONE);
						String atText = mCFLayout.getAtText();
						mShareLayout.appendAtText(atText);
					}
				});

		mCFLayout
				.setPullRefreshListener(new PullRefreshListener() {

					@Override
					public void onRequestRefresh() {
						// Dropping the cached list forces the task to fetch from the network; the
						// refresh path shows no progress dialog.
						mCacheManager.removeCache(SERIAL_KEY_FRIEND_LIST);
						GetFriendListTask task = new GetFriendListTask();
						task.execute();
					}
				});

		mShareLayout
				.setOnPublishClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// checkBeforeLaunch signals bad input with IllegalArgumentException;
							// its message goes into a single reused Toast, so repeated errors
							// replace the text instead of queueing toasts.
							mShareLayout.checkBeforeLaunch();
							startShare();
						} catch (IllegalArgumentException e) {
							if (null != mToast) {
								mToast.setText(e.getMessage());
							} else {
								mToast = Toast.makeText(
										ShareActivity.this
												.getApplicationContext(),
										e.getMessage(), Toast.LENGTH_SHORT);
							}
							mToast.show();
						}
					}

				});

		mShareLayout
				.setCloseClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onClose();
					}
				});

		mShareLayout
		.setSwitchClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				relogin();
			}
		});
		
		switch (mShareType) {
		case ShareProcess.SHARE_TYPE_PHOTO:
			// BitmapFactory.decodeFile returns null when the file cannot be decoded, and that null
			// is passed on to setContent.
			Bitmap image = BitmapFactory.decodeFile(mUploadImage
					.getAbsolutePath());
			mShareLayout.setContent(image, null, null);
			break;
		case ShareProcess.SHARE_TYPE_LINK:
			loadImage();
			break;
		default:
			break;
		}
	}

	/**
	 * Switches accounts: logs out, then clears the chooser and both friend caches so the next
	 * account never sees the previous account's friends. The last-update key is kept. It then logs
	 * in again with the same listener behaviour as onCreate.
	 */
	private void relogin() {
		mCenter.logout();
		mCFLayout.clear();
		mCacheManager.removeCache(SERIAL_KEY_FRIEND_LIST);
		mCacheManager.removeCache(SERIAL_KEY_RECENT_AT);
		mShareLayout.setName(null);
		mCenter.setLoginListener(new LoginListener() {

			@Override
			public void onLoginSuccess() {
				fillData();
				ShareActivity.this.setUpShareLayoutListeners(mShareLayout);
			}

			@Override
			public void onLoginCanceled() {
				finish();
			}
		});
		mCenter.login(this, true);
	}

	private void loadImage() {
		String imageUrl = mShareThumbUrl;
		LOG("========share url===" + mShareThumbUrl);
		if (TextUtils.isEmpty(imageUrl)) {
			mShareLayout.setContent(null, mShareTitle, mShareDesc);
		} else {
			// A blank 10x10 bitmap with the loading state is shown until LoadImageTask delivers
			// the thumbnail; if the download or decode fails, this state stays as it is.
			Bitmap image = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
			mShareLayout.setContent(image, mShareTitle, mShareDesc);
			mShareLayout.setLoading(true);
			LoadImageTask task = new LoadImageTask();
			task.execute(imageUrl);
		}
	}

	private void onClose() {
		// With no text typed, the screen closes at once; otherwise the user is asked to confirm.
		if (TextUtils.isEmpty(mShareLayout.getText())) {
			finish();
		} else {
			Dialog alertDialog = new AlertDialog.Builder(ShareActivity.this)
					.setTitle(TEXT_CLOSE_DIALOG_TITLE)
					.setPositiveButton(TEXT_CLOSE_DIALOG_YES,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									ShareActivity.this.finish();
								}
							})
					.setNegativeButton(TEXT_CLOSE_DIALOG_NO,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).create();
			alertDialog.show();
		}
	}

	private void showChooseFriendsView() {
		// Hides the keyboard before the share layout is hidden, so it does not stay over the
		// chooser.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mCFLayout.getWindowToken(), 0);

		mCFLayout.reInit();
		mCFLayout.setLastUpdate(getLastUpdate());
		mCFLayout.updateAtCount(mShareLayout.getAtCount());
		mCFLayout.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(getApplication(),
				android.R.anim.fade_in);
		mCFLayout.startAnimation(animation);

		mShareLayout.setVisibility(View.GONE);

		// Friends are fetched only when the chooser reports it needs them; otherwise it keeps its
		// current list.
		if (mCFLayout.needLoadFriends()) {
			LOG("====get friend list=");
			getFriendList();
		}
	}

	private void getFriendList() {
		// This dialog is dismissed in GetFriendListTask.onPostExecute.
		mDialog.setMessage("loading...");
		mDialog.show();
		GetFriendListTask task = new GetFriendListTask();
		task.execute();
	}

	private void startShare() {
		LOG("=======start share====" + mShareType);
		switch (mShareType) {
		case ShareProcess.SHARE_TYPE_PHOTO:
			// The photo process takes two arguments (file, text); the link process takes five in
			// the order url, title, thumbUrl, desc, comment, which must match the indexes
			// ShareLinkProcess reads.
			ShareProcess process = new SharePhotoProcess(
					getApplicationContext());
			process.setShareProgressListener(this);
			process.share(mUploadImage, mShareLayout.getText());
			break;
		case ShareProcess.SHARE_TYPE_LINK:
			process = new ShareLinkProcess(getApplicationContext());
			process.setShareProgressListener(this);
			process.share(mShareUrl, mShareTitle, mShareThumbUrl, mShareDesc,
					mShareLayout.getText());
			break;
		default:
			;
		}
	}

	private void storeLastUpdate() {
		// Saved only after a network fetch succeeds, so the timestamp shows when the cached friend
		// list was loaded.
		long current = System.currentTimeMillis();
		try {
			byte[] cache = String.valueOf(current).getBytes("UTF-8");
			mCacheManager.saveCache(SERIAL_LEY_LAST_UPDATE, cache);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private String getLastUpdate() {
		// A missing cache entry leaves last at 0, and the current time is shown in its place.
		long last = 0;
		byte[] data = mCacheManager.getCache(SERIAL_LEY_LAST_UPDATE);
		if (null != data) {
			try {
				String lastString = new String(data, "UTF-8");
				last = Long.parseLong(lastString);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		if (last == 0) {
			last = System.currentTimeMillis();
		}
		// Formatted with the default locale and time zone, e.g. "yy-MM-dd HH:mm" gives two-digit
		// year, month, day, hour and minute.
		String format = "yy-MM-dd HH:mm";
		SimpleDateFormat formater = new SimpleDateFormat(format);
		return formater.format(new Date(last));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards the result to the connect center, because login(this, true) was started from
		// this activity.
		if (mCenter != null) {
			mCenter.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onPause() {
		// Clearing the flag on pause lets a new share call start another screen while this one is
		// in the background.
		ShareActivity.sShowing = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		ShareActivity.sShowing = true;
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Unregisters the expiry listener so the shared center no longer calls into this destroyed
		// activity.
		mCenter.setOnAccessTokenExpiredListener(null);
		ShareActivity.sShowing = false;
		if (mDialog != null) {
			mDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onShareBegin() {
		// Shows the dialog directly, with no post; ShareLinkProcess calls this from share on the
		// calling thread, which here is a click handler on the UI thread.
		mDialog.setMessage("sending...");
		mDialog.show();
	}

	@Override
	public void onShareComplete() {
		// Posted through mHandler so the dialog and finish run on the UI thread whichever thread
		// delivers the callback.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mDialog.dismiss();
				ShareActivity.this.setResult(RESULT_OK);
				ShareActivity.this.finish();
			}
		});
	}

	@Override
	public void onShareError(final String errorMessage) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// On error only the dialog closes; the activity stays open so the user can try
				// again.
				ShareActivity.this.mDialog.dismiss();
				Toast.makeText(ShareActivity.this.getApplicationContext(),
						errorMessage, Toast.LENGTH_LONG).show();
			}
		});

	}

	private void LOG(String message) {
	}

	class GetFriendListTask extends
			AsyncTask<String, Integer, FriendItemData[]> {

		/**
		 * doInBackground runs off the main thread, so state text reaches the chooser through
		 * mHandler.
		 */
		private void setStateText(final String text) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					mCFLayout.setStateString(text);
				}
			});
		}

		@Override
		protected FriendItemData[] doInBackground(String... params) {
			FriendItem[] friendItems = null;
			setStateText(null);
			boolean fromCache = true;
			// The cache comes first; the network is used only if there is no cache or it does not
			// deserialize.
			byte[] cacheData = mCacheManager.getCache(SERIAL_KEY_FRIEND_LIST);
			if (cacheData != null) {
				try {
					String cache = new String(cacheData, "UTF-8");
					friendItems = mCacheManager.deserializeFriends(cache);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			if (null == friendItems) {
				fromCache = false;
				// One request for page 1 with page size 2000, so at most that many friends are
				// loaded.
				GetFriendsRequest request = new GetFriendsRequest.Builder()
						.setHasGender(0)
						.setHasGroup(0)
						.setHasNetwork(0)
						.setPage(1).setPageSize(2000).create();
				RMConnectCenter center = RMConnectCenter
						.getInstance(ShareActivity.this);
				try {
					GetFriendsResponse response = center.request(request);
					if (response != null) {
						friendItems = response.getFriends();
					}
					// With no friends the recent-@ cache is cleared as well, friendItems stays
					// null, and the task returns null.
					if (null == friendItems) {
						setStateText(TEXT_NO_FRIENDS);
						mCacheManager.removeCache(SERIAL_KEY_RECENT_AT);
					}
				} catch (RRException e) {
					e.printStackTrace();
					setStateText(TEXT_NETWORK_ERROR);
					// Returns null right away, so onPostExecute hands null to the chooser and the
					// state text shows the network error.
					return null;
				}
			}

			// Recent @ friends get index '@', and the first of them is marked isFirst, so they
			// form their own section.
			FriendItemData[] recentAtFriend = null;
			cacheData = mCacheManager.getCache(SERIAL_KEY_RECENT_AT);
			if (null != cacheData) {
				try {
					String cache = new String(cacheData, "UTF-8");
					FriendItem[] recentAtItems = mCacheManager
							.deserializeFriends(cache);
					if (null != recentAtItems) {
						recentAtFriend = new FriendItemData[recentAtItems.length];
						for (int i = 0; i < recentAtFriend.length; i++) {
							recentAtFriend[i] = new FriendItemData();
							recentAtFriend[i].headUrl = recentAtItems[i]
									.getHeadUrl();
							recentAtFriend[i].uid = recentAtItems[i].getUserId();
							recentAtFriend[i].name = recentAtItems[i]
									.getUserName();
							recentAtFriend[i].index = '@';
						}
						if (recentAtFriend.length > 0) {
							recentAtFriend[0].isFirst = true;
						}
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			FriendItemData[] result = null;
			if (friendItems != null) {
				// Only fresh network data is written back and timestamped; a list read from the
				// cache is left alone.
				if (!fromCache) {
					String serialData = mCacheManager
							.serializeFriends(friendItems);
					mCacheManager.saveCache(SERIAL_KEY_FRIEND_LIST,
							serialData.getBytes());
					storeLastUpdate();
				}

				ArrayList<FriendItemData> itemList = new ArrayList<FriendItemData>();
				for (FriendItem item : friendItems) {
					FriendItemData d = new FriendItemData();
					d.name = item.getUserName();
					d.headUrl = item.getHeadUrl();
					d.uid = item.getUserId();
					// Friends with empty names are dropped. For each other name, every character
					// is mapped through Dict.char2Initial and the results are joined into
					// initials. The first initial becomes the section index, e.g. initials 'L','M'
					// give initials "LM" and index 'L'. An index of '0' becomes '#'.
					if (!TextUtils.isEmpty(d.name)) {
						StringBuffer sb = new StringBuffer();
						for (int i = 0; i < d.name.length(); i++) {
							char initial = Dict.char2Initial(d.name.charAt(i));
							if (i == 0) {
								d.index = initial;
							}
							sb.append(initial);
						}
						if (d.index == '0') {
							d.index = '#';
						}
						d.initials = sb.toString();
						itemList.add(d);
					}
				}

				Collections.sort(itemList, new Comparator<FriendItemData>() {
					@Override
					public int compare(FriendItemData lhs, FriendItemData rhs) {
						// '#' is mapped to '[', which comes right after 'Z' in ASCII, so the '#'
						// section sorts after the letters. For example, 'A' against '#' gives 'A'
						// - '[' < 0, so A comes first. Equal indexes are ordered by name.
						char lc = lhs == null ? '0' : lhs.index;
						char rc = rhs == null ? '0' : rhs.index;
						if (lc == '#') {
							lc = '[';
						}
						if (rc == '#') {
							rc = '[';
						}
						int result = lc - rc;
						if (result == 0) {
							if (lhs.name != null && rhs.name != null) {
								result = lhs.name.compareTo(rhs.name);
							} else {
								result = 0;
							}
						}
						return result;
					}
				});
				// Marks the first item of each run of equal indexes as a section start. No index
				// can be '0' after the replacement, so the first item is always marked.
				if (itemList.size() > 0) {
					char sign = '0';
					for (int i = 0; i < itemList.size(); i++) {
						char index = itemList.get(i).index;
						if (index != sign) {
							sign = index;
							itemList.get(i).isFirst = true;
						}
					}
				}

				if (null != recentAtFriend) {
					// Inserting at position 0 from the end backwards keeps the recent friends in
					// their cached order at the top of the list.
					for (int i = recentAtFriend.length - 1; i >= 0; i--) {
						itemList.add(0, recentAtFriend[i]);
					}
				}

				result = new FriendItemData[itemList.size()];
				itemList.toArray(result);
			}
			return result;
		}

		@Override
		protected void onPostExecute(FriendItemData[] result) {
			// Runs on the UI thread; the dialog is dismissed even on the pull-refresh path, where
			// it was never shown.
			mCFLayout.setData(result);
			mDialog.dismiss();
			mCFLayout.onRefreshComplete();
			mCFLayout.setLastUpdate(getLastUpdate());
		}
	}

	class LoadImageTask extends AsyncTask<String, Integer, byte[]> {

		@Override
		protected byte[] doInBackground(String... params) {
			try {
				// Exactly one URL is expected; any other argument count returns null.
				if (null != params && params.length == 1) {
					return mCenter.getResource(byte[].class, params[0], "GET",
							null);
				}
			} catch (RRException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(byte[] result) {
			// When the bytes are missing or undecodable, the blank bitmap and loading state set by
			// loadImage remain.
			if (null != result) {
				Bitmap image = BitmapFactory.decodeByteArray(result, 0,
						result.length);
				if (null != image) {
					mShareLayout.setLoading(false);
					mShareLayout.setContent(image, mShareTitle, mShareDesc);
				}
			}
		}
	}

}
