/*
 * Displays one daily-news entry as a list whose rows are either text segments or images. initData
 * cuts the entry's contents at [img] and [/img] markers into non-empty pieces. getView shows
 * pieces that are network URLs as images, resolved to a file under a per-entry directory through
 * AsynImageLoader and scaled to the window width, and shows the other pieces as text. When a
 * download finishes, downloadSuccess refreshes the list so rows ask the loader again.
 */
package com.calnelor.zuojia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.constants.Directory;
import com.calnelor.zuojia.entities.DailyNews;
import com.calnelor.zuojia.utils.AsynImageLoader;

import java.io.File;
import java.util.ArrayList;

public class DailayNewDetailListViewAdapter extends BaseAdapter implements AsynImageLoader.ImageDownloadListener{

	private String TAG = "DailayNewDetailListViewAdapter";
	private LayoutInflater inflater;
	private Context mContext;
	private DailyNews daily;
	private String dirPath;
	private ArrayList<String> contents = new ArrayList<String>();
	private int windowWidth;
	View headerView;

	/**
	 * forceClearCache blanks the images of any views listed here, then empties the list.
	 */
	ArrayList<View> convertViewsList = new ArrayList<View>();
	private AsynImageLoader imageLoader;

	public DailayNewDetailListViewAdapter(Context context, DailyNews daily,
			int windowWidth) {
		inflater = LayoutInflater.from(context);
		mContext = context;
		this.windowWidth = windowWidth;
		imageLoader = new AsynImageLoader();
		imageLoader.setBitmapNotCompress(true);
		updateData(daily);
	}

	public View getHeaderView() {
		return headerView;
	}

	public void setHeaderView(View headerView) {
		this.headerView = headerView;
	}

	/**
	 * Contents are rebuilt before the entry and its image directory are stored, then the list is
	 * refreshed.
	 */
	public void updateData(DailyNews daily) {
		initData(daily);
		this.daily = daily;
		// Image files for an entry live in DAILY_NEWS_PATH + id + separator, and getView appends
		// the URL's file name.
		dirPath = Directory.DAILY_NEWS_PATH + daily.getId() + File.separator;
		notifyDataSetChanged();
	}

	public void clearCache() {
		imageLoader.clearCache();

	}

	public void forceClearCache() {
		if (convertViewsList != null && !convertViewsList.isEmpty()) {
			for (int i = 0; i < convertViewsList.size(); i++) {
				View convertView = convertViewsList.get(i);
				if (convertView != null) {
					ImageView imageview = (ImageView) convertView
							.findViewById(R.id.imageView);
					imageview.setImageBitmap(null);
					imageview.setImageDrawable(null);
				}
			}
		}
		convertViewsList.clear();
		imageLoader.forceClearCache();
	}

	private void initData(DailyNews daily) {
		// With a null entry or empty contents, the previous pieces are kept because the clear
		// below is skipped.
		if (daily == null || TextUtils.isEmpty(daily.getContents()))
			return;
		contents.clear();
		// 是每条简报的内容
		String[] frist = daily.getContents().split("\\[img\\]");
		if (frist != null && frist.length > 0) {
			for (int i = 0; i < frist.length; i++) {
				String content = frist[i];
				if (!TextUtils.isEmpty(content)) {
					String[] secStrings = content.split("\\[\\/img\\]");
					if (secStrings != null && secStrings.length > 0) {
						for (int j = 0; j < secStrings.length; j++) {
							String itemString = secStrings[j];
							if (!TextUtils.isEmpty(itemString)) {
								contents.add(itemString);
							}
						}
					}
				}
			}
		}
	}

	@Override
	public int getCount() {
		return contents.size();
	}

	@Override
	public Object getItem(int position) {
		return contents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_item_image, null);
		}
		
		ImageView imageview = (ImageView) convertView
				.findViewById(R.id.imageView);
		TextView text = (TextView) convertView.findViewById(R.id.textView);
		// 根据position加载各个item的内容
		String content = contents.get(position);
		// A piece is treated as an image only if it is an http or https URL; anything else is
		// shown as text.
		if (URLUtil.isNetworkUrl(content)) {
			imageview.setVisibility(View.VISIBLE);
			text.setVisibility(View.GONE);
			//获取图片的实际名字
			int index = content.lastIndexOf("/") + 1;
			String fileName = content.substring(index,
					content.length());
			String path = dirPath + fileName;
			// Returns the bitmap if it is available now, or null; on null a placeholder is shown
			// and this adapter is notified once the download finishes.
			Bitmap bitmap = imageLoader.imageDownload(path, content, this);
			if(bitmap != null ){
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				// The image is scaled to fill the window width: with a window 1080 px wide, a 540
				// x 300 bitmap gives a scale of 2.0 and a height of 600.
				float sacle = windowWidth * 1f / width;
				ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						(int) (height * sacle));
				imageview.setLayoutParams(lp);
				imageview.setImageBitmap(bitmap);
			}else{
				imageview.setImageDrawable(mContext.getResources().getDrawable(R.drawable.daily_load_default));
			}
		} else {
			imageview.setVisibility(View.GONE);
			text.setVisibility(View.VISIBLE);
			text.setText(content);
		}
		return convertView;
	}

	@Override
	public void downloadFailed() {
		
	}

	@Override
	public void downloadSuccess() {
		// Rebinding the visible rows makes getView ask the loader again, which now returns the
		// downloaded bitmap.
		notifyDataSetChanged();
	}

}
