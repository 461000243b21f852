/*
 * Lists recommended apps with an icon, size, name and description, and opens an app's store URL
 * when its row is tapped. Icons are cached as files under Directory.RECOMMEND_APPLICATIONS, named
 * after the last path segment of the icon URL. A cached file is loaded directly. Otherwise a
 * DownloadTask fetches the URL on a background thread, writes the file and, back on the UI thread,
 * sets the bitmap only if the ImageView's tag still holds the same path. That check keeps a
 * recycled row from showing an icon requested for an earlier position. Taps are recorded through
 * Tracer before an ACTION_VIEW intent starts.
 */
package com.calnelor.zuojia.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.constants.Directory;
import com.calnelor.zuojia.entities.DataHolder;
import com.calnelor.zuojia.entities.RecommendInfo;
import com.calnelor.zuojia.utils.BitmapUtil;
import com.calnelor.zuojia.utils.Tracer;
import com.calnelor.zuojia.utils.YokaLog;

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

/**
 * Recommend List View Adapter
 */
public class RecommendAdapter extends BaseAdapter {
    private static final String TAG = "RecommendAdapter";
    private LayoutInflater layoutInflater;
    private ArrayList<RecommendInfo> recommendList;
    /**
     * Kept so that getView can attach the row click listener to the list.
     */
    private ListView recommend_list_view;
    private Context context;
    /**
     * Records a tracking event for each tap that opens a store URL.
     */
    private Tracer tracer;

    public RecommendAdapter(Context context, ArrayList<RecommendInfo> recommendList, LayoutInflater layoutInflater,
            ListView recommend_list_view) {
        this.context = context;
        this.recommendList = recommendList;
        this.layoutInflater = layoutInflater;
        this.recommend_list_view = recommend_list_view;
        tracer = new Tracer(this.context);
    }

    @Override
    public int getCount() {
        return recommendList.size();
    }

    @Override
    public RecommendInfo getItem(int position) {
        return recommendList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendInfo recommendInfo = recommendList.get(position);
        ViewHolder viewHolder;
        // Inflates and caches the views only for new rows; recycled rows reuse their ViewHolder
        // tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.layout_recommend_item, null);
            viewHolder.recommend_app_icon = (ImageView) convertView.findViewById(R.id.recommend_app_icon);
            viewHolder.recommend_app_size = (TextView) convertView.findViewById(R.id.recommend_app_size);
            viewHolder.recommend_app_name = (TextView) convertView.findViewById(R.id.recommend_app_name);
            viewHolder.recommend_app_description = (TextView) convertView.findViewById(R.id.recommend_app_description);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String iconImg = recommendInfo.getIconImg();
        // The substring starts at the last separator and keeps it, so an icon URL ending in
        // "/icons/app.png" maps to RECOMMEND_APPLICATIONS + "/app.png". A URL with no separator
        // gives index -1, and substring then throws.
        String localIconImagePath = Directory.RECOMMEND_APPLICATIONS
                + iconImg.substring(iconImg.lastIndexOf(File.separator), iconImg.length());

        // Marks which icon this view now expects. onPostExecute compares against this tag before
        // setting a bitmap.
        viewHolder.recommend_app_icon.setTag(localIconImagePath);
        File file = new File(localIconImagePath);
        if (file.exists()) {
            Bitmap bitmap = BitmapUtil.loadLocalBitmap(context, localIconImagePath);
            viewHolder.recommend_app_icon.setImageBitmap(bitmap);
        } else {
            // Clears the icon a recycled row may still show while the new icon downloads.
            viewHolder.recommend_app_icon.setImageBitmap(null);
            DataHolder dataHolder = new DataHolder();
            dataHolder.setIconImageView(viewHolder.recommend_app_icon);
            dataHolder.setIconUrl(iconImg);
            dataHolder.setLocalIconImagePath(localIconImagePath);
            // Each bind without a cached file starts its own task. The holder carries the view,
            // the URL and the target path to the background thread.
            new DownloadTask().execute(dataHolder);

        }

        viewHolder.recommend_app_size.setText(recommendInfo.getSize());
        viewHolder.recommend_app_name.setText(recommendInfo.getName());
        viewHolder.recommend_app_description.setText(recommendInfo.getDescription());
        // The listener is replaced on every getView call. Each replacement reads the tapped
        // position from recommendList, so whichever one is last behaves the same.
        recommend_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                YokaLog.d(TAG, "position  " + position);
                RecommendInfo recommendInfo = recommendList.get(position);
                String storeUrl = recommendInfo.getStoreUrl();
                // A blank store URL does nothing: no trace event and no intent.
                if (StringUtils.isNotBlank(storeUrl)) {
                    tracer.trace("468", recommendInfo.getId());
                    // ACTION_VIEW with the store URL lets the system choose the app that handles
                    // that link.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(storeUrl));
                    context.startActivity(intent);
                }

            }

        });
        return convertView;
    }

    /**
     * Returns the same holder when a 200 response was handled, or null for any other status or any
     * exception, so that onPostExecute skips the update.
     */
    private class DownloadTask extends AsyncTask<DataHolder, Void, DataHolder> {
        @Override
        protected DataHolder doInBackground(DataHolder... dataHolder) {
            // A new client is created for each task and shut down in the finally block, including
            // on the early return for a non-200 status.
            HttpClient httpClient = new DefaultHttpClient();
            try {
                HttpGet httpGet = new HttpGet(dataHolder[0].getIconUrl());
                HttpResponse httpResponse = httpClient.execute(httpGet);
                if (HttpStatus.SC_OK == httpResponse.getStatusLine().getStatusCode()) {
                    HttpEntity entity = httpResponse.getEntity();
                    if (entity != null) {
                        File iconImage = new File(dataHolder[0].getLocalIconImagePath());
                        FileOutputStream outputStream = new FileOutputStream(iconImage);
                        InputStream inputStream = entity.getContent();
                        // Copies the body in 2048-byte chunks until read returns -1 at end of
                        // stream.
                        byte buffer[] = new byte[2048];
                        int length = -1;
                        while ((length = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, length);
                        }
                        inputStream.close();
                        outputStream.flush();
                        outputStream.close();
                    }
                    if (entity != null) {
                        // Consumes any remaining content so that the connection's resources are
                        // released before the manager shuts down.
                        entity.consumeContent();
                    }

                } else {
                    return null;
                }
            } catch (Exception e) {
                // Deletes a partly written file. Otherwise getView would find it later and treat a
                // truncated icon as cached.
                new File(dataHolder[0].getLocalIconImagePath()).delete();
                return null;
            } finally {
                httpClient.getConnectionManager().shutdown();
            }

            // Reached only after a 200 response.
            return dataHolder[0];
        }

        @Override
        protected void onPostExecute(DataHolder result) {
            super.onPostExecute(result);
            // Runs on the UI thread. The tag comparison drops the result when the ImageView has
            // since been rebound to another icon path, and a null result ends here too.
            if (result != null && result.getLocalIconImagePath().equals(result.getIconImageView().getTag())) {
                Bitmap bitmap = BitmapUtil.loadLocalBitmap(context, result.getLocalIconImagePath());
                result.getIconImageView().setImageBitmap(bitmap);
            }
        }

    }

    /**
     * Holds the row's four child views, stored as the row's tag so that recycled rows skip
     * findViewById.
     */
    private final class ViewHolder {
        private ImageView recommend_app_icon;
        private TextView recommend_app_size;
        private TextView recommend_app_name;
        private TextView recommend_app_description;
    }

}
