/*
 * Shows the detail page of one pushed app, read from the PushAppDetailInfo extra, and opens its
 * download link when the user taps it. onCreate links the views in instantiate() first, then calls
 * setContent() to fill them. setContent() loads each image from a file in the
 * Directory.PUSH_APP_DETAIL folder when that file already exists. Otherwise it starts a
 * DownloadTask that saves the file there and sets it on the view from the UI thread. appUrl is set
 * by setContent() and read by onClick().
 */
package com.calnelor.zuojia.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.calnelor.zuojia.R;
import com.calnelor.zuojia.constants.Directory;
import com.calnelor.zuojia.entities.DataHolder;
import com.calnelor.zuojia.entities.PushAppDetailInfo;
import com.calnelor.zuojia.utils.BitmapUtil;
import com.calnelor.zuojia.utils.PushCallbackTracer;
import com.calnelor.zuojia.utils.YokaLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class PushAppDetailActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "PushAppDetailActivity";
	private Context context;
	private ImageButton push_app_detail_back_button; // 退出按钮
	private ImageButton push_app_detail_download_button; // 下载按钮
	private ImageButton push_app_detail_more_apps_button; // 更多应用按钮
	private ImageView push_app_detail_app_image;// 应用图片
	private TextView push_app_detail_app_name; // 应用名称
	private TextView push_app_detail_app_summary_content; // 应用简介内容
	private TextView push_app_detail_title;// 通知栏中的普通文本
	private TextView push_app_detail_size_content; // App大小
	private ImageView push_app_detail_icon;// App下载图标
	/**
	 * Filled only by setContent(); while it is null or blank, the image and download taps do
	 * nothing.
	 */
	private String appUrl;// App下载地址

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YokaLog.d(TAG, "推荐软件详情页面");
		setContentView(R.layout.layout_push_app_detail);
		MobclickAgent.onError(this);
		context = this;
		Intent intent = getIntent();
		// A launch from a push notification reports its push_id back through PushCallbackTracer
		// before the page is filled.
		if ( (null != getIntent()) && (getIntent().getBooleanExtra("fromPush", false))) {
			PushCallbackTracer mTracer = new PushCallbackTracer(context);
			mTracer.tracePush(getIntent().getStringExtra("push_id"));
		}
		if (null != intent) {
			PushAppDetailInfo pushAppDetailInfo = (PushAppDetailInfo)intent.getSerializableExtra("PushAppDetailInfo");
			// Must run before setContent(), which writes into the views that instantiate() looks
			// up.
			instantiate();
			setContent(pushAppDetailInfo);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 实例化组件并赋值
	 */
	public void instantiate() {
		// 创建存放详情页面图片的本地文件夹
		File file = new File(Directory.PUSH_APP_DETAIL);
		// The download tasks write straight into this folder with FileOutputStream, which cannot
		// create missing parent folders, so the folder is made first.
		if ( !file.exists()) {
			file.mkdirs();
		}
		push_app_detail_back_button = (ImageButton)findViewById(R.id.push_app_detail_back_button);
		push_app_detail_download_button = (ImageButton)findViewById(R.id.push_app_detail_download_button);
		push_app_detail_more_apps_button = (ImageButton)findViewById(R.id.push_app_detail_more_apps_button);
		push_app_detail_app_image = (ImageView)findViewById(R.id.push_app_detail_app_image);
		push_app_detail_app_image.setOnClickListener(this);
		push_app_detail_back_button.setOnClickListener(this);
		push_app_detail_download_button.setOnClickListener(this);
		push_app_detail_more_apps_button.setOnClickListener(this);
		push_app_detail_app_name = (TextView)findViewById(R.id.push_app_detail_app_name);
		push_app_detail_app_summary_content = (TextView)findViewById(R.id.push_app_detail_app_summary_content);
		push_app_detail_title = (TextView)findViewById(R.id.push_app_detail_title);
		push_app_detail_size_content = (TextView)findViewById(R.id.push_app_detail_size_content);
		push_app_detail_icon = (ImageView)findViewById(R.id.push_app_detail_icon);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//退出按钮
		case R.id.push_app_detail_back_button:
			// The back button only closes this page; it starts no other screen.
			exitCurrentActivity(this);
			break; 
		// 此处下载按钮和应用图标一样，都是跳转到浏览器下载
		case R.id.push_app_detail_app_image:
			// isNotBlank rejects null, empty and whitespace-only URLs, so no VIEW intent is sent
			// without a usable address.
			if (StringUtils.isNotBlank(appUrl)) {
				Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(appUrl));
				startActivity(intent);

			}
			break;
		// 此处下载按钮和应用图标一样，都是跳转到浏览器下载
		case R.id.push_app_detail_download_button:
			if (StringUtils.isNotBlank(appUrl)) {
				Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(appUrl));
				startActivity(intent);
			}
			break;
		// 跳转到通知栏推荐界面
		case R.id.push_app_detail_more_apps_button:
			// The "more apps" button opens the recommendation list and leaves this page on the
			// back stack.
			Intent intent = new Intent(context, RecommendActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 给界面上的组件赋值
	 * 
	 * @param pushAppDetailInfo
	 */
	public void setContent(PushAppDetailInfo pushAppDetailInfo) {
		// Saved for onClick, so both the big image and the download button open the same address.
		appUrl = pushAppDetailInfo.getPushAppDownloadUrl();

		push_app_detail_app_name.setText(pushAppDetailInfo.getPushAppName());
		push_app_detail_app_summary_content.setText(pushAppDetailInfo.getPushAppSummary());
		push_app_detail_title.setText(pushAppDetailInfo.getPushAppName());
		push_app_detail_size_content.setText(pushAppDetailInfo.getPushAppSize() + "");
		// 获取 应用详情图片的url
		String pushAppImageUrl = pushAppDetailInfo.getPushAppImageUrl();
		// 加载应用详情本地sd卡图片路径
		String localAppImagePath = Directory.PUSH_APP_DETAIL
				+ pushAppImageUrl.substring(pushAppImageUrl.lastIndexOf(File.separator), pushAppImageUrl.length());
		// The local file name is the last path segment of the URL, separator included. For
		// example, ".../img/a.png" becomes PUSH_APP_DETAIL + "/a.png", so two URLs that end in the
		// same name share one file.
		File fileImage = new File(localAppImagePath);
		// A file left over from an earlier visit is shown without a network request. A failed
		// download removes its partly written file, so the next visit retries.
		if (fileImage.exists()) {
			Bitmap bitmap = BitmapUtil.loadLocalBitmap(context, localAppImagePath);
			push_app_detail_app_image.setImageBitmap(bitmap);
		} else {
			DataHolder dataHolder = new DataHolder();
			dataHolder.setLocalIconImagePath(localAppImagePath);
			dataHolder.setIconImageView(push_app_detail_app_image);
			dataHolder.setIconUrl(pushAppImageUrl);
			// Each missing image gets its own task; the holder carries the URL, the target file
			// and the view to update.
			new DownloadTask().execute(dataHolder);
		}

		// 获取 应用详情图标的url
		String pushAppThumbUrl = pushAppDetailInfo.getPushAppThumbUrl();
		// 加载应用详情图标本地sd卡图片路径
		String localAppThumbPath = Directory.PUSH_APP_DETAIL
				+ pushAppThumbUrl.substring(pushAppThumbUrl.lastIndexOf(File.separator), pushAppThumbUrl.length());
		File fileThumb = new File(localAppThumbPath);
		// The thumbnail follows the same rule as the big image: a cached file is shown directly,
		// otherwise it is downloaded into push_app_detail_icon.
		if (fileThumb.exists()) {
			Bitmap bitmap = BitmapUtil.loadLocalBitmap(context, localAppThumbPath);
			push_app_detail_icon.setImageBitmap(bitmap);
		} else {
			DataHolder dataHolder = new DataHolder();
			dataHolder.setLocalIconImagePath(localAppThumbPath);
			dataHolder.setIconImageView(push_app_detail_icon);
			dataHolder.setIconUrl(pushAppThumbUrl);
			new DownloadTask().execute(dataHolder);
		}

	}

	/**
	 * 描 述：异步任务下载图片
	 * 
	 */
	private class DownloadTask extends AsyncTask<DataHolder, Void, DataHolder> {
		/*
		 * (非 Javadoc)
		 * 
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected DataHolder doInBackground(DataHolder... dataHolder) {
			// Stays null unless the server answers 200, so onPostExecute leaves the view unchanged
			// on any other status.
			DataHolder newDataHolder = null;
			HttpClient httpClient = new DefaultHttpClient();
			try {
				HttpGet httpGet = new HttpGet(dataHolder[0].getIconUrl());
				HttpResponse response = httpClient.execute(httpGet);
				if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
					HttpEntity entity = response.getEntity();
					if (null != entity) {
						File localFile = new File(dataHolder[0].getLocalIconImagePath());
						FileOutputStream fos = new FileOutputStream(localFile);
						InputStream is = entity.getContent();
						// The body is copied to the file in 2048-byte chunks until read() returns
						// -1 at end of stream.
						byte[] data = new byte[2048];
						int lenth = -1;
						while ( (lenth = is.read(data)) != -1) {
							fos.write(data, 0, lenth);
						}
						is.close();
						fos.flush();
						fos.close();
					}
					if (null != entity) {
						// Releases whatever is left of the entity so the connection can be freed
						// before shutdown.
						entity.consumeContent();
					}
					// Returning the same holder hands the file path and target view to
					// onPostExecute on the UI thread.
					newDataHolder = dataHolder[0];
				}
			}
			catch (Exception e) {
				// 下载失败时返回null，不更新图片
				new File(dataHolder[0].getLocalIconImagePath()).delete();
			}
			finally {
				// Runs on success, on error status and on exception, closing the client that each
				// task creates for itself.
				httpClient.getConnectionManager().shutdown();
			}
			return newDataHolder;
		}

		/*
		 * (非 Javadoc)
		 * 
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(DataHolder result) {
			super.onPostExecute(result);
			// A null result means the download failed or returned a non-200 status, so the view
			// keeps its current image.
			if (null != result) {
				Bitmap bitmap = BitmapUtil.loadLocalBitmap(PushAppDetailActivity.this.context,
						result.getLocalIconImagePath());
				result.getIconImageView().setImageBitmap(bitmap);

			}
		}

	}

}
