/*
 * Displays a downloaded magazine one page at a time. Each page is a JPEG under the magazine's
 * directory, shown in a pager whose adapter decodes the files into bitmaps, caches them through
 * soft references and recycles them when pages leave. onCreate builds the views and the chapter
 * popup. onResume reads intent extras and the database to fill the page path list, the hot-point
 * data and the chapter cursor, so the pager has no pages before onResume runs. The pager's
 * show-bar callback toggles the top and bottom bars; when the bars are hidden and the current page
 * file decodes, blinking hot-point buttons are placed on an absolute layout. A broadcast receiver
 * reloads one page image, and static flags expose whether that receiver is registered, which
 * magazine is open and whether the last page is showing.
 */
package com.calnelor.zuojia.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.calnelor.zuojia.R;
import com.calnelor.zuojia.adapter.MagazineListWindowAdapter;
import com.calnelor.zuojia.constants.Directory;
import com.calnelor.zuojia.database.ChapterDBUtil;
import com.calnelor.zuojia.database.MagazineDBUtil;
import com.calnelor.zuojia.entities.Advertisement;
import com.calnelor.zuojia.entities.HotPointData;
import com.calnelor.zuojia.utils.AdvertAuxiliaryUtil;
import com.calnelor.zuojia.utils.AdvertisementUtil;
import com.calnelor.zuojia.utils.Num2Str;
import com.calnelor.zuojia.utils.ParseHotPointDataUtil;
import com.calnelor.zuojia.utils.ScreenAdapter;
import com.calnelor.zuojia.utils.Tracer;
import com.calnelor.zuojia.utils.WeiboStateUtil;
import com.calnelor.zuojia.utils.YokaLog;
import com.calnelor.zuojia.widget.TelDialog;
import com.calnelor.zuojia.widget.YokaPagerAdapter;
import com.calnelor.zuojia.widget.YokaViewPager;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * 展示杂志中每一页的主要内容的Activity
 */
public class MagazineDetailActivity extends BaseActivity implements AdvertisementUtil.OnLoadListener {
	private static final String TAG = "ManazineDetailActivity";
	/**
	 * True from registerReceive until unRegisterReceive; static, so other classes can read it
	 * without a reference to this activity.
	 */
	public static boolean broadcastSwitch = false;
	/**
	 * Set from the intent in onResume and reset to null when the receiver is unregistered in
	 * onDestroy.
	 */
	public static String broadcastMagId;

	// 当前是否位于最后一页
	public static boolean lastPage = false;

	// 当前是否正在滑动页面
	private static boolean onPageScrolling = false;

	// 数据库查询所使用的当前杂志的ID
	private String magId = "";

	// 当前杂志的页数
	private int magTotalNum;

	// 对应当前杂志的路径
	private String path = Directory.MAGAZINES;

	/**
	 * Both sizes come from the popup background image's pixel size in onCreate and are used as the
	 * chapter popup's fixed size.
	 */
	private int chapterPopWinWidth;
	private int chapterPopWinHeight;
	/**
	 * One and a half times the top bar image's height, used as the popup's y offset; a 60 px image
	 * gives 90.
	 */
	private int topBarHeight;
	private View view;
	private Context context;
	private Tracer tracer;
	private LayoutInflater layoutInflater;
	private AdvertisementUtil advertisementUtil;
	private NetworkInfo mobileNetworkInfo;
	private NetworkInfo wifiNetworkInfo;
	private ConnectivityManager mCM;

	// Refresh_pic
	public static int refreshCurrent = 0;
	private RefreshPicReceiver mReceiver;
	private ImageView tempImageView;

	// ImageView in YokaViewPager
	private ImageView magazine_content;

	// YokaViewPager & its adapter
	private YokaViewPager viewPager;
	private DetailViewPagerAdapter mDetailViewPagerAdapter;

	// top & bottom bar
	private RelativeLayout topBar;
	private RelativeLayout bottomBar;
	private ImageView shareButton;

	// 当前章节索引
	private int currentChapterIndex;

	private ImageView backButton;
	private ImageView listButton;
	private TextView mBookPageTextView;
	private TextView mBookTitleTextView;

	// PopupWindow and its adapter
	private PopupWindow listWindow;
	private PopupWindow pw;
	private ListView listView;
	/**
	 * Chapter start pages in cursor order, filled by initCursor; checkIndex searches it only when
	 * its first entry is 1.
	 */
	private int[] chapterArray;

	private AbsoluteLayout absLayout;


	// 数据库游标
	private Cursor cursor;

	// 动画
	private Animation animation;

	// 第一次进入本程序标记
	private boolean firstEnter;

	// 用来存放每一页图片的路径
	private ArrayList<String> localImagePathList = new ArrayList<String>();

	private float startX = 0f;

	// 图片名称的前缀
	private String pPrefix = "p_";

	private String tPrefix = "t_";

	// PopupWindow中ListView的适配器
	private MagazineListWindowAdapter mAdapter;

	// 用来存放杂志页面的Bitmap对象，以实现二级缓存
	private HashMap<Integer, SoftReference<Bitmap>> bitmapCache = new HashMap<Integer, SoftReference<Bitmap>>();

