/*
 * Shows the list of recommended apps that a push notification points to. onCreate logs a trace
 * code, reports the push callback when launched from a push, and starts AchieveRecommendTask. The
 * task posts to the PUSH_RECOMMENDED interface off the UI thread and parses the "yokahot" array
 * into recommendList. onPostExecute then binds the list to the ListView through RecommendAdapter.
 * The back button goes to WelcomeActivity instead of simply finishing.
 */
package com.calnelor.zuojia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.mobclick.android.MobclickAgent;
import com.calnelor.zuojia.R;
import com.calnelor.zuojia.adapter.RecommendAdapter;
import com.calnelor.zuojia.constants.Directory;
import com.calnelor.zuojia.constants.InterfaceType;
import com.calnelor.zuojia.entities.RecommendInfo;
import com.calnelor.zuojia.network.Network;
import com.calnelor.zuojia.utils.PushCallbackTracer;
import com.calnelor.zuojia.utils.Tracer;
import com.calnelor.zuojia.utils.YokaLog;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描 述：Push 通知栏中的广告冲浪列表页面
 * 
 */
public class RecommendActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "RecommendActivity";
	private Context context;
	private Tracer tracer;// 采集框架
	private LayoutInflater layoutInflater;
	/**
	 * Created fresh on the background thread for each successful response and read back in
	 * onPostExecute.
	 */
	private ArrayList<RecommendInfo> recommendList;// 存放广告冲浪list数据的列表
	private ImageView recommend_back_button;// 返回按钮
	private ListView recommend_list_view;
	private RecommendAdapter recommendAdapter;// 广告冲浪列表的adapter

	/*
	 * (非 Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_recommend);
		MobclickAgent.onError(this);
		context = this;
		// 推荐页面的点击num
		tracer = new Tracer(context);
		// Sends a fixed trace code each time the page is created.
		tracer.trace("467");

		layoutInflater = LayoutInflater.from(context);// 获取布局填充实例

		// 从推送进入时统计推送回调
		if ( (null != getIntent()) && (getIntent().getBooleanExtra("fromPush", false))) {
			PushCallbackTracer mTracer = new PushCallbackTracer(context);
			mTracer.tracePush(getIntent().getStringExtra("push_id"));
		}

		// Runs before the task starts so recommend_list_view exists when onPostExecute binds the
		// adapter.
		instantiate();// 初始化组件
		// 请求服务器取得推荐列表数据
		new AchieveRecommendTask().execute();

		YokaLog.d(TAG, "进入Push推荐页面");
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 初始化组件
	 */
	public void instantiate() {
		recommend_back_button = (ImageView)findViewById(R.id.recommend_back_button);
		recommend_back_button.setOnClickListener(this);
		recommend_list_view = (ListView)findViewById(R.id.recommend_list_view);
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recommend_back_button:
			// Sends a different fixed trace code for the back tap, then opens WelcomeActivity
			// before closing this page.
			tracer.trace("469");
			Intent intent = new Intent(context, WelcomeActivity.class);
			startActivity(intent);
			exitCurrentActivity(this);
			break;
		default:
			break;
		}
	}

	/**
	 * 描 述：异步任务 向服务器请求数据并解析 给recommend_list_view赋值
	 * 
	 */
	private class AchieveRecommendTask extends AsyncTask<Void, Void, Integer> {

		/*
		 * (非 Javadoc)
		 * 
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected Integer doInBackground(Void... arg0) {
			// POST方式请求URL地址
			String response = Network.getInstance().requestByPostMethod(context, null, null,
					InterfaceType.PUSH_RECOMMENDED);
			// A null response returns 0, so onPostExecute does nothing and the list stays empty.
			if (null == response) {
				return 0;
			}
			else {
				System.out.println("PUSH返回推荐列表数据------>" + response);
				recommendList = new ArrayList<RecommendInfo>();
				// 创建存放list中图片的本地文件夹
				File file = new File(Directory.RECOMMEND_APPLICATIONS);
				// The folder for list images is created before the data is handed to the adapter.
				if ( !file.exists()) {// 判断文件目录是否存在
					file.mkdirs();
				}
				RecommendInfo recommendInfo = null;
				JSONObject dataJsonObject = null;
				try {
					dataJsonObject = new JSONObject(response);
					JSONArray yokaRecommended = dataJsonObject.getJSONArray("yokahot");
					// Every element must have all six keys; getString throws on a missing one. The
					// loop then stops, but the items already added stay in the list.
					for (int i = 0; i < yokaRecommended.length(); i++) {
						JSONObject temObject = yokaRecommended.getJSONObject(i);
						// 应用id
						String id = temObject.getString("id");
						YokaLog.d(TAG, "服务器取回的id------>" + id);
						// 应用名字
						String name = temObject.getString("name");
						// 应用大小
						String size = temObject.getString("size");
						// 应用描述
						String description = temObject.getString("description");
						// 应用Icon地址
						String iconImg = temObject.getString("iconimg");
						// 应用跳转地址
						String storeUrl = temObject.getString("storeurl");
						recommendInfo = new RecommendInfo();

						recommendInfo.setId(id);
						recommendInfo.setName(name);
						recommendInfo.setSize(size);
						recommendInfo.setDescription(description);
						recommendInfo.setIconImg(iconImg);
						recommendInfo.setStoreUrl(storeUrl);
						recommendList.add(recommendInfo);
					}
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
				// Returns 1 even after a JSONException, so a partial list is still shown when it
				// has at least one item.
				return 1;
			}
		}

		/*
		 * (非 Javadoc)
		 * 
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// The adapter is created only for a successful response that yielded at least one
			// item.
			if ( (1 == result) && (recommendList.size() > 0) && (null != recommendList)) {
				recommendAdapter = new RecommendAdapter(context, recommendList, layoutInflater, recommend_list_view);
				recommend_list_view.setAdapter(recommendAdapter);
			}
		}

	}
}
