/*
 * Feeds a gallery with DailyNews items that repeat endlessly. getCount reports Integer.MAX_VALUE
 * for any non-empty list, and getItem and getView map each position onto the list with position %
 * size. getView shows the item's image through AsynImageLoader, shows the month and day from
 * listDate only after the image is available, and tells the hosting MagazineStoreActivity which
 * indicator dot matches the gallery's current selection. downloadSuccess calls
 * notifyDataSetChanged so that getView runs again once an image arrives. The list is held in a
 * static field, so every new adapter replaces the list that all instances read.
 */
package com.calnelor.zuojia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.activities.MagazineStoreActivity;
import com.calnelor.zuojia.constants.Directory;
import com.calnelor.zuojia.entities.DailyNews;
import com.calnelor.zuojia.utils.AsynImageLoader;
import com.calnelor.zuojia.utils.YokaLog;

import java.io.File;
import java.util.ArrayList;

public class MagazineStoreTopGallaryAdapter extends BaseAdapter implements AsynImageLoader.ImageDownloadListener {

    private final static String TAG = "MagazineStoreTopGallaryAdapter";
    private Context               context;
    /**
     * Static but set by the constructor, so the most recently built adapter decides the list for
     * every instance.
     */
    public static  ArrayList<DailyNews> dailyLists = null;
    private AsynImageLoader asynLoader;

    public  int galleryPosition = 0;
    
    public MagazineStoreTopGallaryAdapter(Context context, ArrayList<DailyNews> dailyLists){
        this.context = context;
        this.dailyLists = dailyLists;
        asynLoader = new AsynImageLoader();
    }
    
    /**
     * With 3 items, position 7 shows item 7 % 3 = 1. An empty list returns 0, so the gallery never
     * asks for a position and no modulo by zero happens.
     */
    @Override
    public int getCount() {
        // endless gallery: items repeat via position % size
        if(dailyLists.size() == 0)
            return 0;
        else
            return Integer.MAX_VALUE;
    }
    
    public static class ViewHolder {
        public ImageView imageView;
        public LinearLayout dateLinearLayout;
        public TextView dateMonth;
        public TextView dateDay;
    }

    @Override
    public DailyNews getItem(int position) {
        // Returns null for an empty list before the modulo, which would otherwise divide by zero.
        if(dailyLists.size() == 0)
            return null;
        else
            return dailyLists.get(position%dailyLists.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        ViewHolder vHolder;
        // Inflates and caches the views only for a new item view; a recycled view reuses its
        // ViewHolder tag.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.magazine_store_top_gallary_item, null);
            vHolder = new ViewHolder();
            vHolder.dateLinearLayout = (LinearLayout)convertView.findViewById(R.id.gallery_item_date_linearlayout);
            vHolder.dateMonth = (TextView)convertView.findViewById(R.id.gallery_item_date_month);
            vHolder.dateDay = (TextView)convertView.findViewById(R.id.gallery_item_date_day);
            vHolder.imageView = (ImageView)convertView.findViewById(R.id.gallery_item_image);
            // FIT_XY stretches the image to fill the item, whatever its aspect ratio.
            vHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            convertView.setTag(vHolder);
        } else{
            vHolder = (ViewHolder)convertView.getTag();
        }
        
        // The gallery's selected position, not this view's, drives the page indicator through
        // changePointView, which needs the context to be a MagazineStoreActivity.
        DailyNews dailyNew = dailyLists.get(position%dailyLists.size());
        
        // The local path is built from the item id and the remote URL comes from getImages. A null
        // result means the image is not ready yet.
        Bitmap bitmap = asynLoader.imageDownload(buildPathJPG(dailyNew.getId()), dailyNew.getImages(), this);
        
        if (bitmap!=null) {
            
            vHolder.imageView.setImageBitmap(bitmap);
            
            // The date overlay is shown only together with a loaded image. Otherwise it is hidden
            // with INVISIBLE, which keeps its layout space.
            vHolder.dateLinearLayout.setVisibility(View.VISIBLE);
            
            // listDate looks like yyyy/MM/dd HH:mm:ss
            String[] dateArray = dailyNew.getListDate().split(" ");
            String month;
            String day;
            
            // Only the date token before the first space is used. It is split on "/", and its
            // second and third parts become the month and the day, each padded to two digits.
            if (dateArray.length > 0) {
                String[] dateSplit = dateArray[0].split("/");
                
                // With fewer than three parts, the month and day views keep their earlier text.
                if (dateSplit.length>2) {
                    month = formatDate(dateSplit[1]);
                    day = formatDate(dateSplit[2]);
                    vHolder.dateMonth.setText(month);
                    vHolder.dateDay.setText(day);
                }
                
            }
            
        } else{
            vHolder.dateLinearLayout.setVisibility(View.INVISIBLE);
        }
        
        // The parent is cast to AdapterView to read the gallery's selection. Selection 7 with 3
        // items highlights dot 1. No dot is updated while nothing is selected.
        int selected = ((AdapterView<?>)parent).getSelectedItemPosition();
        if (selected != AdapterView.INVALID_POSITION) {
            ((MagazineStoreActivity)context).changePointView(selected%dailyLists.size());
        }
        
        return convertView;
    }
    
    /**
     * For id 42 this gives Directory.DAILY_NEWS_PATH + "42/42.jpg" on Android, so each item has
     * its own folder.
     */
    private String buildPathJPG(int id) {
        return Directory.DAILY_NEWS_PATH + id 
                    + File.separator + id + ".jpg";
    }
    
    /**
     * Pads single-character parts: "5" becomes "05", and "12" is returned as it is.
     */
    private String formatDate(String str){
        if (str.length()>1) {
            return str;
        }
        
        return  "0" + str;
    }

    @Override
    public void downloadSuccess() {
        YokaLog.d(TAG, "IMAGE DOWNLOAD SUCCESS>>>>>>>>>>>>>>>>>>>>>>>");
        // Rebuilds the visible gallery items so that getView can pick up the downloaded bitmap
        // from the loader.
        notifyDataSetChanged();
    }

    @Override
    public void downloadFailed() {
    }
    
}