	// 用来存放杂志页面的Bitmap对象，以实现二级缓存(用于画册图片动态刷新时)
	private HashMap<Integer, SoftReference<Bitmap>> refreshBitmapCache = new HashMap<Integer, SoftReference<Bitmap>>();

	// 章节索引所对应的章节名称
	private HashMap<Integer, String> chapterMap = new HashMap<Integer, String>();

	// 在onPause()时获得当前显示的页面索引值
	private int onPauseIndex = 0;

	// 根据下载的杂志路径获取文件对象
	File file = new File(path);

	/**
	 * Hot points grouped by 1-based page number; replaced in onResume only when some hot-point
	 * data exists.
	 */
	private HashMap<Integer, ArrayList<HotPointData>> hotPointMap = new HashMap<Integer, ArrayList<HotPointData>>();
	/**
	 * Hot-point buttons currently shown; each one is added by setHotAnimation and all are removed
	 * by dismissHotButton.
	 */
	private ArrayList<ImageView> hotButtonList = new ArrayList<ImageView>();
	/**
	 * Message code for the delayed hot-point check handled by setHotPointHD.
	 */
	private final int CHECK_VIEW = 501;
	private TelDialog mTelDialog = new TelDialog();
	/**
	 * Raw hot-point strings keyed by type; a later put for the same type overwrites the earlier
	 * one.
	 */
	private HashMap<Integer, String> hotDataMap = new HashMap<Integer, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		context = this;
		tracer = new Tracer(context);
		// lastPage is static and outlives earlier instances, so it is reset for each new activity.
		lastPage = false;
		mCM = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		// 根据资源图片尺寸计算目录弹出窗口与顶栏的大小
		Resources res = getResources();
		// The two resource bitmaps are decoded only to read their sizes and are recycled right
		// after.
		Bitmap bmpPop = BitmapFactory.decodeResource(res, R.drawable.list_win_cover_bg);
		chapterPopWinWidth = bmpPop.getWidth();
		chapterPopWinHeight = bmpPop.getHeight();
		Bitmap bmpBar = BitmapFactory.decodeResource(res, R.drawable.new_top_bar);
		topBarHeight = bmpBar.getHeight() * 3 / 2;

		if (!bmpPop.isRecycled()) {
			bmpPop.recycle();
		}
		if (!bmpBar.isRecycled()) {
			bmpBar.recycle();
		}

		// The inflater must exist before createChapterPopupWindow, which inflates the popup layout
		// with it.
		layoutInflater = LayoutInflater.from(context);
		setContentView(R.layout.layout_magazine_detail);
		createChapterPopupWindow(R.layout.layout_magazine_detail_list_window);

		// Registered here and unregistered in onDestroy, so the receiver spans the whole activity
		// lifetime.
		registerReceive();

		refreshCurrent = 0;
		viewPager = (YokaViewPager) findViewById(R.id.detail_view_pager);
		topBar = (RelativeLayout) findViewById(R.id.top_bar);
		bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
		mBookPageTextView = (TextView) findViewById(R.id.book_page);
		mBookTitleTextView = (TextView) findViewById(R.id.book_title);
		backButton = (ImageView) findViewById(R.id.back_button);
		listButton = (ImageView) findViewById(R.id.list_button);
		shareButton = (ImageView) findViewById(R.id.share_button);
		shareButton.setOnClickListener(buttonListener);
		absLayout = (AbsoluteLayout) findViewById(R.id.abs_lt);

		backButton.setOnClickListener(buttonListener);
		listButton.setOnClickListener(buttonListener);

		// The adapter's count is the size of localImagePathList, which stays empty until onResume
		// fills it.
		mDetailViewPagerAdapter = new DetailViewPagerAdapter();
		viewPager.setAdapter(mDetailViewPagerAdapter);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		viewPager.setOnShowBarListener(new YokaViewPager.ShowBarListener() {
			@Override
			public void isShowDetialListener(boolean isShow) {
				if (isShow) {
					showBar();
				} else {
					dismissBar();
				}
			}
		});

