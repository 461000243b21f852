/*
 * Supplies pages to a DailyNewsViewPager, one inflated ListView per DailyNews item, with rows
 * drawn by a DailayNewDetailListViewAdapter behind a header that shows the item's title and date.
 * instantiateItem inflates a page, adds it to the pager and fills it through initChildView, while
 * destroyItem removes the page and releases its list adapter through clearChildViewCache. The page
 * count and every lookup read the shared mDailyNews list, so positions coming from the pager are
 * checked against its current size. The page view itself is the key object, and no state is kept
 * across restores.
 */
package com.calnelor.zuojia.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.entities.DailyNews;
import com.calnelor.zuojia.widget.DailyNewsViewPager;
import com.calnelor.zuojia.widget.YokaPagerAdapter;

import java.util.ArrayList;

public class DailyNewsViewPagerAdapter extends YokaPagerAdapter {

    private final String TAG = "DailyNewsViewPagerAdapter";

    private Context mContext;

    /**
     * Never null after construction: a null argument becomes an empty list, otherwise the caller's
     * list is held and changed in place by addItem and clearAllViewCache.
     */
    private ArrayList<DailyNews> mDailyNews;

    private LayoutInflater inflater;

    /**
     * Screen width in pixels, read once in the constructor and handed to every detail list adapter
     * this class creates.
     */
    private int windowWidth;

    public DailyNewsViewPagerAdapter(Context context, ArrayList<DailyNews> dailyNews) {
        this.mContext = context;
        if (dailyNews == null) {
            mDailyNews = new ArrayList<DailyNews>();
        } else {
            mDailyNews = dailyNews;
        }
        inflater = LayoutInflater.from(mContext);

        // The context must be an Activity, because its window manager supplies the display
        // metrics; any other Context makes the cast below throw ClassCastException.
        DisplayMetrics DM = new DisplayMetrics();

        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(DM);
        windowWidth = DM.widthPixels;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ListView view = (ListView) object;
        ((DailyNewsViewPager) container).removeView(view);

        // Releases the detail adapter of the page leaving the pager; clearChildViewCache skips the
        // work when position is no longer within mDailyNews.
        clearChildViewCache(view, position);
    }

    /**
     * Releases list adapters for the page at position and for the pages on either side that the
     * pager still holds, then empties mDailyNews, so getCount returns 0 afterwards. For example,
     * position 3 with 5 items visits pages 2, 3 and 4.
     */
    public void clearAllViewCache(DailyNewsViewPager viewpager, int position) {
        if (viewpager == null || position < 0 || position >= mDailyNews.size())
            return;

        View currentView = viewpager.getPositionView(position);
        if (currentView != null) {
            ListView view = (ListView) currentView;
            clearChildViewCache(view, position);
        }

        int previousPosition = position - 1;
        if (previousPosition >= 0) {
            View previousView = viewpager.getPositionView(previousPosition);
            if (previousView != null) {
                ListView view = (ListView) previousView;
                clearChildViewCache(view, position);
            }
        }

        int nextPosition = position + 1;
        if (nextPosition < mDailyNews.size()) {
            View nextView = viewpager.getPositionView(nextPosition);
            if (nextView != null) {
                ListView view = (ListView) nextView;
                clearChildViewCache(view, position);
            }
        }

        // Runs last, because the checks above and inside clearChildViewCache compare positions
        // against this list's size.
        mDailyNews.clear();
    }

