/*
 * Fills a popup list of magazine chapters from a cursor and moves a YokaViewPager to the chosen
 * chapter. newView inflates the row and caches its views in a ViewHolder. bindView reads MAG_ID,
 * CHAPTER_INDEX, CHAPTER_NAME and CHAPTER_COVER_IMG_ID, shows the padded chapter number and name,
 * and asks AsynImageLoader for the cover by local path and URL. The adapter is the loader's
 * listener, so a finished download calls notifyDataSetChanged and the rows rebind. indexMap links
 * each cursor position to its chapter index for the click handler.
 */
package com.calnelor.zuojia.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.activities.MagazineDetailActivity;
import com.calnelor.zuojia.constants.Directory;
import com.calnelor.zuojia.utils.AsynImageLoader;
import com.calnelor.zuojia.utils.Tracer;
import com.calnelor.zuojia.utils.YokaLog;
import com.calnelor.zuojia.widget.YokaViewPager;

import java.util.HashMap;

public class MagazineListWindowAdapter extends ResourceCursorAdapter implements
        AsynImageLoader.ImageDownloadListener {

    private static final String TAG = "MagazineListWindowAdapter";
    private YokaViewPager viewPager;
    private PopupWindow listWindow;
    private AsynImageLoader imageLoader;
    /**
     * Filled in bindView, so only positions bound at least once have entries; each row's click
     * handler reads the entry for its own position.
     */
    private HashMap<Integer, Integer> indexMap = new HashMap<Integer, Integer>();
    private Tracer tracer;

    public MagazineListWindowAdapter(Context context, Cursor c,
            YokaViewPager viewPager, Tracer tracer, PopupWindow pop) {
        super(context, R.layout.layout_magazine_detail_list_item, c);
        this.viewPager = viewPager;
        this.imageLoader = new AsynImageLoader();
        this.tracer = tracer;
        this.listWindow = pop;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        ViewHolder viewHolder = (ViewHolder) view.getTag();
        String magId = cursor.getString(cursor.getColumnIndex("MAG_ID"));
        int chapterIndex = cursor.getInt(cursor
                .getColumnIndex("CHAPTER_INDEX"));
        String chapterName = cursor.getString(cursor
                .getColumnIndex("CHAPTER_NAME"));

        // Captured as final for the listener, because the cursor moves on after bindView returns.
        final int position = cursor.getPosition();

        indexMap.put(position, chapterIndex);

        String temp = cursor.getString(cursor
                .getColumnIndex("CHAPTER_COVER_IMG_ID"));
        // Keeps the part after the last '/', and segmentFile then splits it on dots, so ary[0] is
        // the name before the first dot: "x/cover.jpg" gives "cover".
        temp = temp.substring(temp.lastIndexOf('/') + 1);
        String[] ary = this.segmentFile(temp);

        // Pads to three digits, so chapter 7 shows as "007"; num2Str returns null for numbers
        // longer than three digits.
        viewHolder.list_win_book_num.setText(num2Str(
                String.valueOf(chapterIndex), '0', 3));
        viewHolder.list_win_book_title.setText(chapterName);

        Bitmap bitmap = imageLoader.imageDownload(buildImgSdPath(magId, ary[0]),
                buildImgUrl(magId, ary[0]), this);
        // When no bitmap is returned the background is left unchanged, and a recycled row keeps
        // its previous cover.
        if (bitmap != null) {
            viewHolder.list_win_book_img
                    .setBackgroundDrawable(new BitmapDrawable(bitmap));
        }

        // Alternates row backgrounds by even and odd cursor position.
        if (position % 2 == 0) {
            view.setBackgroundResource(R.drawable.list_win_item_bg_w);
        } else {
            view.setBackgroundResource(R.drawable.list_win_item_bg);
        }

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                tracer.trace("94");
                if (listWindow.isShowing()) {
                    listWindow.dismiss();
                }

                // The pager item is the chapter index minus one, so chapter 1 is item 0;
                // setPositionViewNormal is called on the current item only when the target is a
                // different item.
                if (indexMap.get(position) - 1 != viewPager.getCurrentItem()) {
                    viewPager.setPositionViewNormal(viewPager.getCurrentItem());
                }

                viewPager.setCurrentItem(indexMap.get(position) - 1, false);

                // The static refreshCurrent is set only while MagazineDetailActivity's static
                // broadcastSwitch is true.
                if (MagazineDetailActivity.broadcastSwitch) {
                    MagazineDetailActivity.refreshCurrent = indexMap.get(position) - 1;
                }
            }
        });
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        YokaLog.d(TAG, "newView()");
        View view = super.newView(context, cursor, parent);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.list_win_book_num = (TextView) view
                .findViewById(R.id.list_win_book_num);
        viewHolder.list_win_book_title = (TextView) view
                .findViewById(R.id.list_win_book_title);
        viewHolder.list_win_book_img = (ImageView) view
                .findViewById(R.id.list_win_book_img);

        view.setTag(viewHolder);

        return view;
    }

    private String buildImgUrl(String magId, String imageId) {
        StringBuilder sb = new StringBuilder();
        sb.append("http://cdn.example/iphonefashion/").append(magId)
                .append("/images/").append(imageId).append(".jpg");
        return sb.toString();
    }

    private String buildImgSdPath(String magId, String imageId) {
        StringBuilder sb = new StringBuilder();
        sb.append(Directory.MAGAZINES).append("/").append(magId).append("/")
                .append(imageId).append(".jpg");
        return sb.toString();
    }

    private String[] segmentFile(String s) {
        return s.split("\\.");
    }

    /**
     * Left-pads str with c up to length, so "12", '0', 3 gives "012". Returns null when length is
     * 0 or less, or when str is already longer, as with "1234" and 3.
     */
    private String num2Str(String str, char c, int length) {
        String result = null;
        if (length > 0) {
            if (str.length() <= length) {
                result = str;
                int size = str.length();
                int chazhi = length - size;
                for (int i = 0; i < chazhi; i++) {
                    result = c + result;
                }
            }
        }
        return result;
    }

    private final class ViewHolder {
        private TextView list_win_book_num;
        private TextView list_win_book_title;
        private ImageView list_win_book_img;
    }

    @Override
    public void downloadFailed() {

    }

    @Override
    public void downloadSuccess() {
        // The rebind makes bindView call imageDownload again for each visible row.
        notifyDataSetChanged();
    }

}
