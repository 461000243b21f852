/*
 * Stores and reads daily-news rows in TABLE_DAILY_NEWS through one shared instance that works on
 * DatabaseHelper's static db handle. Each public method first points that handle at a readable or
 * writable database through the helper, then queries or changes rows keyed by DAILY_NEWS_ID. Batch
 * inserts and deletes each run inside one transaction. Readers turn cursor rows into DailyNews
 * objects from the id, date, image URL, width and height columns. selectOutDateIds and
 * delete(ArrayList) together let a caller trim the table down to a chosen number of the highest-id
 * rows.
 */
package com.calnelor.zuojia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.calnelor.zuojia.entities.DailyNews;
import com.calnelor.zuojia.utils.YokaLog;

import java.util.ArrayList;

import static com.calnelor.zuojia.database.DatabaseHelper.db;

public class DailyNewsDBUtil {

    private final String TAG = "DailyNewsDBUtil";
    /**
     * Shared helper singleton. Its WritableDatabase and ReadableDatabase calls reassign the static
     * db that every method here queries through.
     */
    private DatabaseHelper dbHelper;

    private DailyNewsDBUtil(Context context) {
        dbHelper = DatabaseHelper.newInstance(context);
    }

    private static DailyNewsDBUtil instance = null;

    /**
     * Only the first call's context builds the instance; later calls return the same object and
     * ignore their argument. The method is synchronized so two threads can't each build one.
     */
    public synchronized static DailyNewsDBUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DailyNewsDBUtil(context);
        }
        return instance;
    }

    /**
     * Returns false, without starting a transaction, for a null or empty list. Rows whose
     * DAILY_NEWS_ID is already stored are skipped, so sending the same news again still returns
     * true. An SQLException rolls back every row of the batch, because setTransactionSuccessful is
     * then never reached. db.insert reports a rejected row by returning -1 rather than throwing,
     * for example a repeated date or image URL under the UNIQUE constraints, so such a row is left
     * out and the method still returns true.
     */
    public synchronized boolean insert(ArrayList<DailyNews> dailyNewss) {
        boolean result = false;
        // Must come before beginTransaction, which runs on whatever database db holds at that
        // moment.
        dbHelper.WritableDatabase();
        if (dailyNewss == null || dailyNewss.size() == 0) {
            return result;
        }
        db.beginTransaction();
        try {
            for (DailyNews dailyNews : dailyNewss) {
                // The id is bound as text against an INTEGER column. SQLite applies the column's
                // numeric affinity to the bound value, so the text form of 42 matches a stored 42.
                if (!judgeRepeatInsert(String.valueOf(dailyNews.getId()))) {
                    db.insert(DatabaseHelper.DailyNewsContent.TABLE_NAME,
                            null, createDailyNewsContentValue(dailyNews));}
            }
            db.setTransactionSuccessful();
            return true;
        } catch (SQLException e) {
            YokaLog.e(TAG, "DB Error in dailyNews transaction" + e.toString());
            return result;
        } finally {
            // Runs on every exit, including the early returns inside try, and commits only when
            // setTransactionSuccessful has run.
            db.endTransaction();
        }
    }

    /**
     * Returns true when a row with this DAILY_NEWS_ID is already stored. The cursor is closed in
     * finally whether or not a row was found.
     */
    private boolean judgeRepeatInsert(String newsId) {
        dbHelper.ReadableDatabase();

        Cursor cursor = null;
        try {
            cursor = db.query(DatabaseHelper.DailyNewsContent.TABLE_NAME, null,
                    DatabaseHelper.DailyNewsContent.DailyNewsColumns.DAILY_NEWS_ID
                            + "=?", new String[]{newsId}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                YokaLog.i(TAG, "newsId==" + newsId + "has exist");
                return true;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return false;
    }

    /**
     * 根据查询条件限制查询结果行数
     *
     * @param limit 查询结果行数
     */
    public Cursor selectAll(String limit) {
        // limit is passed as the SQL LIMIT text, so "7" keeps at most seven rows. Rows are sorted
        // by the date column as text, so the newest come first only when stored dates compare
        // correctly as strings.
        dbHelper.ReadableDatabase();
        String orderBy = DatabaseHelper.DailyNewsContent.DailyNewsColumns.DAILY_NEWS_DATE + "   DESC";
        Cursor cursor = db.query(DatabaseHelper.DailyNewsContent.TABLE_NAME, null, null, null, null, null, orderBy, limit);
        // moveToFirst fails on an empty result, so callers get null rather than an empty cursor. A
        // non-null result is already on its first row, and the caller must close it.
        if (cursor != null && cursor.moveToFirst()) {
            return cursor;
        }
        return null;
    }

    /**
     * 查询所有
     */
    public Cursor selectAll() {

        dbHelper.ReadableDatabase();
        // Ordered by DAILY_NEWS_ID descending, unlike the limited variant, which orders by date.
        // selectOutDateIds relies on this order to treat the highest ids as the rows to keep.
        String orderBy = DatabaseHelper.DailyNewsContent.DailyNewsColumns.DAILY_NEWS_ID + "   DESC";
        Cursor cursor = db.query(DatabaseHelper.DailyNewsContent.TABLE_NAME, null, null, null, null, null, orderBy);
        if (cursor != null && cursor.moveToFirst()) {
            return cursor;
        }
        return null;
    }

    /**
     * 查询最近七条日报中的最后一个日报
     */
    public DailyNews selectlLastDailyNews() {
        Cursor cursor = null;
        try {
            // Takes the seven newest rows by date and moves to the last of them, so the result is
            // the oldest row in that window. With ten rows this is the seventh newest; with three
            // rows it is the oldest of the three.
            cursor = selectAll(String.valueOf(7));
            if (cursor == null || cursor.getCount() <= 0) {
                return null;
            }
            if (cursor.moveToLast() == false) {
                return null;
            }
            // Columns are looked up by name, so table column order doesn't matter. Width and
            // height come from INTEGER columns but are read with getString, which returns their
            // text form.
            final int idKey = cursor
                    .getColumnIndex(DatabaseHelper.DailyNewsContent.DailyNewsColumns.DAILY_NEWS_ID);
            final int dateKey = cursor
                    .getColumnIndex(DatabaseHelper.DailyNewsContent.DailyNewsColumns.DAILY_NEWS_DATE);
            final int imageUrlIndex = cursor.getColumnIndex(DatabaseHelper.DailyNewsContent.DailyNewsColumns.DAILY_NEWS_IMAGE_URL);
            final int imageWidthIndex = cursor.getColumnIndex(DatabaseHelper.DailyNewsContent.DailyNewsColumns.DAILY_NEWS_IMAGE_WIDTH);
            final int imageHeightIndex = cursor.getColumnIndex(DatabaseHelper.DailyNewsContent.DailyNewsColumns.DAILY_NEWS_IMAGE_HEIGHT);
            final int id = cursor.getInt(idKey);
            final String listDate = cursor.getString(dateKey);
            final String image_url = cursor.getString(imageUrlIndex);
            final String image_height = cursor.getString(imageHeightIndex);
            final String image_width = cursor.getString(imageWidthIndex);
            final DailyNews dailyNews = new DailyNews();
            dailyNews.setId(id);
            dailyNews.setImageWidth(image_width);
            dailyNews.setImageHeight(image_height);
            dailyNews.setImages(image_url);
            dailyNews.setListDate(listDate);
            return dailyNews;
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
    }

    /**
     * 查询最近七条日报
     */
    public ArrayList<DailyNews> selectAllDailyNews() {
        // Callers always get a list, never null. It is empty when no rows exist and holds at most
        // seven entries, in date-descending order.
        ArrayList<DailyNews> items = new ArrayList<DailyNews>();
        Cursor cursor = null;
        try {
            cursor = selectAll(String.valueOf(7));
            if (cursor == null || cursor.getCount() <= 0) {
                return items;
            }
            cursor.moveToFirst();
            // Each pass copies the current row and then advances. isAfterLast ends the loop once
            // the last row has been read.
            while (cursor.isAfterLast() == false) {

                final int idKey = cursor
                        .getColumnIndex(DatabaseHelper.DailyNewsContent.DailyNewsColumns.DAILY_NEWS_ID);
                final int dateKey = cursor
                        .getColumnIndex(DatabaseHelper.DailyNewsContent.DailyNewsColumns.DAILY_NEWS_DATE);
                final int imageUrlIndex = cursor.getColumnIndex(DatabaseHelper.DailyNewsContent.DailyNewsColumns.DAILY_NEWS_IMAGE_URL);
                final int imageWidthIndex = cursor.getColumnIndex(DatabaseHelper.DailyNewsContent.DailyNewsColumns.DAILY_NEWS_IMAGE_WIDTH);
                final int imageHeightIndex = cursor.getColumnIndex(DatabaseHelper.DailyNewsContent.DailyNewsColumns.DAILY_NEWS_IMAGE_HEIGHT);
                final int id = cursor.getInt(idKey);
                final String listDate = cursor.getString(dateKey);
                final String image_url = cursor.getString(imageUrlIndex);
                final String image_height = cursor.getString(imageHeightIndex);
                final String image_width = cursor.getString(imageWidthIndex);
                final DailyNews dailyNews = new DailyNews();
                dailyNews.setId(id);
                dailyNews.setImageWidth(image_width);
                dailyNews.setImageHeight(image_height);
                dailyNews.setImages(image_url);
                dailyNews.setListDate(listDate);
                items.add(dailyNews);
                cursor.moveToNext();
            }

        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return items;
    }

    /**
     * 由日报的ID查询日报的信息
     *
     * @param _id ID
     */
    public DailyNews selectDailyNewsById(int _id) {
        Cursor cursor = null;
        try {
            // Queries the shared db without opening it first, so an earlier call must already have
            // set db. At most one row can match, because DAILY_NEWS_ID is UNIQUE.
            cursor = db.query(
                    DatabaseHelper.DailyNewsContent.TABLE_NAME, null,
                    DatabaseHelper.DailyNewsContent.DailyNewsColumns.DAILY_NEWS_ID
                            + "=?", new String[]{String.valueOf(_id)}, null, null, null);
            if (cursor == null || cursor.getCount() <= 0) {
                return null;
            }
            cursor.moveToFirst();

            final int idKey = cursor
                    .getColumnIndex(DatabaseHelper.DailyNewsContent.DailyNewsColumns.DAILY_NEWS_ID);
            final int dateKey = cursor
                    .getColumnIndex(DatabaseHelper.DailyNewsContent.DailyNewsColumns.DAILY_NEWS_DATE);
            final int imageUrlIndex = cursor.getColumnIndex(DatabaseHelper.DailyNewsContent.DailyNewsColumns.DAILY_NEWS_IMAGE_URL);
            final int imageWidthIndex = cursor.getColumnIndex(DatabaseHelper.DailyNewsContent.DailyNewsColumns.DAILY_NEWS_IMAGE_WIDTH);
            final int imageHeightIndex = cursor.getColumnIndex(DatabaseHelper.DailyNewsContent.DailyNewsColumns.DAILY_NEWS_IMAGE_HEIGHT);
            final int id = cursor.getInt(idKey);
            final String listDate = cursor.getString(dateKey);
            final String image_url = cursor.getString(imageUrlIndex);
            final String image_height = cursor.getString(imageHeightIndex);
            final String image_width = cursor.getString(imageWidthIndex);
            final DailyNews dailyNews = new DailyNews();
            dailyNews.setId(id);
            dailyNews.setImageWidth(image_width);
            dailyNews.setImageHeight(image_height);
            dailyNews.setImages(image_url);
            dailyNews.setListDate(listDate);
            return dailyNews;
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
    }

    /**
     * 查询超出指定条数的日报ID集合
     *
     * @param dailyNewsMaxCount 保留的日报条数
     */
    public ArrayList<String> selectOutDateIds(int dailyNewsMaxCount) {
        ArrayList<String> outdatedIds = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = selectAll();
            // Fewer rows than the limit means nothing is outdated. A null cursor from selectAll
            // means the table is empty.
            if (cursor == null || cursor.getCount() < 1 || cursor.getCount() < dailyNewsMaxCount) {
                return outdatedIds;
            }
            // This runs after the cursor has been obtained, so it only changes which database
            // later calls use.
            dbHelper.ReadableDatabase();
            // Skips the first dailyNewsMaxCount rows of the id-descending cursor. With 10 rows and
            // a limit of 7, positions 7, 8 and 9 are collected, giving the three lowest ids. When
            // the count equals the limit, moveToPosition(7) on 7 rows is past the end and returns
            // false, so nothing is collected.
            if (cursor.moveToPosition(dailyNewsMaxCount)) {
                while (!cursor.isAfterLast()) {
                    // getString on the INTEGER id column yields its decimal text, which is the
                    // form delete(String) takes.
                    String newsId = cursor.getString(cursor.getColumnIndex(DatabaseHelper.DailyNewsContent.DailyNewsColumns.DAILY_NEWS_ID));
                    if (!TextUtils.isEmpty(newsId)) {
                        outdatedIds.add(newsId);
                    }
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return outdatedIds;
    }

    /**
     * 从DB中删除日报
     *
     * @param dailyNewsids 要删除的日报
     * @return 删除是否成功
     */
    public synchronized boolean delete(ArrayList<String> dailyNewsids) {
        // Returns false for null or empty input. Every id is removed through delete(String) inside
        // one transaction, so an SQLException undoes the whole batch. Ids with no matching row are
        // skipped and still count as success, because the per-id result is ignored.
        boolean result = false;
        dbHelper.WritableDatabase();
        if (dailyNewsids == null || dailyNewsids.size() == 0) {
            return result;
        }
        db.beginTransaction();
        try {
            for (String dailyNewsId : dailyNewsids) {
                delete(dailyNewsId);
            }
            db.setTransactionSuccessful();
            return true;
        } catch (SQLException e) {
            YokaLog.e(TAG, "DB Error in dailyNews transaction" + e.toString());
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 从DB中删除日报
     *
     * @param dailyNewsId 要删除的日报ID
     * @return 删除是否成功
     */
    public boolean delete(String dailyNewsId) {
        // Returns true only when at least one row with this DAILY_NEWS_ID was removed; an id that
        // isn't stored gives false.
        boolean result = true;
        dbHelper.WritableDatabase();
        int count = db
                .delete(DatabaseHelper.DailyNewsContent.TABLE_NAME,
                        DatabaseHelper.DailyNewsContent.DailyNewsColumns.DAILY_NEWS_ID
                                + "=?", new String[]{dailyNewsId});
        if (count > 0) {
            YokaLog.i(TAG, "delect imageId==" + dailyNewsId + " from  daily news table");
            return result;
        }
        result = false;
        return result;
    }


    /**
     * Maps a DailyNews onto the five stored columns and leaves the auto-increment ID column for
     * SQLite to assign.
     */
    private ContentValues createDailyNewsContentValue(DailyNews dailyNews) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put(DatabaseHelper.DailyNewsContent.DailyNewsColumns.DAILY_NEWS_ID,
                dailyNews.getId());
        contentValues.put(DatabaseHelper.DailyNewsContent.DailyNewsColumns.DAILY_NEWS_DATE,
                dailyNews.getListDate());
        contentValues.put(DatabaseHelper.DailyNewsContent.DailyNewsColumns.DAILY_NEWS_IMAGE_HEIGHT,
                dailyNews.getImageHeight());
        contentValues.put(DatabaseHelper.DailyNewsContent.DailyNewsColumns.DAILY_NEWS_IMAGE_WIDTH,
                dailyNews.getImageWidth());
        contentValues.put(DatabaseHelper.DailyNewsContent.DailyNewsColumns.DAILY_NEWS_IMAGE_URL,
                dailyNews.getImages());
        YokaLog.i(TAG, "Add a daily news id==" + dailyNews.getId());
        return contentValues;

    }
}