    /**
     * Expects the list's adapter to be the HeaderViewListAdapter that ListView returns once a
     * header is added, wrapping a DailayNewDetailListViewAdapter. Any other shape throws inside
     * the try and is only printed.
     */
    public void clearChildViewCache(ListView listview, int position) {
        if (listview == null || position <= -1 || position >= mDailyNews.size())
            return;

        ListAdapter adapter = listview.getAdapter();
        if (adapter != null) {
            try {
                HeaderViewListAdapter listviewApater = (HeaderViewListAdapter) adapter;
                DailayNewDetailListViewAdapter dailayNewDetailListViewAdapter = (DailayNewDetailListViewAdapter) listviewApater
                        .getWrappedAdapter();
                dailayNewDetailListViewAdapter.forceClearCache();
                dailayNewDetailListViewAdapter.clearCache();

                // Detached only after both cache calls, so the list has no adapter left to draw
                // from.
                listview.setAdapter(null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void finishUpdate(View container) {

    }

    /**
     * Returns null when position is at or past the end; a negative position is not checked and
     * reaches ArrayList.get, which throws.
     */
    public DailyNews getItem(int position) {
        return mDailyNews.size() <= position ? null : mDailyNews.get(position);
    }

    @Override
    public int getCount() {
        return mDailyNews.size();
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    /**
     * Appends without notifyDataSetChanged, so the caller must notify before the pager sees the
     * new count; the two-argument form below notifies itself.
     */
    public void addItem(DailyNews item) {
        if (mDailyNews != null)
            mDailyNews.add(item);
    }

    public void addItem(DailyNews item, int position) {
        if (mDailyNews != null) {
            mDailyNews.add(position, item);
            notifyDataSetChanged();
        }
    }

    @Override
    public Object instantiateItem(View container, int position) {

        // Inserted at child index 0; the page is matched later by identity in isViewFromObject,
        // not by its child order.
        View inflateView = initInflaterView(position);
        ((DailyNewsViewPager) container).addView(inflateView, 0);

        initChildView(inflateView, position);

        return inflateView;
    }

    public View initInflaterView(int position) {

        View inflateView = inflater.inflate(R.layout.layout_dailynews_viewpager_item, null);
        inflateView.setTag(position);
        return inflateView;
    }

    public void initChildView(View view, int position) {
        final ListView listview = (ListView) view.findViewById(R.id.listView);
        DailyNews item = null;

        // An out-of-range position leaves item null, and the page is then left empty.
        if (mDailyNews.size() > position && position > -1) {
            item = mDailyNews.get(position);
        }

        if (item != null) {

            // A list with no header has never been filled, so it gets a new header and adapter. A
            // list that already has one is reused, and only its data and header texts are
            // replaced.
            if (listview.getHeaderViewsCount() == 0) {

                View headerView = inflater.inflate(R.layout.listview_item_header, null);

                String date = item.getListDate();
                String title = item.getTitle();

                TextView titleTextView = (TextView) headerView.findViewById(R.id.title);

                TextView dateTextView = (TextView) headerView.findViewById(R.id.date);
                titleTextView.setText(title);
                dateTextView.setText(date);

                DailayNewDetailListViewAdapter adapter = new DailayNewDetailListViewAdapter(
                        mContext, item, windowWidth);

                // The header is added before setAdapter, which makes getAdapter return the
                // HeaderViewListAdapter wrapper that the reuse branch and clearChildViewCache cast
                // to.
                listview.addHeaderView(headerView);
                adapter.setHeaderView(headerView);

                listview.setAdapter(adapter);

            } else {
                // Reuse path: reaches the wrapped detail adapter, swaps in the new item and
                // rewrites title and date on the header that adapter kept.
                ListAdapter listadapter = listview.getAdapter();

                if (listadapter != null) {
                    try {
                        HeaderViewListAdapter listviewApater = (HeaderViewListAdapter) listadapter;
                        DailayNewDetailListViewAdapter dailayNewDetailListViewAdapter = (DailayNewDetailListViewAdapter) listviewApater
                                .getWrappedAdapter();

                        if (dailayNewDetailListViewAdapter != null && item != null) {

                            dailayNewDetailListViewAdapter.updateData(item);

                            if (listview != null
                                    && dailayNewDetailListViewAdapter.getHeaderView() != null) {
                                View header = dailayNewDetailListViewAdapter.getHeaderView();
                                String date = item.getListDate();
                                String title = item.getTitle();
                                TextView titleTextView = (TextView) header.findViewById(R.id.title);
                                TextView dateTextView = (TextView) header.findViewById(R.id.date);
                                titleTextView.setText(title);
                                dateTextView.setText(date);

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity is the whole test.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved, so after a restore the pages are rebuilt from mDailyNews.
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }

}
