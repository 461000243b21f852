/*
 * Binds each cursor row of the user's magazines to a list row showing a cover, a date, a status
 * label and a download progress bar. newView caches the row's views in a private ViewHolder tag,
 * and bindView reads the title, ids, click state and page counts from the current row and applies
 * them. Covers are requested from AsynImageLoader with the same local path and URL layout that
 * MagazineStoreGridAdapter uses. downloadSuccess triggers a rebind so that a finished cover can be
 * shown.
 */
package com.calnelor.zuojia.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.constants.Directory;
import com.calnelor.zuojia.utils.AsynImageLoader;
import com.calnelor.zuojia.utils.SdCardUtil;

public class MyMagazineAdapter extends ResourceCursorAdapter implements AsynImageLoader.ImageDownloadListener {

    Bitmap bitmap;
    private AsynImageLoader imageLoader = new AsynImageLoader();

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = super.newView(context, cursor, parent);
        // Caches the four child views once per inflated row. bindView depends on this tag being
        // present.
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.bookImg = (ImageView) view.findViewById(R.id.book_img);
        viewHolder.bookDate = (TextView) view.findViewById(R.id.book_date);
        viewHolder.bookStatus = (TextView) view.findViewById(R.id.status_button);
        viewHolder.downloadBar = (ProgressBar) view.findViewById(R.id.progress);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        String title = cursor.getString(cursor.getColumnIndex("MAG_TITLE"));
        // The title must contain "##" so that ary[1] exists. A title without it throws
        // ArrayIndexOutOfBoundsException, and a null title throws NullPointerException.
        String[] ary = segmentTitle(title);
        String magId = cursor.getString(cursor.getColumnIndex("MAG_ID"));
        String imageId = cursor.getString(cursor.getColumnIndex("MAG_COVER_IMG_ID"));

        viewHolder.bookDate.setText(ary[1]);

        int buttonState = cursor.getInt(cursor.getColumnIndex("MAG_CLICK_STATE"));
        // State 1 shows the look-over label and hides the bar. State 2 shows the waiting label and
        // leaves the bar's visibility as it was. Any other value shows the downloading label with
        // the bar visible.
        if (buttonState == 1) {
            viewHolder.bookStatus.setText(R.string.mag_look_over);
            viewHolder.downloadBar.setVisibility(View.INVISIBLE);
        } else if (buttonState == 2){
            viewHolder.bookStatus.setText(R.string.mag_waiting_download);
        } else{
            viewHolder.bookStatus.setText(R.string.mag_load_doing);
            viewHolder.downloadBar.setVisibility(View.VISIBLE);
        }
        
        if (cursor.getColumnIndex("MAG_NUM_PAGES") != 0) {
            // The bar's maximum is the magazine's page count, so 30 pages done out of 120 fills a
            // quarter of the bar.
            viewHolder.downloadBar.setMax(cursor.getInt(cursor.getColumnIndex("MAG_NUM_PAGES")));
        }
        
        // Progress is the number of pages counted so far, read from the same row on every bind.
        viewHolder.downloadBar.setProgress(cursor.getInt(cursor.getColumnIndex("MAG_PAGES_COUNT")));
        
        boolean isAvailiable = SdCardUtil.exists();
        
        // Without external storage no cover is requested.
        if (isAvailiable) {
            
            Bitmap bitmap = imageLoader.imageDownload(buildImgSdPath(magId, imageId), 
                    buildImgUrl(magId, imageId), this);
            if(bitmap != null){
                viewHolder.bookImg.setBackgroundDrawable(new BitmapDrawable(bitmap));
            }
            
        }

    }

    /**
     * Splits the title on "##". bindView shows the second part as the date.
     */
    private String[] segmentTitle(String title) {
        return title.split("##");
    }
    
    private String buildImgUrl(String magId, String imgId) {
        
        return "http://static.example/iphonefashion/" + magId + "/images/" + imgId + ".jpg";
    }
    
    private String buildImgSdPath(String magId,String imgId) {
        return  Directory.MAGAZINES + "/" + magId + "/" + imgId + ".jpg";
    }

    /**
     * The superclass inflates layout_my_magazine_item for each new row in newView.
     */
    public MyMagazineAdapter(Context context, Cursor c) {
        super(context, R.layout.layout_my_magazine_item, c);
    }

    private class  ViewHolder {
        ImageView bookImg;
        TextView bookDate;
        ProgressBar downloadBar;
        TextView bookStatus;
    }

    @Override
    public void downloadSuccess() {
        // Rebinds every visible row, so each row asks the loader for its cover again.
        notifyDataSetChanged();
        
    }

    /**
     * Download failures are ignored, and the row shows no cover.
     */
    @Override
    public void downloadFailed() {
        
    }

}
