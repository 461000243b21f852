/*
 * Shows a grid of hot-application icons from a list of ApplicationInfo and opens an app's store
 * page when its icon is tapped. getView maps each icon URL to a file under
 * Directory.HOT_APPLICATIONS. If that file exists it draws it at once; otherwise it starts a
 * DownloadTask that saves the file and then sets the icon. The ImageView's tag, keyed by
 * R.id.hot_application_item, holds the local path the view should currently show, and the task
 * compares against it before drawing.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.constants.Directory;
import com.calnelor.zuojia.entities.ApplicationInfo;
import com.calnelor.zuojia.entities.DataHolder;
import com.calnelor.zuojia.utils.BitmapUtil;
import com.calnelor.zuojia.utils.Tracer;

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

public class HotApplicationAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<ApplicationInfo> applicationInfoList;
    private Tracer tracer;

    public HotApplicationAdapter(Context context,
            ArrayList<ApplicationInfo> applicationInfoList,
            LayoutInflater layoutInflater) {
        this.context = context;
        this.layoutInflater = layoutInflater;
        this.applicationInfoList = applicationInfoList;
        // Used to record store-page taps.
        this.tracer = new Tracer(this.context);
    }

    @Override
    public int getCount() {
        return applicationInfoList.size();
    }

    @Override
    public ApplicationInfo getItem(int position) {
        return applicationInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        final ApplicationInfo applicationInfo = applicationInfoList
                .get(position);

        // Rows are recycled: a new row inflates the layout and stores its ImageView in a
        // ViewHolder tag, while a recycled row reads that holder back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(
                    R.layout.layout_hot_application_grid_view_item, null);
            viewHolder.icon = (ImageView) convertView
                    .findViewById(R.id.hot_application_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final String iconImg = applicationInfo.getIconImg();

        // Keeps the URL's last path segment together with its leading separator, so "a/b/icon.png"
        // becomes HOT_APPLICATIONS + "/icon.png". A URL with no File.separator makes lastIndexOf
        // return -1, and substring then throws.
        String localIconImagePath = Directory.HOT_APPLICATIONS
                + iconImg.substring(iconImg.lastIndexOf(File.separator),
                        iconImg.length());

        File file = new File(localIconImagePath);
        // Set on every bind before any download starts, so the tag always names the icon this view
        // should show now.
        viewHolder.icon.setTag(R.id.hot_application_item, localIconImagePath);

        if (file.exists()) {
            Bitmap bitmap = BitmapUtil.loadLocalBitmap(context,
                    localIconImagePath);
            viewHolder.icon.setImageBitmap(bitmap);
        } else {
            DataHolder dataHolder = new DataHolder();
            dataHolder.setIconImageView(viewHolder.icon);
            dataHolder.setIconUrl(iconImg);
            dataHolder.setLocalIconImagePath(localIconImagePath);
            // The task keeps the ImageView and checks its tag before setting the icon, so a view
            // recycled for another row by the time the download ends is left alone. Each uncached bind
            // starts its own download, even for the same URL.
            new DownloadTask().execute(dataHolder);
        }

        // A new listener on each bind captures this row's ApplicationInfo; a blank store URL makes
        // the tap do nothing.
        viewHolder.icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String storeUrl = applicationInfo.getStoreUrl();
                if (StringUtils.isNotBlank(storeUrl)) {
                    // The trace is recorded only when a store URL exists, and before the VIEW
                    // intent is sent.
                    tracer.trace("470", applicationInfo.getId());
                    Intent intent = new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(storeUrl));
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    private final class ViewHolder {
        ImageView icon;
    }

    /**
     * Runs the HTTP GET off the main thread and passes the holder on to onPostExecute only for
     * status 200; any other status yields null.
     */
    private class DownloadTask extends AsyncTask<DataHolder, Void, DataHolder> {

        @Override
        protected DataHolder doInBackground(DataHolder... dataHolder) {
            DataHolder result = null;
            HttpClient client = new DefaultHttpClient();
            try {
                HttpGet getRequest = new HttpGet(dataHolder[0].getIconUrl());
                HttpResponse response = client.execute(getRequest);

                if (HttpStatus.SC_OK == response.getStatusLine()
                        .getStatusCode()) {
                    HttpEntity entity = response.getEntity();
                    if (entity != null) {
                        File file = new File(
                                dataHolder[0].getLocalIconImagePath());
                        FileOutputStream fos = new FileOutputStream(file);
                        InputStream is = entity.getContent();
                        // Copies the body to the file in 2048-byte chunks until read returns -1.
                        byte[] buf = new byte[2048];
                        int ch = 0;

                        while (true) {
                            ch = is.read(buf);

                            if (ch == -1) {
                                break;
                            } else {
                                fos.write(buf, 0, ch);
                            }
                        }

                        is.close();
                        fos.flush();
                        fos.close();
                    }
                    if (entity != null) {
                        entity.consumeContent();
                    }

                    result = dataHolder[0];
                }
            } catch (Exception e) {
                // Any exception deletes the file, so a partly written icon is not later taken as
                // cached by the exists check in getView.
                new File(dataHolder[0].getLocalIconImagePath()).delete();
            } finally {
                // The client is created per task and shut down on every path.
                client.getConnectionManager().shutdown();
            }

            return result;
        }

        @Override
        protected void onPostExecute(DataHolder result) {
            super.onPostExecute(result);
            
            // Draws only when the task returned a result and the view's tag still names this file.
            if (result != null && result.getLocalIconImagePath()
                    .equals(result.getIconImageView().getTag(R.id.hot_application_item))) {
                Bitmap bitmap = BitmapUtil.loadLocalBitmap(context,
                        result.getLocalIconImagePath());
                result.getIconImageView().setImageBitmap(bitmap);
            }
        }

    }
}
