/*
 * Shows a sectioned, scrollable list of friends for picking people to mention, and keeps each
 * row's selection in step with an AtEditBox. The adapter draws mFriendsData directly: rows without
 * a photo queue a background load that caches the bytes and posts the bitmap back to the UI
 * thread. Row clicks add or remove the friend in the edit box and mark every row sharing that uid,
 * in both the shown array and the mOrgData snapshot. Search text from the box runs through
 * FriendFilter, which filters the snapshot and republishes mFriendsData with recomputed section
 * starts; onSelectComplete restores the full list and rebuilds and persists a recent-@ section at
 * the top. setCurrentIndicator and setAtEditBox must be called before the list scrolls or is
 * clicked, since both views are used without null checks.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mobile.rmsdk.component.share.utils.CacheManager;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.core.utils.ViewUtils;
import com.meltavex.mobile.rmsdk.friends.GetFriendsResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 新鲜事分享好友列表
 *
 */
public class FriendListView extends ListView implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        AtEditBox.AtEditBoxListener, Filterable {

    /**
     * Caps how many entries from the end of the recentAt argument are used, and is the size the
     * recent section is topped up to with earlier '@' rows.
     */
    private static final int MAX_RECENT_AT = 5;

    /**
     * Floating section header over the list's top edge; onScroll moves and retitles it, and
     * publishResults retitles it after a filter.
     */
    private TextView mCurrentIndicator;

    private FriendListAdapter mAdapter;

    /**
     * Array the adapter currently draws, possibly filtered; setPosition expects rows grouped in
     * index order.
     */
    private FriendItemData[] mFriendsData;

    /**
     * Unfiltered snapshot that FriendFilter searches; null means the next filter pass will take a
     * fresh copy of mFriendsData.
     */
    private FriendItemData[] mOrgData;

    private Bitmap mSelectedImage;

    private AtEditBox mAtEditBox;

    /**
     * Five worker threads shared by all avatar loads.
     */
    private ExecutorService mPool;

    private FriendFilter mFilter;

    private RMConnectCenter mCenter;

    public FriendListView(Context context) {
        super(context);
        init();
    }

    private void init() {
        mAdapter = new FriendListAdapter();
        // Used by loadHeadPhoto to fetch avatar bytes over the network.
        mCenter = RMConnectCenter.getInstance(getContext());
        mPool = Executors.newFixedThreadPool(5);
        mSelectedImage = ViewUtils.loadBitmapFromAsset(getContext(),
                "renren_social_plugin_share_list_checkbox");
        setAdapter(mAdapter);
        // Transparent cache hint and no scrolling cache stop Android from painting its default
        // cache colour over the custom background while scrolling.
        setCacheColorHint(Color.TRANSPARENT);
        setFadingEdgeLength(0);
        setScrollingCacheEnabled(false);
        setOnScrollListener(this);
        setOnItemClickListener(this);
        // Background and divider colours are given as packed ARGB ints.
        setBackgroundColor(-986896);
        ColorDrawable dividerDrawable = new ColorDrawable(-2763049);
        dividerDrawable.setBounds(0, 0, 1, 1);
        setDivider(dividerDrawable);
        setDividerHeight(1);
    }

