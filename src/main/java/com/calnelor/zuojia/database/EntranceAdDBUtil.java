/*
 * Keeps one row per entrance ad in TABLE_ENTRANCE_AD, keyed by ENTRANCE_AD_ID, through a lazily
 * built singleton that shares DatabaseHelper's static db handle. insertOrUpdate uses exists to
 * check whether the id is stored, then either inserts a new row or overwrites the existing one
 * through updateEntranceAd, all in one transaction. Both paths build their column values with
 * constructEntranceAdValue.
 */
package com.calnelor.zuojia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.calnelor.zuojia.entities.EntranceAd;
import com.calnelor.zuojia.utils.YokaLog;

import static com.calnelor.zuojia.database.DatabaseHelper.db;

public class EntranceAdDBUtil {

    private final static String TAG = "EntranceAdDBUtil";

    private DatabaseHelper databaseHelper;
    private static EntranceAdDBUtil instance = null;

    private EntranceAdDBUtil(Context context) {
        databaseHelper = DatabaseHelper.newInstance(context);
    }

    /**
     * Double-checked creation under the class lock; only the first caller's context is used.
     */
    public static EntranceAdDBUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (EntranceAdDBUtil.class) {
                if (instance == null) {
                    instance = new EntranceAdDBUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns false for null input, and also when any exception occurs, such as a null ad URL
     * object being dereferenced in constructEntranceAdValue. True means the transaction committed,
     * not that a row actually changed.
     */
    public synchronized boolean insertOrUpdate(EntranceAd ea) {
        boolean result = false;
        databaseHelper.WritableDatabase();
        if (ea == null) {
            return result;
        }
        // The exists check and the insert or update share this transaction, so a failure in either
        // leaves the table unchanged.
        db.beginTransaction();
        try {

            if (!exists(ea.getId())) {
                YokaLog.d(TAG, "插入入口" + ea.getId() + "广告");
                db.insert(DatabaseHelper.EntranceAdContent.TABLE_NAME, null,
                        constructEntranceAdValue(ea));
            } else {
                YokaLog.d(TAG, "更新入口" + ea.getId() + "广告");
                updateEntranceAd(ea);
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            YokaLog.d(TAG, "日志表插入数据出现异常  " + e.getMessage());
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * True when at least one row carries this id. The cursor is closed in finally whether or not a
     * row was found.
     */
    public boolean exists(String id) {
        databaseHelper.ReadableDatabase();

        Cursor cursor = null;
        try {
            cursor = db.query(DatabaseHelper.EntranceAdContent.TABLE_NAME, null,
                    DatabaseHelper.EntranceAdContent.EntranceAdColumn.ENTRANCE_AD_ID
                            + "=?", new String[]{id}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                YokaLog.e(TAG, "入口广告" + id + "已经存在");
                return true;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        YokaLog.e(TAG, "入口广告" + id + "不存在");
        return false;
    }

    /**
     * Returns true for any non-null ad, even when no row matched the id, because the update count
     * isn't checked.
     */
    public boolean updateEntranceAd(EntranceAd ea) {
        boolean result = true;
        databaseHelper.WritableDatabase();
        if (ea != null) {
            db.update(
                    DatabaseHelper.EntranceAdContent.TABLE_NAME,
                    constructEntranceAdValue(ea),
                    DatabaseHelper.EntranceAdContent.EntranceAdColumn.ENTRANCE_AD_ID
                            + "=?", new String[]{ea.getId()});
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Returns null only for a null ad. The show and click URLs come from the nested ad URL object,
     * so that object must be non-null.
     */
    private ContentValues constructEntranceAdValue(EntranceAd ea) {
        ContentValues contentValues = null;
        if (ea != null) {
            contentValues = new ContentValues();
            contentValues.put(DatabaseHelper.EntranceAdContent.EntranceAdColumn.ENTRANCE_AD_ID,
                    ea.getId());
            contentValues.put(DatabaseHelper.EntranceAdContent.EntranceAdColumn.ENTRANCE_AD_PHOURL,
                    ea.getPhourl());
            contentValues.put(DatabaseHelper.EntranceAdContent.EntranceAdColumn.ENTRANCE_AD_SHOWURL,
                    ea.getAdurl().getShowUrl());
            contentValues.put(DatabaseHelper.EntranceAdContent.EntranceAdColumn.ENTRANCE_AD_CLICKURL,
                    ea.getAdurl().getClickUrl());
            contentValues
                    .put(DatabaseHelper.EntranceAdContent.EntranceAdColumn.ENTRANCE_AD_PTYPE,
                            ea.getPtype());
            contentValues
                    .put(DatabaseHelper.EntranceAdContent.EntranceAdColumn.ENTRANCE_AD_ETIME,
                            ea.getEtime());
            contentValues
                    .put(DatabaseHelper.EntranceAdContent.EntranceAdColumn.ENTRANCE_AD_BTIME,
                            ea.getBtime());
            contentValues
                    .put(DatabaseHelper.EntranceAdContent.EntranceAdColumn.ENTRANCE_AD_LINKURL,
                            ea.getLinkurl());
        }
        return contentValues;
    }

}
