/*
 * Shows the settings tab: a ListView with two header views, one holding the version text and the
 * account, feedback and more-information buttons, followed by a list of recommended apps fetched
 * from the server. onCreate creates the tracer and an empty aiList before instantiate, which wires
 * the headers, listeners and adapter and starts GetDataTask. That task parses the JSON reply and
 * swaps aiList in on the UI thread. The adapter's getView shows a cached icon file when one
 * exists; otherwise it starts a DownloadTask that saves the icon and refreshes the adapter.
 * onResume traces a view event and repaints the shared tab buttons with settings highlighted.
 */
package com.calnelor.zuojia.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.application.MagazineApplication;
import com.calnelor.zuojia.constants.Directory;
import com.calnelor.zuojia.constants.InterfaceType;
import com.calnelor.zuojia.entities.ApplicationInfo;
import com.calnelor.zuojia.entities.DataHolder;
import com.calnelor.zuojia.network.Network;
import com.calnelor.zuojia.utils.BitmapUtil;
import com.calnelor.zuojia.utils.DeviceInfoUtil;
import com.calnelor.zuojia.utils.Tracer;
import com.calnelor.zuojia.utils.YokaLog;
import com.calnelor.zuojia.widget.DeleteDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新的设置页面
 */
public class NewSettingsActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private static final String TAG = "NewSettingsActivity";

	private ListView newSettingsListview;
	private LayoutInflater layoutInflater;
	private View topView;
	private TextView new_settings_app_version;

	private ImageButton account_setup_button;
	private ImageButton feedback_button;
	private ImageButton more_information_button;

	private HotApplicationListViewAdapter hot_application_list_view_adapter;
	/**
	 * Starts empty, so the adapter reports zero rows until GetDataTask replaces the whole list;
	 * list positions map to it after subtracting the two headers.
	 */
	private ArrayList<ApplicationInfo> aiList;

	private Context context;

	private DeleteDialog exitDialog;

	/**
	 * Shown by the scroll listener once the first header has scrolled off, and hidden again at the
	 * top.
	 */
	private ImageView topTitle;//view分层

	private MagazineApplication magazineApplication;
	
	private Tracer tracer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YokaLog.d(TAG,"进入新的设置页面");
		this.setContentView(R.layout.layout_new_settings_listview);

		this.context = this;

		this.layoutInflater = LayoutInflater.from(context);
		
		tracer = new Tracer(context);
		
		// Must exist before instantiate sets the adapter, because getCount reads its size.
		aiList = new ArrayList<ApplicationInfo>();
		
		instantiate();
		
		// Assigned after instantiate; changeTabHostBackgroundImg, run from onResume after
		// onCreate, reads this field and checks it for null.
		magazineApplication = (MagazineApplication) getApplication();
	}
	
	public void instantiate() {
		// 添加listView的HeaderView
		topView = layoutInflater.inflate(R.layout.layout_new_settings_top_part,
				null);
		// 相关控件的初始化
		newSettingsListview = (ListView) findViewById(R.id.new_settings_listview);
		// 初始化热门软件应用的ListView
		hot_application_list_view_adapter = new HotApplicationListViewAdapter();
		
		// Header views are added before setAdapter, as ListView requires on older platform
		// versions. Passing false makes this header non-selectable; it takes list position 0.
		newSettingsListview.addHeaderView(topView, null, false);
		
		topView.setPadding(0, 0, 0, 17);
		
		// 头部要盖住一层的TabHost图片
		newSettingsListview.addHeaderView(
				LayoutInflater.from(this).inflate(
						R.layout.layout_new_settings_listheader, null), null, false);
		topTitle = (ImageView) findViewById(R.id.top_title_garnished);// 顶部控件的遮盖层
		
		newSettingsListview.setOnScrollListener(loadListener);
		newSettingsListview.setOnItemClickListener(this);
		
		// The adapter reads the aiList field on every call, so replacing the field and calling
		// notifyDataSetChanged is enough to show new data.
		newSettingsListview.setAdapter(hot_application_list_view_adapter);
		
		new_settings_app_version = (TextView) topView
				.findViewById(R.id.new_settings_app_version);
		new_settings_app_version.setText(DeviceInfoUtil.getDeviceInfo(context)
				.getSoftVersion());

		account_setup_button = (ImageButton) topView
				.findViewById(R.id.account_setup_button);
		feedback_button = (ImageButton) topView
				.findViewById(R.id.feedback_button);
		more_information_button = (ImageButton) topView
				.findViewById(R.id.more_information_button);

		// The single listener below tells the three buttons apart by view id.
		account_setup_button.setOnClickListener(onClickListener);
		feedback_button.setOnClickListener(onClickListener);
		more_information_button.setOnClickListener(onClickListener);
		
		//获取热门软件应用的数据
		new GetDataTask().execute();
	}

	/**
	 * 按钮的点击事件的实现
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		// Shared across clicks, so an id outside the three cases starts whatever intent the
		// previous click left here.
		private Intent intent = null;

		@Override
		public void onClick(View button) {
			switch (button.getId()) {
			case R.id.account_setup_button:
				intent = new Intent(context, WeiboLogin130Activity.class);
				intent.putExtra("logout", true);
				break;
			case R.id.feedback_button:
				tracer.trace("106");
				intent = new Intent(context, FeedbackActivity.class);
				break;
			case R.id.more_information_button:
				intent = new Intent(context, SettingsActivity.class);
				break;
			default:
				break;
			}
			startActivity(intent);
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is consumed; key repeats from holding the key and all
		// other keys return false as unhandled. The dialog's OK listener calls the inherited
		// exitAllActivities.
		boolean handled = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) { // 判断长按事件
			handled = true;
			exitDialog = new DeleteDialog();
			exitDialog.DeleteDialogBuilder(context);
			exitDialog.setContentText(getString(R.string.exit_dialog_title));
			exitDialog.setOkText(getString(R.string.exit_dialog_confirm));// 设置文本
			exitDialog.setCancelButtonText(getString(R.string.exit_dialog_cancel));
			exitDialog.setOkButtonListener(new DeleteDialog.OkButtonListener() {

				@Override
				public void okOnClick() {
					exitAllActivities();
				}
			});
		}
		return handled;
	}
	
	/**
	 * 当前界面可见
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		tracer.trace("77");
		// The tab buttons belong to MainActivity, so this tab highlights settings itself on each
		// resume to keep the bar in step.
		changeTabHostBackgroundImg();
	}
	
	/**
	 * 改变tab的背景图片
	 */
	@SuppressWarnings("deprecation")
	private void changeTabHostBackgroundImg() {
		// The application's DataHolder is filled in MainActivity.instantiate; when it holds no
		// TabHost there is no bar to repaint.
		if (magazineApplication != null) {
			TabHost tabHost = magazineApplication.getDataHolder().getTabHost();
			if(tabHost != null) {
				magazineApplication.getDataHolder().getMagazineStore()
						.setImageResource(R.drawable.magazines_store_unclick_130);
        		magazineApplication.getDataHolder().getMyMagazines()
        				.setImageResource(R.drawable.my_magazines_unclick_130);
        		magazineApplication.getDataHolder().getSettings()
        				.setImageResource(R.drawable.more_settings_onclick_130);
			}
		}
	}

	AbsListView.OnScrollListener loadListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// firstVisibleItem counts the headers, so the overlay appears as soon as the top
			// header (position 0) leaves the screen.
			if (firstVisibleItem > 0) {
				topTitle.setVisibility(View.VISIBLE);
			} else {
				topTitle.setVisibility(View.INVISIBLE);
			}
		}
	};
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position counts the two header views, so list position 2 maps to aiList index 0; both
		// headers were added as non-selectable, so they do not arrive here.
		ApplicationInfo ai = aiList.get(position - 2);
		YokaLog.d(TAG,"点击了第" + (position - 2) + "项------" + ai.getTitle());
		String storeUrl = ai.getStoreUrl();
		// Items without a store URL do nothing; otherwise the click is traced with the app id and
		// the URL is opened with an ACTION_VIEW intent.
		if (StringUtils.isNotBlank(storeUrl)) {
			tracer.trace("470", ai.getId());
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
			context.startActivity(intent);
		}
	}

	/**
	 * 从服务端异步请求热门软件应用的数据
	 */
	private class GetDataTask extends
			AsyncTask<Void, Void, ArrayList<ApplicationInfo>> {
		@Override
		protected ArrayList<ApplicationInfo> doInBackground(Void... params) {
			// 热门软件应用
			String responseStr = Network.getInstance().requestByPostMethod(
					context, null, null, InterfaceType.SOFTWARE_RECOMMENDED);
			YokaLog.d(TAG,"热门软件应用返回------>" + responseStr);
			// A blank reply, isopen other than 1, or any missing or mistyped key all end in the
			// null return, which onPostExecute treats as nothing to show.
			if (StringUtils.isNotBlank(responseStr)) {
				try {
					JSONObject jsonObject = new JSONObject(responseStr);
					int isopen = jsonObject.getInt("isopen");
					if(isopen == 1) {
						ArrayList<ApplicationInfo> temp = new ArrayList<ApplicationInfo>();
						JSONArray yokahotJSONArray = jsonObject.getJSONArray("yokahot");
						int length = yokahotJSONArray.length();
						// Every entry must carry all six keys; one missing key throws and discards
						// the whole list.
						for(int i = 0; i < length; i++) {
							JSONObject yokaJSONObject = yokahotJSONArray.getJSONObject(i);
							String id = yokaJSONObject.getString("id");
							String storeurl = yokaJSONObject.getString("storeurl");
							int ishot = yokaJSONObject.getInt("ishot");
							String title = yokaJSONObject.getString("title");
							String details = yokaJSONObject.getString("details");
							String iconimg = yokaJSONObject.getString("iconimg");
							ApplicationInfo ai = new ApplicationInfo();
							ai.setId(id);
							ai.setStoreUrl(storeurl);
							ai.setIsHot(ishot);
							ai.setTitle(title);
							ai.setDetails(details);
							ai.setIconImg(iconimg);
							
							temp.add(ai);
						}
						return temp;
					}
				} catch (JSONException e) {
					// 解析失败时返回null
				}
			}
			
			return null;
		}

		/**
		 * 展现热门应用的数据
		 */
		@Override
		protected void onPostExecute(ArrayList<ApplicationInfo> result) {
			super.onPostExecute(result);
			if(result != null) {
				YokaLog.d(TAG,"展现热门应用的列表");
				
				// Created before the adapter refresh so that icon downloads can create their temp
				// files in this folder.
				File hotApplicationFolder = new File(Directory.HOT_APPLICATIONS);
				if (!hotApplicationFolder.exists()) {
					hotApplicationFolder.mkdirs();
				}
				aiList = result;
				hot_application_list_view_adapter.notifyDataSetChanged();
				YokaLog.d(TAG,"notifyDataSetChanged热门软件应用列表");
			}
		}
	}

	/**
	 * 热门软件应用列表的适配器
	 */
	private class HotApplicationListViewAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Counts only apps; ListView adds the two headers on top of this count.
			return aiList.size() ;
		}

		@Override
		public ApplicationInfo getItem(int position) {
			return aiList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			ApplicationInfo ai = aiList.get(position);
			if (convertView == null) {
				convertView = layoutInflater.inflate(
						R.layout.layout_hot_application_item, null);
				holder = new ViewHolder();
				holder.hot_application_icon = (ImageView) convertView
						.findViewById(R.id.hot_application_icon);
				holder.hot_application_title = (TextView) convertView
						.findViewById(R.id.hot_application_title);
				holder.hot_application_details = (TextView) convertView
						.findViewById(R.id.hot_application_details);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.hot_application_title.setText(ai.getTitle());
			holder.hot_application_details.setText(ai.getDetails());
			String iconimg = ai.getIconImg();
			// The cache name is the URL's last segment including its leading separator. For
			// example, an icon URL ending in /app.png maps to HOT_APPLICATIONS + "/app.png", so
			// URLs with the same file name share one cache file.
			String localIconImgPath = Directory.HOT_APPLICATIONS
			 + iconimg.substring(iconimg.lastIndexOf(File.separator),
					 iconimg.length());
			File localIconImgPathFile = new File(localIconImgPath);
			if(localIconImgPathFile.exists()) {
				Bitmap bitmap = BitmapUtil.loadLocalBitmap(context, localIconImgPath);
				holder.hot_application_icon.setImageBitmap(bitmap);
			} else {
				//开启AsyncTask下载图片
				DataHolder dataHolder = new DataHolder();
				dataHolder.setIconUrl(iconimg);
				dataHolder.setLocalIconImagePath(localIconImgPath);
				dataHolder.setBaseAdapter(this);
				
				// When the download saves the file, onPostExecute refreshes this adapter and the
				// rebind takes the exists branch above.
				new DownloadTask().execute(dataHolder);
			}

			return convertView;
		}

		private final class DownloadTask extends AsyncTask<DataHolder, Void, DataHolder> {

			@Override
			protected DataHolder doInBackground(DataHolder... dataHolder) {
				
				// A new client is created for each download, and the finally block shuts down its
				// connection manager on every path.
				HttpClient httpClient = new DefaultHttpClient();
				File tempFile = null;
				try {
					HttpGet httpGet = new HttpGet(dataHolder[0].getIconUrl());
					HttpResponse httpResponse = httpClient.execute(httpGet);
					if (HttpStatus.SC_OK == httpResponse.getStatusLine().getStatusCode()) {// 如果请求状态码为200
						HttpEntity entity = httpResponse.getEntity();
						if (entity != null) {
							// 文件存放路径
							File localIconImagePathFile = new File(dataHolder[0].getLocalIconImagePath());
							// The body goes to a temp file in the target folder and is renamed
							// afterwards, so the cache path appears only after the whole body has
							// been written.
							tempFile = File.createTempFile("icon", ".tmp", localIconImagePathFile.getParentFile());
							FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
							InputStream inputStream = entity.getContent();
							
							int l = -1;
							byte[] tmp = new byte[2048];
							while ((l = inputStream.read(tmp)) != -1) {
								fileOutputStream.write(tmp, 0, l);// 将内容输出到文件
							}
							inputStream.close();
							fileOutputStream.flush();
							fileOutputStream.close();
							// If the rename fails, the temp copy is removed and the icon stays
							// uncached, to be fetched on a later bind; the holder is still
							// returned, so the adapter refreshes.
							if (!tempFile.renameTo(localIconImagePathFile)) {
								tempFile.delete();
							}
						}
						if (entity != null) {
                            entity.consumeContent();
                        }
						// Non-200 statuses skip this return and reach the null at the end, so no
						// refresh is triggered.
						return dataHolder[0];
					}
				} catch (Exception e) {
					// Any failure while fetching or writing deletes the partial temp file and
					// falls through to return null.
					if (tempFile != null) {
						tempFile.delete();
					}
				} finally {
					httpClient.getConnectionManager().shutdown();
				}
				return null;
			}

			@Override
			protected void onPostExecute(DataHolder result) {
				super.onPostExecute(result);
				if(result != null) {
					// The holder carries the adapter that started the download, so the refresh
					// reaches the list whose row asked for the icon.
					result.getBaseAdapter().notifyDataSetChanged();
				}
			}
		}
		
		/**
		 * Stored in each row's tag so that findViewById runs only when a row is first inflated,
		 * not when a recycled row is bound.
		 */
		private class ViewHolder {
			private ImageView hot_application_icon;
			private TextView hot_application_title;
			private TextView hot_application_details;
		}
	}
}
