/*
 * Binds each cursor row of magazines to a grid cell. newView inflates the item layout and stores
 * its three views in a Holder tag, and bindView reads that Holder to set the date part of the
 * title, a download-state label and the cover image. The cover is requested from this adapter's
 * AsynImageLoader with a local file path under Directory.MAGAZINES and a remote URL, both built
 * from the row's magazine id and cover image id. When the loader reports a finished download,
 * downloadSuccess calls notifyDataSetChanged, so bindView runs again and can show the new bitmap.
 */
package com.calnelor.zuojia.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.constants.Directory;
import com.calnelor.zuojia.utils.AsynImageLoader;
import com.calnelor.zuojia.utils.SdCardUtil;
import com.calnelor.zuojia.utils.YokaLog;

public class MagazineStoreGridAdapter extends ResourceCursorAdapter implements AsynImageLoader.ImageDownloadListener{
    
    
    /**
     * Filled once per inflated cell in newView, so bindView does not call findViewById again each
     * time a cell is recycled.
     */
    public static class Holder{
        ImageView bookCoverImageView;
        TextView  bookDateTextView;
        TextView  book_state_textview;
    }

    private static final String TAG = "MagazineStoreGridAdapter";
    /**
     * One loader per adapter, and this adapter is passed to it as the listener on every request.
     */
    private AsynImageLoader asynImageLoader = new AsynImageLoader();
    
    /**
     * Used only to look up the state label strings in bindView.
     */
    private Context mContext;
    
    public MagazineStoreGridAdapter(Context context, Cursor c) {
        super(context, R.layout.layout_magazine_store_gridview_item, c);
        mContext = context;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The tag was set in newView, so bindView relies on the framework calling newView before
        // it binds a view.
        Holder holder = (Holder) view.getTag();
        
        String title = cursor.getString(cursor.getColumnIndex("MAG_TITLE"));
        String magId = cursor.getString(cursor.getColumnIndex("MAG_ID"));
        String imageId = cursor.getString(cursor.getColumnIndex("MAG_COVER_IMG_ID"));
        
        // The title holds parts separated by "##", and the second part is shown as the date:
        // "Spring##Issue 3" shows "Issue 3". A title with only one part leaves the date text
        // unchanged.
        if (title != null && !title.trim().equals("")) {
            String [] strs = title.split("##");
            if (strs != null && strs.length > 1) {
                holder.bookDateTextView.setText(strs[1]);
            }
        } else {
            // A null or blank title is only logged, and the cell keeps its other bindings.
            YokaLog.e(TAG, " title info is null");
            if (cursor != null && cursor.isClosed()) {
                YokaLog.e(TAG, " cursor is colse");
            } else {
                YokaLog.e(TAG, " cursor is null");
            }
        }
        
        // 0: downloading, 1: downloaded
        int downloadState =
            cursor.getInt(cursor.getColumnIndex("MAG_CLICK_STATE"));
        if (downloadState == 0) {
            holder.book_state_textview.setText(mContext.getResources().getString(
                R.string.mag_load_doing));
        } else if (downloadState == 1) {
            holder.book_state_textview.setText(mContext.getResources().getString(
                R.string.mag_load_finish));

        } else {
            // Any state value other than 0 or 1 falls through to the "none" label.
            holder.book_state_textview.setText(mContext.getResources().getString(
                R.string.mag_load_none));
        }
        
            // Without external storage no cover is requested, so the cell keeps whatever
            // background it already had.
            boolean isAvailiable = SdCardUtil.exists();
            if (isAvailiable) {
                // A null result leaves the background unchanged. When the loader later calls
                // downloadSuccess, the grid rebinds and this request runs again.
                Bitmap bitmap = asynImageLoader.imageDownload(buildPathJPG(magId, imageId), buildImgUrl(magId, imageId), this);
                if(bitmap != null){
                    holder.bookCoverImageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                }
                
            }
    }
    
    /**
     * For magId "12" and imgId "5" the URL ends in "/iphonefashion/12/images/5.jpg".
     */
    private String buildImgUrl(String magId, String imgId) {
        
        return "http://static.example/iphonefashion/" + magId + "/images/" + imgId + ".jpg";
    }
    
    /**
     * Uses the same ids as buildImgUrl, so each cover maps to a single cache file, for example
     * Directory.MAGAZINES + "/12/5.jpg".
     */
    private String buildPathJPG(String magId,String imgId) {
        return  Directory.MAGAZINES + "/" + magId + "/" + imgId + ".jpg";
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The superclass inflates the layout passed to the constructor.
        View view = super.newView(context, cursor, parent);
        
        Holder holder = new Holder();
        holder.bookCoverImageView = (ImageView) view.findViewById(R.id.cover_imageview);
        holder.bookDateTextView = (TextView) view.findViewById(R.id.book_date);
        holder.book_state_textview = (TextView) view.findViewById(R.id.book_state_textview);
        view.setTag(holder);

        return view;
    }

    @Override
    public void downloadSuccess() {
        
       // Rebinds every visible cell, not only the cell whose cover finished downloading.
       notifyDataSetChanged();
        
    }

    /**
     * Failures are ignored, and the cell stays without a cover until a later rebind retries the
     * download.
     */
    @Override
    public void downloadFailed() {
        
    }

}