    /**
     * 重新初始化
     */
    public void reInit() {
        // Only rows in the shown array are cleared; rows held only in mOrgData keep their flags.
        if (mFriendsData != null) {
            for (FriendItemData data : mFriendsData) {
                data.selected = false;
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 判断是否需要加载好友
     */
    public boolean needLoadFriends() {
        return mFriendsData == null || mFriendsData.length == 0;
    }

    /**
     * 设置好友列表数据
     * 
     * @param orgFriendData
     */
    public void setData(FriendItemData[] orgFriendData) {
        // Stores the caller's array itself and leaves mOrgData as it was.
        mFriendsData = orgFriendData;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置@功能编辑框控件
     * 
     * @param atEditBox
     */
    public void setAtEditBox(AtEditBox atEditBox) {
        mAtEditBox = atEditBox;
        // From here on the box calls back onSearchPeople, onDeletePeople and onSelectComplete.
        mAtEditBox.setListener(this);
    }

    /**
     * 右侧索引选中时设置列表位置
     * 
     * @param pos
     */
    public void setPosition(char pos) {
        // Walks the rows and selects the first whose mapped index is at or after pos. '#' is
        // mapped to '[', which follows 'Z' in ASCII, so that section ranks last; '@' precedes 'A'.
        // Example: pos 'C' over rows '@','A','B','D' selects position 3. If no row qualifies, the
        // list does not move.
        int count = 0;
        if (mFriendsData != null) {
            for (FriendItemData data : mFriendsData) {
                char i = '0';
                if (data.index == '#') {
                    i = '[';
                }else {
                    i = data.index;
                }
                
                if (data.index == '@') {
                    i = '@';
                }
                
                if (i >= pos) {
                    setSelection(count);
                    return;
                }
                ++count;
            }
        }

    }

    /**
     * 设置当前索引
     * 
     * @param currentIndicator
     */
    public void setCurrentIndicator(TextView currentIndicator) {
        mCurrentIndicator = currentIndicator;
        // Hidden until onScroll finds a section header near the top.
        mCurrentIndicator.setVisibility(View.INVISIBLE);
    }

    /**
     * 添加最近@好友
     * 
     * @param recentAt
     */
    public void addRecentAt(FriendItemData[] recentAt) {
        // Nothing changes when either array is null.
        if (recentAt == null || mFriendsData == null) {
            return;
        }
        ArrayList<FriendItemData> datas = new ArrayList<FriendItemData>();
        ArrayList<FriendItemData> toSaves = new ArrayList<FriendItemData>();
        // Collects the existing recent section, deduplicated by uid because equals compares uid
        // only, and clears its header flags.
        for (FriendItemData data : mFriendsData) {
            if (data.index == '@') {
                data.isFirst = false;
                if (!datas.contains(data)) {
                    datas.add(data);
                }
            }
        }

        LOG("====add recent====" + Arrays.toString(recentAt));
        int remain = MAX_RECENT_AT;
        LOG("====remain==" + remain);
        if (remain > 0 && recentAt != null) {
            ArrayList<FriendItemData> lists = new ArrayList<FriendItemData>();
            // Starts the new list from every non-'@' row, dropping the old recent section.
            for (FriendItemData data : mFriendsData) {
                if (data.index != '@') {
                    lists.add(data);
                }
            }
            int count = 0;
            // Takes only the last remain entries, e.g. 8 entries and remain 5 gives i from 3 to 7.
            // Each is copied into a new '@' row and inserted at the front, so the last entry ends
            // up at row 0.
            for (int i = recentAt.length > remain ? recentAt.length - remain : 0; i < recentAt.length; i++) {
                FriendItemData data = new FriendItemData();
                data.headUrl = recentAt[i].headUrl;
                data.name = recentAt[i].name;
                data.uid = recentAt[i].uid;
                data.initials = recentAt[i].initials;
                data.index = '@';
                data.isFirst = false;

                // Removes the old copy with the same uid so the top-up below cannot add that
                // friend twice.
                if (datas.contains(data)) {
                    datas.remove(data);
                }

                lists.add(0, data);
                toSaves.add(0, data);
                count++;
            }
            // Tops the section up with old recent rows. c is capped at the last index of datas,
            // and inserting datas[c] down to datas[0] at position count keeps their original
            // order. Example: count 2, remain 5, four old rows: c is 2 and the section becomes two
            // new rows then old rows 0, 1, 2. With no old rows c is -1 and nothing is added.
            if (count < remain) {
                int c = remain - count - 1;
                if (c >= datas.size() - 1) {
                    c = datas.size() - 1;
                }
                for (int j = c; j >= 0 && j < datas.size(); j--) {
                    lists.add(count, datas.get(j));
                    toSaves.add(count, datas.get(j));
                }
            }

            mFriendsData = new FriendItemData[lists.size()];
            lists.toArray(mFriendsData);
            lists.clear();
        }

        // Only row 0 is flagged, which shows the recent header; the new '@' rows were created
        // unflagged and the letter rows keep their earlier flags.
        if (mFriendsData.length > 0) {
            mFriendsData[0].isFirst = true;
        }
        // The rebuilt list becomes the snapshot that later filters start from.
        mOrgData = mFriendsData.clone();
        LOG("===all friends==" + Arrays.toString(mFriendsData));

        // Converts the recent section in display order; the narrowing cast keeps only the low 32
        // bits of each uid.
        GetFriendsResponse.FriendItem[] tempData = new GetFriendsResponse.FriendItem[toSaves.size()];
        for (int i = 0; i < tempData.length; i++) {
            FriendItemData data = toSaves.get(i);
            tempData[i] = new GetFriendsResponse.FriendItem((int)data.uid, data.name, data.headUrl, 1, 1, null, null,
                    null);
        }
        CacheManager cManager = CacheManager.getInstance(getContext());
        String toSave = cManager.serializeFriends(tempData);
        // Stored under the key "recentAt", encoded with the platform default charset.
        cManager.saveCache("recentAt", toSave.getBytes());
        toSaves.clear();
        LOG("to save" + toSave);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 异步加载好友头像
     * 
     * @param friend
     */
    private void loadHeadPhoto(final FriendItemData friend) {
        // On a pool thread, looks up the cache under the decimal hash code of headUrl and falls
        // back to a GET through mCenter. Bytes are cached only when they came from the network and
        // decode to a bitmap. When decoding fails nothing is stored and headPhoto stays null, so
        // the next getView for that row queues another load. RRException is printed and dropped.
        mPool.execute(new Runnable() {

            @Override
            public void run() {

                try {
                    byte[] cache = null;
                    boolean fromCache = true;
                    final Bitmap image;
                    cache = CacheManager.getInstance(getContext()).getCache(
                            String.valueOf(friend.headUrl.hashCode()));
                    if (cache == null) {
                        fromCache = false;
                        cache = mCenter.getResource(byte[].class, friend.headUrl,
                                "GET", null);
                    }

                    if (cache != null) {
                        image = BitmapFactory.decodeByteArray(cache, 0, cache.length);
                        if (image != null) {
                            if (!fromCache) {
                                CacheManager.getInstance(getContext()).saveCache(
                                        String.valueOf(friend.headUrl.hashCode()), cache);
                            }
                            // Runs on the UI thread. headPhoto lets later getView calls skip
                            // reloading; a recorded headView is updated in place, otherwise the
                            // whole adapter refreshes.
                            post(new Runnable() {

                                @Override
                                public void run() {
                                    // 缓存图片
                                    friend.headPhoto = image;
                                    if (friend.headView != null) {
                                        friend.headView.setBackgroundDrawable(new BitmapDrawable(
                                                image));
                                    } else {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }
                } catch (RRException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * realIndex is normally 0, so testView is the second visible child, the row just below the top
     * one.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (view != null) {
            int realIndex = firstVisibleItem - this.getFirstVisiblePosition();

            // 最上方可能的项
            View testView = view.getChildAt(realIndex + 1);
            if (testView != null) {
                int start = testView.getTop();
                int h = mCurrentIndicator.getHeight();
                int left = mCurrentIndicator.getLeft();
                int right = mCurrentIndicator.getRight();
                // The title always follows the section of the top visible row.
                char index = mFriendsData[firstVisibleItem].index;
                String text = index == '@' ? "最近@的人" : String.valueOf(index);
                mCurrentIndicator.setText(text);
                // When the next row starts a section and its top is within the indicator's height,
                // the indicator is laid out directly above it and pushed up. Example: height 40
                // and row top 25 lay it from -15 to 25. Otherwise it is laid back at the top.
                if (mFriendsData[firstVisibleItem + 1].isFirst && start <= h) {
                    mCurrentIndicator.setVisibility(View.VISIBLE);
                    if (start <= h) {
                        mCurrentIndicator.layout(left, start - h, right, start);
                    }
                } else {
                    mCurrentIndicator.layout(0, 0, right, h);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's selected flag decides whether the click adds or removes.
        FriendItemData friend = mFriendsData[position];
        if (!friend.selected) {
            // 添加到@列表
            addAtFriend(friend);
        } else {
            // 从@列表删除
            deleteAtFriend(friend);
        }
    }

    /**
     * 添加好友至@列表
     * 
     * @param friend
     */
    private void addAtFriend(FriendItemData friend) {
        // If the box refuses the friend, nothing is marked. Otherwise every row with the same uid
        // is marked, because one friend can appear as separate objects in the recent section and
        // in a letter section.
        if (mAtEditBox.addPeople(friend)) {
            setSelection(friend, true);
            for (FriendItemData data : mFriendsData) {
                if (data.uid == friend.uid) {
                    setSelection(data, true);
                }
            }
            if (mOrgData != null) {
                for (FriendItemData data : mOrgData) {
                    if (data.uid == friend.uid) {
                        setSelection(data, true);
                    }
                }
            }
        }
    }

    /**
     * 从@列表删除好友
     * 
     * @param friend
     */
    private void deleteAtFriend(FriendItemData friend) {
        // Unmarks all copies locally before telling the box to drop the friend.
        setSelection(friend, false);
        onDeletePeople(friend);

        mAtEditBox.deletePeople(friend);
    }

    @Override
    public void onDeletePeople(FriendItemData people) {
        for (FriendItemData data : mFriendsData) {
            if (data.uid == people.uid) {
                setSelection(data, false);
            }
        }
        if (mOrgData != null) {
            for (FriendItemData data : mOrgData) {
                if (data.uid == people.uid) {
                    setSelection(data, false);
                }
            }
        }
    }

    /**
     * 设置好友的选中状态
     * 
     * @param friend
     * @param isSelected
     */
    private void setSelection(FriendItemData friend, boolean isSelected) {
        friend.selected = isSelected;
        // A row whose view has been built is updated in place; otherwise the adapter redraws
        // everything.
        if (friend.selectedView != null) {
            friend.selectedView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            if (isSelected) {
                ((ImageView)(friend.selectedView)).setImageBitmap(mSelectedImage);
            }
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public synchronized void onSearchPeople(String key) {
        LOG("#############key word" + key);
        getFilter().filter(key);
    }

    /**
     * 好友筛选类
     * 
     *
     */
    public class FriendFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Stays null when there is no data.
            FilterResults result = null;
            if (mFriendsData != null) {
                result = new FilterResults();

                if (mOrgData == null) {
                    // Locks on mAdapter, as onSelectComplete does, so swapping the snapshot does
                    // not interleave with that restore.
                    synchronized (mAdapter) {
                        mOrgData = mFriendsData.clone();
                    }
                }
                if (constraint == null || constraint.length() == 0) {
                    // An empty key clears every highlight and publishes a copy of the snapshot.
                    // Setting mOrgData to null makes the next search take a fresh snapshot.
                    synchronized (mAdapter) {
                        // 原始数据
                        for (FriendItemData data:mOrgData) {
                            data.highLightEnd = 0;
                            data.highLightStart = 0;
                        }
                        FriendItemData[] datas = mOrgData.clone();
                        result.values = datas;
                        result.count = datas.length;
                        mOrgData = null;
                    }
                } else {
                    // The key is uppercased and checked against initials first, then name; rows
                    // with null initials never match. The match offset is stored the same way
                    // whichever field matched. Example: key "zs" on initials "ZS" gives a range
                    // from 0 to 2.
                    String key = constraint.toString().toUpperCase();
                    int start;
                    ArrayList<FriendItemData> list = new ArrayList<FriendItemData>();
                    for (FriendItemData fd : mOrgData) {
                        start = -1;
                        if (fd.initials != null) {
                            if (fd.initials.contains(key)) {
                                start = fd.initials.indexOf(key);
                            } else if (fd.name.contains(key)) {
                                start = fd.name.indexOf(key);
                            }
                        }
                        if (start != -1) {
                            fd.highLightStart = start;
                            fd.highLightEnd = start + key.length();
                            list.add(fd);
                        }
                    }
                    FriendItemData[] datas = new FriendItemData[list.size()];
                    list.toArray(datas);
                    result.values = datas;
                    result.count = datas.length;
                }
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (mFriendsData != null) {
                mFriendsData = (FriendItemData[])results.values;
                char current, previous = '0';
                // Section starts are recomputed after filtering. A row is a section start whenever
                // its index differs from the previous row's. previous starts as '0', so a first row
                // whose index is '0' is not marked.
                for (int index = 0; index < mFriendsData.length; ++index) {
                    current = mFriendsData[index].index;
                    mFriendsData[index].isFirst = false;
                    if (current != previous) {
                        previous = current;
                        mFriendsData[index].isFirst = true;
                    }
                }
                // An empty result invalidates the adapter instead of reporting a change.
                if (results.count > 0) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.notifyDataSetInvalidated();
                }
                // 设置指示
                if (mFriendsData.length > 0) {
                    char index = mFriendsData[0].index;
                    String s = index == '@' ? "最近@的人" : String.valueOf(index);
                    mCurrentIndicator.setText(s);
                }
            }

        }

    }

    @Override
    public Filter getFilter() {
        // One filter instance is created lazily and reused.
        if (mFilter == null) {
            mFilter = new FriendFilter();
        }
        return mFilter;
    }

    /**
     * 列表适配器
     * 
     *
     */
    class FriendListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null array shows as an empty list.
            return mFriendsData == null ? 0 : mFriendsData.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the row data.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new row view on every call without reusing convertView. It then records
            // that view's avatar and check views on the data, so async loads and setSelection
            // update the latest view.
            FriendItemView fItem = new FriendItemView(getContext());
            FriendItemData data = mFriendsData[position];
            if (data.isFirst) {
                fItem.mIndicator.setVisibility(View.VISIBLE);
                char index = data.index;
                String s = index == '@' ? "最近@的人" : String.valueOf(index);
                fItem.mIndexView.setText(s);
            }
            // 名称高亮
            if(data.highLightEnd == 0) {
                fItem.mNameView.setText(data.name);
            } else {
                SpannableString ss = new SpannableString(data.name);
                ss.setSpan(new ForegroundColorSpan(-4352702), 
                        data.highLightStart, data.highLightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                fItem.mNameView.setText(ss);
            }

            if (data.headPhoto != null) {
                fItem.mHeadView.setImageBitmap(data.headPhoto);
            } else {
                loadHeadPhoto(data);
                // The avatar view is recorded only when a load is started, for the load's callback
                // to update.
                mFriendsData[position].headView = fItem.mHeadView;
            }

            if (data.selected) {
                fItem.mSelectedView.setVisibility(View.VISIBLE);
                fItem.mSelectedView.setImageBitmap(mSelectedImage);
            } else {
                fItem.mSelectedView.setVisibility(View.GONE);
            }
            mFriendsData[position].selectedView = fItem.mSelectedView;
            return fItem;
        }

    }

    /**
     * 好友数据
     * 
     *
     */
    public static class FriendItemData {
        public String name;

        public String headUrl;

        public String initials;

        public Bitmap headPhoto;

        public View headView;

        public long uid;
        // 索引字符
        public char index = '0';

        // 是否是第一个
        public boolean isFirst = false;

        public boolean selected = false;

        public View selectedView;

        /**
         * Start and end of the highlighted range, applied to name in getView; both are reset to 0
         * when the filter is cleared.
         */
        public int highLightStart;

        public int highLightEnd;

        @Override
        public boolean equals(Object o) {
            // Equality uses uid only; addRecentAt relies on this in contains and remove.
            return o != null && o instanceof FriendItemData && ((FriendItemData)o).uid == uid;
        }

        @Override
        public String toString() {
            return "name = " + name + "uid" + uid + "index = " + index + "isFirst = " + isFirst
                    + "\r\n";
        }
    }

    /**
     * Has an empty body, so every LOG message is discarded.
     */
    private void LOG(String msg) {
    }

    @Override
    public void onSelectComplete(FriendItemData[] peoples) {
        // Restores the full list from the snapshot, then clears the filter and rebuilds the recent
        // section from the people just chosen.
        synchronized (mAdapter) {
            if (mOrgData != null) {
                mFriendsData = mOrgData.clone();
            }
        }
        onSearchPeople(null);
        addRecentAt(peoples);
    }


}