		// 初始化广告展示工具类
		advertisementUtil = new AdvertisementUtil(context);
		// 设置广告加载监听器
		advertisementUtil.setOnLoadListener(this);
	}



	// 从对应的杂志标识号中获取其总页数
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		Intent intent = getIntent();
		// 获取第一次是否进入
		firstEnter = intent.getBooleanExtra("firstEnter", false);
		// 获取当前杂志ID
		magId = intent.getStringExtra("magId");
		broadcastMagId = magId;
		// 去数据库中寻找
		magTotalNum = MagazineDBUtil.getInstance(context).getTotalNumByMagId(magId);
		// 获取上一个activity传递的杂志的页数
		magTotalNum = intent.getIntExtra("magTotalNum", magTotalNum);


		// 取热点
		String webData = MagazineDBUtil.getInstance(context).getWebData(magId);
		// Only non-empty strings enter hotDataMap, so a type missing from the database adds no hot
		// points.
		if (webData != null && !webData.equals("")) {
			hotDataMap.put(ParseHotPointDataUtil.TYPE_WEB, webData);
		}

		String telData = MagazineDBUtil.getInstance(context).getTelData(magId);
		if (telData != null && !telData.equals("")) {
			hotDataMap.put(ParseHotPointDataUtil.TYPE_TEL, telData);
		}

		String mapData = MagazineDBUtil.getInstance(context).getMapData(magId);
		if (mapData != null && !mapData.equals("")) {
			hotDataMap.put(ParseHotPointDataUtil.TYPE_MAP, mapData);
		}

		if (!hotDataMap.isEmpty()) {
			hotPointMap = ParseHotPointDataUtil.getHotPointData(hotDataMap);
		}

		// With the bars hidden, hot points are requested after a delay so the layout can be
		// measured first.
		if (!getBarVisible()) {
			checkHotPoint(true);
		}

		// 如果是第一次进入本程序，需要将该杂志下每一页图片路径添加到列表中
		path = Directory.MAGAZINES + "/" + magId;
		// Without firstEnter the list keeps its earlier contents, so a resume does not duplicate
		// the pages.
		if (firstEnter) {
			localImagePathList.clear();
			updateLocalFiles();
		}

		// 判断是否从其他页跳转过来，以设置当前需要显示的页
		if (intent.hasExtra("index")) {
			int index = intent.getIntExtra("index", 0);
			// 暂停后返回时恢复之前显示的页
			if (onPauseIndex != 0) {
				viewPager.setCurrentItem(onPauseIndex);
			} else {
				viewPager.setCurrentItem(index);
			}
		}
		
		// Runs on every resume; initCursor closes the previous cursor before opening a new one.
		initCursor();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Records the page again at stop, so the latest position is restored in onResume.
		onPauseIndex = viewPager.getCurrentItem();
	}

	// 停止时获取当前所展示页的页数索引
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		onPauseIndex = viewPager.getCurrentItem();
		// Hot-point buttons and ads are removed while the activity is not in the foreground.
		dismissHotButton();
		advertisementUtil.closeAdvertisement();
	}

	/**
	 * PopupWindow显示
	 * 
	 * @param view
	 *            要在该view所在的位置展示
	 */
	private void showChaptersPopupWindow(View view) {
		if (!listWindow.isShowing()) {
			// x puts the popup's right edge on the top bar's right edge; a 480 px bar and a 200 px
			// popup give x = 280, and y sits below the bar.
			listWindow.showAtLocation(view, Gravity.NO_GRAVITY, topBar.getWidth() - chapterPopWinWidth, topBarHeight);
			if (pw != null && pw.isShowing()) {
				pw.dismiss();
			}
		}
	}

	/**
	 * Builds the chapter list popup once in onCreate; initCursor later gives its ListView an
	 * adapter. Outside touches are allowed and it takes focus, so a touch outside or the back key
	 * can close it.
	 */
	private void createChapterPopupWindow(int resId) {
		view = layoutInflater.inflate(resId, null);
		listWindow = new PopupWindow(view, chapterPopWinWidth, chapterPopWinHeight);
		listWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_win_bg));
		listWindow.setOutsideTouchable(true);
		listWindow.setFocusable(true);
		listWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		listView = (ListView) view.findViewById(R.id.pop_list_view);
		listWindow.update();
	}

	// 根据路径读取图片
	private Bitmap loadLocalBitmap(Context context, String localPath, int position) {
		// A file that fails to decode, or any exception, yields the placeholder bitmap from
		// resources, which is not cached; only real page bitmaps enter bitmapCache, keyed by the
		// 0-based pager position.
		Bitmap bitmap = null;
		try {
			FileInputStream fis = new FileInputStream(localPath);
			bitmap = BitmapFactory.decodeStream(fis);
			if (bitmap == null) {
				Drawable defaultImage = context.getResources().getDrawable(R.drawable.load_magazine_content);
				bitmap = ((BitmapDrawable) defaultImage).getBitmap();
			} else {
				bitmapCache.put(position, new SoftReference<Bitmap>(bitmap));
			}
			fis.close();
		} catch (Exception e) {
			Drawable defaultImage = context.getResources().getDrawable(R.drawable.load_magazine_content);
			bitmap = ((BitmapDrawable) defaultImage).getBitmap();
		}
		return bitmap;
	}

	// 根据路径读取刷新后的图片
	private Bitmap loadRefreshedLocalBitmap(Context context, String localPath, int position) {
		// Unlike loadLocalBitmap, the decode result goes into refreshBitmapCache even when it is
		// null; only an exception falls back to the placeholder.
		Bitmap bitmap = null;
		try {
			FileInputStream fis = new FileInputStream(localPath);
			bitmap = BitmapFactory.decodeStream(fis);
			refreshBitmapCache.put(position, new SoftReference<Bitmap>(bitmap));
			fis.close();
		} catch (Exception e) {
			Drawable defaultImage = context.getResources().getDrawable(R.drawable.load_magazine_content);
			bitmap = ((BitmapDrawable) defaultImage).getBitmap();
		}
		return bitmap;
	}

	/**
	 * Handles the back, chapter-list and share buttons by view id.
	 */
	View.OnClickListener buttonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_button: {
				tracer.trace("92");
				// 当点击返回箭头时回到前一个界面
				exitCurrentActivity(MagazineDetailActivity.this);
				break;
			}
			case R.id.list_button: {
				tracer.trace("93");
				// 当点击目录图标时弹出目录对话框
				if (topBar.getVisibility() != RelativeLayout.GONE) {
					showChaptersPopupWindow(v);
				}
				break;
			}
			case R.id.share_button: {
				// Sharing requires that the current page file decodes; otherwise a loading toast
				// is shown.
				if (checkPageStatus()) {
					if (topBar.getVisibility() != RelativeLayout.GONE) {
						
						// 分享
						if (WeiboStateUtil.getSinaWeiboState(context)) {
							Intent intent = new Intent(MagazineDetailActivity.this, WeiboShareActivity.class);
							intent.putExtra("imagePath", getCurrentPagePath());
							startActivity(intent);
						} else if (WeiboStateUtil.getRenrenState(MagazineDetailActivity.this)) {
							Intent intent = new Intent(MagazineDetailActivity.this, WeiboShareActivity.class);
							intent.putExtra("imagePath", getCurrentPagePath());
							startActivity(intent);
						} else {
							Intent intent = new Intent(MagazineDetailActivity.this, WeiboLogin130Activity.class);
							intent.putExtra("imagePath", getCurrentPagePath());
							startActivity(intent);
						}
					}
				} else {
					Toast.makeText(MagazineDetailActivity.this,
							getString(R.string.weibo_dialog_share_loading),
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
			}
		}
	};

	/**
	 * Loads the chapters for magId into a fresh cursor, hands it to the popup's list adapter, and
	 * copies each row's start page and name into chapterArray and chapterMap.
	 */
	private void initCursor() {
		if (cursor != null) {
			cursor.close();
		}
		// 从数据库中获取数据
		cursor = ChapterDBUtil.getInstance(MagazineDetailActivity.this).selectAll(magId);
		// 为弹出框的ListView设置适配器
		mAdapter = new MagazineListWindowAdapter(MagazineDetailActivity.this, cursor, viewPager, tracer, listWindow);
		listView.setAdapter(mAdapter);
		// 获取所有章节的索引值和名称
		chapterArray = new int[cursor.getCount()];
		for (int i = 0; i < cursor.getCount(); i++) {
			chapterArray[i] = cursor.getInt(cursor.getColumnIndex("CHAPTER_INDEX"));
			chapterMap.put(cursor.getInt(cursor.getColumnIndex("CHAPTER_INDEX")),
					cursor.getString(cursor.getColumnIndex("CHAPTER_NAME")));
			cursor.moveToNext();
		}
	}

	/**
	 * 根据文件夹获取提取当前下载的所有页面图片
	 */
	private void updateLocalFiles() {
		// Adds one path per page, 1 to magTotalNum, with a zero-padded three-digit number; page 7
		// becomes p_007.jpg. The files are not checked here; instantiateItem handles missing ones.
		String localImagePath;
		if (file.isDirectory()) {
			for (int i = 1; i <= magTotalNum; i++) {
				localImagePath = path + "/" + pPrefix + num2Str(String.valueOf(i), '0', 3) + ".jpg";
				localImagePathList.add(localImagePath);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 注销广播接收者
		unRegisterReceive();

		// 回收缓存中的Bitmap
		Iterator<Integer> it;
		// Only bitmaps still held by their soft references are recycled; cleared references are
		// simply dropped by clear().
		if (bitmapCache.size() != 0) {
			Set<Integer> mSet = bitmapCache.keySet();
			it = mSet.iterator();
			while (it.hasNext()) {
				int index = it.next();
				if (bitmapCache.get(index).get() != null && !bitmapCache.get(index).get().isRecycled()) {
					bitmapCache.get(index).get().recycle();
				}
			}
			bitmapCache.clear();
		}
		if (refreshBitmapCache.size() != 0) {
			Set<Integer> mSet = refreshBitmapCache.keySet();
			it = mSet.iterator();
			while (it.hasNext()) {
				int index = it.next();
				if (refreshBitmapCache.get(index).get() != null && !refreshBitmapCache.get(index).get().isRecycled()) {
					refreshBitmapCache.get(index).get().recycle();
				}
			}
			refreshBitmapCache.clear();
		}

		// Closes the cursor last opened by initCursor.
		cursor.close();
		System.gc();
	}

	/**
	 * 专门的页面切换监听器
	 */
	public class MyOnPageChangeListener implements YokaViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int arg0) {
			// 记录翻到的页
			tracer.trace("90", magId, String.valueOf(viewPager
					.getCurrentItem() + 1));
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// While this flag is set, checkHotPoint shows nothing.
			onPageScrolling = true;
			dismissBar();
			// 滑动中隐藏所有热点
			dismissHotButton();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			onPageScrolling = false;
			// Drops any pending delayed check, so hot points meant for the page being left cannot
			// appear after the swipe.
			setHotPointHD.removeMessages(CHECK_VIEW);
			dismissBar();
			// 当前屏幕已稳定
			if (state == YokaViewPager.SCROLL_STATE_IDLE) {
				// refreshCurrent holds the 0-based position of the settled page.
				refreshCurrent = viewPager.getCurrentItem();
				checkHotPoint(false);
				// The last page is position count − 1; with 20 pages, position 19 sets lastPage.
				if (refreshCurrent == mDetailViewPagerAdapter.getCount() - 1) {
					lastPage = true;
				} else {
					lastPage = false;
				}
			}
		}
	}

	/**
	 * viewPager的适配器
	 */
	private class DetailViewPagerAdapter extends YokaPagerAdapter {

		@Override
		public int getCount() {
			return localImagePathList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == ((View) arg1);
		}

		@Override
		public Object instantiateItem(View view, int position) {
			// Each page gets its own inflated ImageView; the field only keeps the most recent one.
			magazine_content = (ImageView) layoutInflater.inflate(R.layout.layout_magazine_content, null);
			String localImagePath = localImagePathList.get(position);
			// 如果缓存中已存放该关键字所对应的图片
			if (bitmapCache.containsKey(position)) {
				SoftReference<Bitmap> softReference = bitmapCache.get(position);
				Bitmap bitmap = softReference.get();
				if (softReference.get() != null) {
					magazine_content.setImageBitmap(bitmap);
				} else {
					// 软引用中的Bitmap已被回收，重新读取
					Bitmap bitmap1 = loadLocalBitmap(context, localImagePath, position);
					magazine_content.setImageBitmap(bitmap1);
				}
			} else {
				File localImage = new File(localImagePath);
				// A missing file shows the placeholder resource; a file that exists but does not
				// decode gets the placeholder through loadLocalBitmap.
				if (localImage.exists()) {
					// 根据路径读取图片
					Bitmap bitmap = loadLocalBitmap(context, localImagePath, position);
					magazine_content.setImageBitmap(bitmap);
				} else {
					magazine_content.setImageResource(R.drawable.load_magazine_content);
				}
			}

			((YokaViewPager) view).addView(magazine_content, 0);
			// 隐藏上下栏
			dismissBar();
			// The ImageView itself is the page key, which is why isViewFromObject compares by
			// identity.
			return magazine_content;
		}

		@Override
		public void destroyItem(View arg0, int position, Object arg2) {
			// 释放Bitmap资源
			if (bitmapCache.containsKey(position)) {
				SoftReference<Bitmap> bitmapSoftRef = bitmapCache.get(position);
				Bitmap bitmap = bitmapSoftRef.get();
				if (bitmap != null) {
					bitmap.recycle();
					bitmapCache.remove(position);
				}
			}

			dismissBar();
			((YokaViewPager) arg0).removeView((View) arg2);
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		/**
		 * No pager state is saved or restored; saveState returns null.
		 */
		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}
	}

	/**
	 * Receives a broadcast to refresh the picture.
	 */
	class RefreshPicReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// pageIndex is 1-based, with 1 as the default. The list index and pager position are
			// pageIndex - 1. A value outside 1..page count is ignored.
			if (intent.getAction().equals("com.calnelor.magazine.constants.REFRESH_PIC")) {
				int refreshPage = intent.getIntExtra("pageIndex", 1);
				if (refreshPage < 1 || refreshPage > localImagePathList.size()) {
					return;
				}
				String localImagePath = localImagePathList.get(refreshPage - 1);
				// The pager position is the 0-based refreshPage − 1.
				tempImageView = viewPager.getPositionView(refreshPage - 1);
				// 该页的视图存在时才刷新
				if (tempImageView != null) {
					// Both branches reload the file from disk; refreshBitmapCache is keyed by the
					// 1-based refreshPage, unlike bitmapCache's 0-based positions.
					if (refreshBitmapCache.containsKey(refreshPage)) {
						SoftReference<Bitmap> softReference = refreshBitmapCache.get(refreshPage);
						Bitmap bitmap = softReference.get();
						// 重新根据路径读取图片
						Bitmap refreshBitmap = loadRefreshedLocalBitmap(MagazineDetailActivity.this.context, localImagePath, refreshPage);
						tempImageView.setImageBitmap(refreshBitmap);
					} else {
						// 根据路径读取图片
						Bitmap refreshBitmap = loadRefreshedLocalBitmap(MagazineDetailActivity.this.context, localImagePath, refreshPage);
						tempImageView.setImageBitmap(refreshBitmap);
					}

					// 如果是当前页就要重新设定热点区域
					if (refreshPage == viewPager.getCurrentItem() + 1) {
						dismissHotButton();
						checkHotPoint(false);
					}
				}
			}
		}
	}

	/**
	 * Registered broadcast receiver.
	 */
	private void registerReceive() {
		// The filter accepts only the refresh action, which onReceive checks again.
		IntentFilter filter = new IntentFilter("com.calnelor.magazine.constants.REFRESH_PIC");
		mReceiver = new RefreshPicReceiver();
		broadcastSwitch = true;
		registerReceiver(mReceiver, filter);
	}

	/**
	 * Cancel broadcast receiver.
	 */
	private void unRegisterReceive() {
		// Resets the static flags so other classes see no open magazine after this activity is
		// destroyed.
		broadcastSwitch = false;
		lastPage = false;
		broadcastMagId = null;
		unregisterReceiver(mReceiver);
	}

	/**
	 * string conversion: pad补齐字符串
	 * 
	 * @param str
	 *            ，需要处理的字符串
	 * @param pad
	 *            ，0补齐
	 * @param len
	 *            ，最大长度
	 * @return
	 */
	private String num2Str(String str, char pad, int len) {
		// Left-pads str with pad up to len; ("7", '0', 3) gives "007". Returns null when len ≤ 0
		// or str is longer than len, such as "1234".
		String res = null;
		if (len > 0 && str.length() <= len) {
			int size = str.length();
			int chazhi = len - size;
			res = str;
			for (int i = 0; i < chazhi; i++) {
				res = pad + res;
			}
		}
		return res;
	}

	/**
	 * Hide bar of top & bottom
	 */
	private void dismissBar() {
		// 隐藏top bar
		if (topBar.getVisibility() == RelativeLayout.VISIBLE) {
			// Bars hidden here become INVISIBLE, while showBar hides them with GONE; either way
			// showBar's next call shows them again.
			animation = AnimationUtils.loadAnimation(context, R.anim.top_bar_translate_out);
			topBar.startAnimation(animation);
			topBar.setVisibility(RelativeLayout.INVISIBLE);
		}

		// 隐藏bottom bar
		if (bottomBar.getVisibility() == RelativeLayout.VISIBLE) {
			animation = AnimationUtils.loadAnimation(context, R.anim.bottom_bar_translate_in);
			bottomBar.startAnimation(animation);
			bottomBar.setVisibility(RelativeLayout.INVISIBLE);
		}

		// Any open popups close together with the bars.
		if (listWindow != null && listWindow.isShowing()) {
			listWindow.dismiss();
		}

		if (pw != null && pw.isShowing()) {
			pw.dismiss();
		}
	}

	/**
	 * Display bar of top & bottom
	 */
	private void showBar() {
		// 显示top bar
		if (topBar.getVisibility() == RelativeLayout.VISIBLE) {
			// This branch hides a visible top bar (with GONE) and asks for hot points; the else
			// branch removes hot buttons before showing the bars, so buttons and bars never show
			// together.
			checkHotPoint(false);
			animation = AnimationUtils.loadAnimation(context, R.anim.top_bar_translate_out);
			topBar.startAnimation(animation);
			topBar.setVisibility(RelativeLayout.GONE);

			if (listWindow != null && listWindow.isShowing()) {
				listWindow.dismiss();
			}
			if (pw != null && pw.isShowing()) {
				pw.dismiss();
			}

		} else {
			dismissHotButton();
			animation = AnimationUtils.loadAnimation(context, R.anim.top_bar_translate_in);
			topBar.startAnimation(animation);
			topBar.setVisibility(RelativeLayout.VISIBLE);
		}

		// 显示bottom bar
		if (bottomBar.getVisibility() == RelativeLayout.VISIBLE) {
			animation = AnimationUtils.loadAnimation(context, R.anim.bottom_bar_translate_in);
			bottomBar.startAnimation(animation);
			bottomBar.setVisibility(RelativeLayout.GONE);
		} else {
			animation = AnimationUtils.loadAnimation(context, R.anim.bottom_bar_translate_out);
			bottomBar.startAnimation(animation);
			bottomBar.setVisibility(RelativeLayout.VISIBLE);
			// The label is the 1-based page over the total; current item 4 of 20 reads "5/20".
			mBookPageTextView.setText(String.valueOf(viewPager.getCurrentItem() + 1) + "/" + String.valueOf(magTotalNum));

			// Looks up the start page of the chapter that holds the current 1-based page and uses
			// it as the key for the chapter name.
			currentChapterIndex = checkIndex(chapterArray, viewPager.getCurrentItem() + 1);

			mBookTitleTextView.setText(chapterMap.get(currentChapterIndex));
			mBookTitleTextView.setSelected(true);
		}
	}

	/**
	 * Judge whether the Bar is display
	 * 
	 * @return boolean
	 */
	private boolean getBarVisible() {
		// Only the top bar's state is checked; the bottom bar is toggled in step with it.
		return topBar.getVisibility() == RelativeLayout.VISIBLE;
	}

	/**
	 * get hot point button
	 */
	private void setHotButton(final HotPointData hpd) {
		ImageView hotIV = new ImageView(context);
		// The view is added first so that its layout params exist and are AbsoluteLayout params,
		// which the cast below needs.
		absLayout.addView(hotIV);
		Drawable defaultImage;
		switch (hpd.getType()) {
		case ParseHotPointDataUtil.TYPE_WEB:
			/**
			 * 1 WebView Hotspot Trigger
			 */
			defaultImage = context.getResources().getDrawable(R.drawable.webview_round);
			break;
		case ParseHotPointDataUtil.TYPE_TEL:
			/**
			 * 2 Phone Dialog Hotspot Trigger
			 */
			defaultImage = context.getResources().getDrawable(R.drawable.tel_round);
			break;
		case ParseHotPointDataUtil.TYPE_MAP:
			/**
			 * 3 Map Hotspot Trigger
			 */
			defaultImage = context.getResources().getDrawable(R.drawable.map_round);
			break;
		default:
			// An unknown type falls back to the web icon; its click handler matches no type and
			// does nothing.
			defaultImage = context.getResources().getDrawable(R.drawable.webview_round);
			break;
		}
		hotIV.setBackgroundDrawable(defaultImage);
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) hotIV.getLayoutParams();
		// Coordinates are scaled by 1.5 and by the ratio of the layout size to the criterion size;
		// X1 = 100, width 720 and criterion 480 give x = 225.
		lp.x = (int) (hpd.getX1() * 1.5f * ((float) absLayout.getWidth() / ScreenAdapter.getCriterionWidth()));
		lp.y = (int) (hpd.getY1() * 1.5f * ((float) absLayout.getHeight() / ScreenAdapter.getCriterionHeigth()));
		hotIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 判断是移动网络还是wifi
				mobileNetworkInfo = mCM.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				wifiNetworkInfo = mCM.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				// A null mobile network info counts as having no mobile link, so only Wi-Fi is
				// checked then.
				if (mobileNetworkInfo != null ? (!mobileNetworkInfo.isConnected() && !wifiNetworkInfo.isConnected())
						: !wifiNetworkInfo.isConnected()) {
					tracer.trace("577");
				}
				// Logged on every click, after the offline-only code above.
				tracer.trace("576");
				/**
				 * 1 WebView Hotspot Trigger
				 */
				if (hpd.getType() == ParseHotPointDataUtil.TYPE_WEB) {
					startHotWeb(hpd.getUrl());
				}
				/**
				 * 2 Phone Dialog Hotspot Trigger
				 */
				else if (hpd.getType() == ParseHotPointDataUtil.TYPE_TEL) {
					mTelDialog.create(MagazineDetailActivity.this, hpd.getDialName(), hpd.getDialNumber());
				}
				/**
				 * 3 Map Hotspot Trigger
				 */
				else if (hpd.getType() == ParseHotPointDataUtil.TYPE_MAP) {
					startMapActivity(hpd.getMapTitle(), hpd.getMapLocation());
				}
			}
		});
		setHotAnimation(hotIV);
	}

	/**
	 * set hot point alpha animation.
	 */
	private void setHotAnimation(final ImageView v) {
		// The show and hide fades, 4000 ms each, start each other from onAnimationEnd, so the
		// button blinks until dismissHotButton clears its animation.
		final AlphaAnimation animationShow = new AlphaAnimation(0.0f, 1.0f);
		final AlphaAnimation animationAway = new AlphaAnimation(1.0f, 0.0f);
		animationShow.setDuration(4000);
		animationShow.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				v.startAnimation(animationAway);
			}
		});
		animationAway.setDuration(4000);
		animationAway.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				v.startAnimation(animationShow);
			}
		});
		// setAnimation, rather than startAnimation, lets the fade begin when the view is next
		// drawn.
		v.setAnimation(animationShow);
		hotButtonList.add(v);
	}

	/**
	 * dismiss hot button
	 */
	private void dismissHotButton() {
		// Animations are cleared before the list and views go, which stops the fade loop for each
		// button.
		for (ImageView hotIV : hotButtonList) {
			hotIV.clearAnimation();
		}
		hotButtonList.clear();
		// Removes every child of absLayout, including any view not tracked in hotButtonList.
		absLayout.removeAllViewsInLayout();
	}

	/**
	 * check hot point
	 */
	private void checkHotPoint(boolean delay) {
		// Continues only when there are hot points for the current 1-based page, the page file
		// decodes and no swipe is under way.
		if ((hotPointMap == null || !hotPointMap.isEmpty())
				&& hotPointMap.keySet().contains(viewPager.getCurrentItem() + 1) && checkPageStatus()
				&& !onPageScrolling) {
			viewPager.setCurrentViewEnable(false);
			// The delayed path posts CHECK_VIEW after 1000 ms; the handler waits until the layout
			// has a size, which the position math in setHotButton needs.
			if (delay) {
				setHotPointHD.sendMessageDelayed(setHotPointHD.obtainMessage(CHECK_VIEW), 1000);
			} else {
				final ArrayList<HotPointData> list = hotPointMap.get(viewPager.getCurrentItem() + 1);
				for (final HotPointData hpd : list) {
					setHotButton(hpd);
				}
			}
		}
	}

	/**
	 * get the current status of the page
	 * 
	 * @return boolean
	 */
	private boolean checkPageStatus() {
		// The whole page image is decoded and recycled just to test that the file exists and is
		// readable.
		boolean hotspotEnable;
		String pageNumber = Num2Str.num2Str(String.valueOf(viewPager.getCurrentItem() + 1), '0', 3);
		String path = Directory.MAGAZINES + "/" + magId + "/" + "p_" + pageNumber + ".jpg";
		try {
			FileInputStream fis = new FileInputStream(path);
			Bitmap bitmap = BitmapFactory.decodeStream(fis);
			if (bitmap == null) {
				hotspotEnable = false;
			} else {
				hotspotEnable = true;
			}
			fis.close();
			bitmap.recycle();
		} catch (Exception e) {
			hotspotEnable = false;
		}
		return hotspotEnable;
	}


	/**
	 * start hot web.
	 */
	private void startHotWeb(String webUrl) {
		Intent intent = new Intent(context, HotWebView.class);
		intent.putExtra("magId", magId);
		// Passes the current page as a 1-based number in string form.
		intent.putExtra("pageNumber", String.valueOf((viewPager.getCurrentItem() + 1)));
		intent.putExtra("webUrl", webUrl);
		startActivity(intent);
	}

	/**
	 * start hot map.
	 */
	private void startMapActivity(String mapTitle, String mapLocation) {
		Intent mIntent = new Intent(context, BaiduMapActivity.class);
		mIntent.putExtra("mapTitle", mapTitle);
		mIntent.putExtra("mapLocation", mapLocation);
		startActivity(mIntent);
	}

	/**
	 * get current page of the page
	 * 
	 * @return String
	 */
	private String getCurrentPagePath() {
		String pageNumber, path;

		String id = magId;
		// Builds the same path pattern as updateLocalFiles; position 11 gives p_012.jpg.
		pageNumber = Num2Str.num2Str(String.valueOf((viewPager.getCurrentItem() + 1)), '0', 3);
		path = Directory.MAGAZINES + "/" + id + "/" + "p_" + pageNumber + ".jpg";
		return path;
	}

	// 二分查找页码所在章节的起始页索引
	private int checkIndex(int[] arr, int page) {
		// Returns the start page of the chapter holding page. It returns 0 when arr is empty or
		// its first start is not 1, and the last start when page is at or past it. With arr {1, 5,
		// 9} and page 6: iEnd = 4, iIndex = 2, 9 > 6 and 5 ≤ 6, so it returns 5.
		int iStart = 0;
		int iIndex = 0;
		int iEnd = 0;
		int chapterStartPage = 0;

		if (arr.length > 0 && arr[0] == 1) {
			iStart = 0;
			iEnd = arr.length + 1;
			if (page < arr[arr.length - 1]) {
				while (true) {
					iIndex = (iStart + iEnd) / 2;
					if (arr[iIndex] <= page && arr[iIndex - 1] < page) {
						iStart = iIndex;
					} else if (arr[iIndex] <= page || arr[iIndex - 1] <= page) {
						chapterStartPage = arr[iIndex - 1];
						break;
					} else {
						iEnd = iIndex;
					}
				}
			} else {
				chapterStartPage = arr[arr.length - 1];
			}
		}
		return chapterStartPage;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Opened at start and closed in onPause; results come back through onLoadComplete or
		// onLoadFail.
		advertisementUtil.openAdvertisement("1");
		YokaLog.d(TAG, "******MagazineDetailActivity onStart()******");

	}

	@Override
	public void onLoadComplete(ArrayList<Advertisement> advertisementsList) {
		YokaLog.d(TAG, "根据服务器回传信息当前展现yoka自有广告");
		// Delay and duration strings are seconds, turned into milliseconds; sizes and positions
		// are parsed as doubles and truncated, so "2.5" becomes 2. A non-numeric field throws
		// NumberFormatException out of the callback.
		for (Advertisement advertisement : advertisementsList) {
			AdvertAuxiliaryUtil.showDelayAdvertAndCycle(Integer.parseInt(advertisement.getDelayTime()) * 1000,
					Integer.parseInt(advertisement.getContinueTime()) * 1000, context, (int) Double.parseDouble(advertisement.getWidth()),
					(int) Double.parseDouble(advertisement.getHeight()), (int) Double.parseDouble(advertisement.getPositionX()), (int) Double.parseDouble(advertisement
									.getPositionY()), advertisement.getUrl(), false);
		}
	}

	@Override
	public void onLoadFail() {
		YokaLog.d(TAG, "根据服务器回传信息当前不展现yoka自有广告");
	}

	/**
	 * 热点
	 */
	private Handler setHotPointHD = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CHECK_VIEW:
				// 布局尚未完成测量时延迟再检查
				if (absLayout.getWidth() == 0 && absLayout.getHeight() == 0) {
					setHotPointHD.sendMessageDelayed(setHotPointHD.obtainMessage(CHECK_VIEW), 1000);
				} else {
					// The bars may have opened during the delay, so visibility is checked again,
					// and the hot points are those of the page current when the message runs.
					if (!getBarVisible()) {
						ArrayList<HotPointData> list = hotPointMap.get(viewPager.getCurrentItem() + 1);
						for (HotPointData hpd : list) {
							setHotButton(hpd);
						}
					}
				}

				break;

			default:
				break;
			}

		}
	};

}
