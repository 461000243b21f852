/*
 * Cursor adapter for bookmark rows. newView inflates the row layout through the superclass and
 * stores its child views in a BookmarkItemCache tag. bindView reads the MAG_TITLE, MARK_TIME,
 * MARK_CONTENT, MAG_IMG_ID and MAG_ID columns into those cached views. It passes the thumbnail to
 * ImageLoader along with the cursor position.
 */
package com.calnelor.zuojia.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.utils.DisplayUtil;
import com.calnelor.zuojia.utils.ImageLoader;
import com.calnelor.zuojia.widget.TextViewMultilineEllipse;

public class BookmarkCursorAdapter extends ResourceCursorAdapter{
	/**
	 * 图片加载器
	 */
	private ImageLoader imageLoader = null;
	public BookmarkCursorAdapter(Context context, Cursor c) {
		super(context, R.layout.bookmark_listview_item, c);
		imageLoader = new ImageLoader(context);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// Relies on newView having set the tag; rows are recycled, so every field is set again on
		// each bind.
		BookmarkItemCache bmCache = (BookmarkItemCache)view.getTag();
		// The stored title holds the name and the second part joined by "##"; "Name##Issue" yields
		// "Name" and "Issue".
		String[] magTitle = splitTitle(cursor.getString(cursor.getColumnIndex("MAG_TITLE")));
		bmCache.magName.setText(magTitle[0]);
		bmCache.magDate.setText(magTitle[1]);
		
		bmCache.signTimeContent.setText(cursor.getString(cursor.getColumnIndex("MARK_TIME")));
		bmCache.signContent.setMaxLines(2);
		bmCache.signContent.setEllipsis("...");
		bmCache.signContent.setEllipsisMore("");
		bmCache.signContent.setText(cursor.getString(cursor.getColumnIndex("MARK_CONTENT")));
		// 15 dip is converted to pixels for the current screen before it is applied.
		bmCache.signContent.setTextSize(DisplayUtil.dipToPx(context, 15)); 
		bmCache.signContent.setTextColor(context.getResources().getColor(android.R.color.white));
		
		String imageId = cursor.getString(cursor.getColumnIndex("MAG_IMG_ID"));
		String magId = cursor.getString(cursor.getColumnIndex("MAG_ID"));
		// The cursor position is passed with the view so the loader can tell which row requested
		// the image.
		imageLoader.imLoadding(imageId, magId, bmCache.leftImageView, cursor.getPosition());
	}
	
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = super.newView(context, cursor, parent);
		BookmarkItemCache bmCache = new BookmarkItemCache();
		bmCache.leftImageView = (ImageView)view.findViewById(R.id.left_image_bookmark);
		bmCache.magName = (TextView)view.findViewById(R.id.magazine_name_bookmark);
		bmCache.magDate = (TextView)view.findViewById(R.id.magazine_date_bookmark);
		bmCache.signTimeName = (TextView)view.findViewById(R.id.sign_time_name_bookmark);
		bmCache.signTimeContent = (TextView)view.findViewById(R.id.sign_time_content_bookmark);
		bmCache.signName = (TextView)view.findViewById(R.id.sign_name_bookmark);
		bmCache.signContent = (TextViewMultilineEllipse)view.findViewById(R.id.sign_content_bookmark);
		view.setTag(bmCache);
		return view;
	}
	
	/**
	 * Returns null for a null title; a title without "##" yields a one-element array.
	 */
	public String[] splitTitle(String magTitle)
	{
		String[] mag = null;
		if(magTitle != null)
		{
			mag = magTitle.split("##");
		}
		
		return mag;
	}
	
	
	/**
	 * View holder kept as the row's tag so bindView avoids repeated findViewById lookups.
	 */
	public static class BookmarkItemCache
	{
		ImageView leftImageView;
		TextView magName;
		TextView magDate;
		TextView signTimeName;
		TextView signTimeContent;
		TextView signName;
		TextViewMultilineEllipse signContent;
	}
}
