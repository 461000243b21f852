/*
 * Lists hot applications with icon, title and details in a ListView, and opens an app's store page
 * when a row is tapped. Icons are read from files under Directory.HOT_APPLICATIONS that are named
 * after the last segment of the icon URL. A missing file starts a DownloadTask that saves it and
 * then calls notifyDataSetChanged on this adapter, so the list rebinds and getView finds the file
 * on disk. The tap handler is set on the ListView passed to the constructor, not on each row, and
 * it reads aiList at tap time.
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
import com.calnelor.zuojia.entities.ApplicationInfo;
import com.calnelor.zuojia.entities.DataHolder;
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

public class HotApplicationListViewAdapter extends BaseAdapter {
    private static final String TAG = "HotApplicationListViewAdapter";

    private LayoutInflater layoutInflater;
    private ArrayList<ApplicationInfo> aiList;
    private Context context;
    private ListView hot_application_list_view;
    private Tracer tracer;

    public HotApplicationListViewAdapter(Context context,
            ArrayList<ApplicationInfo> aiList, ListView hot_application_list_view) {
        this.context = context;
        this.aiList = aiList;
        // This ListView receives the item click listener from every getView call.
        this.hot_application_list_view = hot_application_list_view;
        layoutInflater = LayoutInflater.from(context);
        this.tracer = new Tracer(this.context);
    }

    @Override
    public int getCount() {
        return aiList.size();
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
        final ApplicationInfo ai = aiList.get(position);

        ViewHolder viewHolder;

        // Recycled rows reuse the ViewHolder stored in their tag; only new rows inflate and look
        // up their views.
        if (convertView == null) {
            convertView = layoutInflater.inflate(
                    R.layout.layout_hot_application_item, null);

            viewHolder = new ViewHolder();
            viewHolder.hot_application_icon = (ImageView) convertView
                    .findViewById(R.id.hot_application_icon);

            viewHolder.hot_application_title = (TextView) convertView
                    .findViewById(R.id.hot_application_title);

            viewHolder.hot_application_details = (TextView) convertView
                    .findViewById(R.id.hot_application_details);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.hot_application_title.setText(ai.getTitle());
        viewHolder.hot_application_details.setText(ai.getDetails());

        final String iconImg = ai.getIconImg();
        // The local name is the URL's last segment with its leading separator, e.g. "a/b/icon.png"
        // gives HOT_APPLICATIONS + "/icon.png". A URL with no separator makes substring throw.
        String localPath = Directory.HOT_APPLICATIONS
                + iconImg.substring(iconImg.lastIndexOf(File.separator),
                        iconImg.length());

        File file = new File(localPath);
        // When the file is missing, the icon is not set here, so a recycled row keeps whatever it
        // showed before until the rebind that follows the download.
        if (file.exists()) {
            Bitmap bitmap = BitmapUtil.loadLocalBitmap(context, localPath);
            viewHolder.hot_application_icon.setImageBitmap(bitmap);
        } else {
            DataHolder dataHolder = new DataHolder();
            dataHolder.setIconUrl(iconImg);
            dataHolder.setLocalIconImagePath(localPath);
            // The task holds the adapter rather than the ImageView, so on completion it refreshes
            // the whole list instead of one view.
            dataHolder.setBaseAdapter(this);
            
            // Each uncached bind starts its own download, so repeated binds before the file
            // appears each fetch it again.
            new DownloadTask().execute(dataHolder);
        }

        // Replaced on every getView call with an equivalent listener that looks up the tapped
        // position in aiList.
        hot_application_list_view
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                            int position, long arg3) {
                        YokaLog.d(TAG, "点击了第" + position + "项");

                        ApplicationInfo ai = aiList.get(position);
                        String storeUrl = ai.getStoreUrl();
                        if (StringUtils.isNotBlank(storeUrl)) {
                            // The trace is recorded only when the store URL is not blank, and
                            // before the VIEW intent is sent.
                            tracer.trace("470", ai.getId());
                            Intent intent = new Intent(
                                    "android.intent.action.VIEW",
                                    Uri.parse(storeUrl));
                            context.startActivity(intent);
                        }
                    }

                });

        return convertView;
    }

    private class ViewHolder {
        private ImageView hot_application_icon;
        private TextView hot_application_title, hot_application_details;
    }
    
    private final class DownloadTask extends AsyncTask<DataHolder, Void, DataHolder> {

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
                        byte[] buf = new byte[2048];
                        int ch = 0;

                        // Copies the body in 2048-byte chunks until read returns -1.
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

                    // Set for any 200 response, even one that had no body to write.
                    result = dataHolder[0];
                }
            } catch (Exception e) {
                YokaLog.d(TAG, "download failed: " + e);
                // Removes a partly written file so that the exists check in getView does not treat
                // it as a cached icon.
                new File(dataHolder[0].getLocalIconImagePath()).delete();
            } finally {
                client.getConnectionManager().shutdown();
            }

            return result;
        }

        @Override
        protected void onPostExecute(DataHolder result) {
            super.onPostExecute(result);
            
            // Only a successful task triggers a rebind; after a failure the row stays without an
            // icon until it is bound again, which starts another download.
            if (result != null) {
                result.getBaseAdapter().notifyDataSetChanged();
            }
        }

    }
}
