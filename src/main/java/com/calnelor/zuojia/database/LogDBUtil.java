/*
 * Stores and queries records of local log files in the TABLE_LOG table, keyed by LOG_FILE_PATH
 * with an upload state (0 failed, 1 uploaded). Callers get one shared object through getInstance,
 * then insert paths, list them by state, mark them uploaded or delete them. Each method first
 * calls the helper's WritableDatabase or ReadableDatabase and then works on the shared static
 * DatabaseHelper.db, so that call must come before any use of db. Only insert is synchronized.
 */
package com.calnelor.zuojia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.calnelor.zuojia.entities.LogEntity;
import com.calnelor.zuojia.utils.YokaLog;

import java.util.ArrayList;

/**
 * 本地日志表操作处理类
 */
public class LogDBUtil {
    private static final String TAG = "LogDBUtil";

    /**
     * The single shared object; it keeps the helper built from the Context passed on the first
     * call, and later Context arguments are ignored.
     */
    private static LogDBUtil instance = null;
    private DatabaseHelper databaseHelper;

    private LogDBUtil(Context context) {
        databaseHelper = DatabaseHelper.newInstance(context);
    }

    public static LogDBUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (LogDBUtil.class) {
                if (instance == null) {
                    instance = new LogDBUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * 插入一条本地日志记录
     */
    public synchronized boolean insert(LogEntity logEntity) {
        boolean flag = false;
        // db is read only when logEntity is not null, but the helper call is made for every call.
        databaseHelper.WritableDatabase();

        if (logEntity != null) {
            DatabaseHelper.db.beginTransaction();

            try {
                // Duplicate paths are skipped but still counted as success: inserting the same
                // path twice returns true both times and leaves one row.
                if (!exists(logEntity.getFilePath())) {
                    DatabaseHelper.db.insert("TABLE_LOG", null, constructLogContentValue(logEntity));
                }
                // Without this mark, endTransaction in the finally block rolls the work back.
                DatabaseHelper.db.setTransactionSuccessful();
                flag = true;
            } catch (Exception e) {
                YokaLog.d(TAG, "日志表插入数据出现异常  " + e.getMessage());
            } finally {
                DatabaseHelper.db.endTransaction();
            }
        }

        return flag;
    }

    /**
     * 查询upload_state为0的日志文件（上传失败）
     */
    public ArrayList<LogEntity> selectAllFailedLogs() {
        ArrayList<LogEntity> logList = new ArrayList<LogEntity>();

        databaseHelper.ReadableDatabase();
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM ").append("TABLE_LOG").append(" AS tl");
        sb.append(" WHERE tl.").append("LOG_UPLOAD_STATE");
        sb.append(" = ").append(0);

        Cursor cursor = DatabaseHelper.db.rawQuery(sb.toString(), null);
        // No matching rows gives null, not an empty list, so callers must check for null before
        // iterating.
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Each row becomes a LogEntity from its path and state; other columns are not read.
            String filePath = cursor.getString(cursor.getColumnIndex("LOG_FILE_PATH"));
            int uploadState = cursor.getInt(cursor.getColumnIndex("LOG_UPLOAD_STATE"));
            LogEntity entity = new LogEntity(filePath, uploadState);
            logList.add(entity);
            cursor.moveToNext();
        }
        cursor.close();

        return logList;
    }

    /**
     * 查询upload_state为1的日志文件（上传成功）
     */
    public ArrayList<LogEntity> selectAllSuccessLogs() {
        ArrayList<LogEntity> logList = new ArrayList<LogEntity>();

        databaseHelper.ReadableDatabase();
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM ").append("TABLE_LOG").append(" AS tl");
        sb.append(" WHERE tl.").append("LOG_UPLOAD_STATE");
        sb.append(" = ").append(1);

        Cursor cursor = DatabaseHelper.db.rawQuery(sb.toString(), null);
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String filePath = cursor.getString(cursor.getColumnIndex("LOG_FILE_PATH"));
            int uploadState = cursor.getInt(cursor.getColumnIndex("LOG_UPLOAD_STATE"));
            LogEntity entity = new LogEntity(filePath, uploadState);
            logList.add(entity);
            cursor.moveToNext();
        }
        cursor.close();

        return logList;
    }

    /**
     * 将日志文件的上传状态更新为1（上传成功）
     */
    public boolean updateLogUploadState(LogEntity logEntity) {
        boolean flag = true;
        databaseHelper.WritableDatabase();

        // False means no row was touched; this also covers a path that was never inserted.
        if (logEntity == null || logEntity.getFilePath() == null || !exists(logEntity.getFilePath())) {
            flag = false;
        } else {
            ContentValues values = new ContentValues();
            values.put("LOG_UPLOAD_STATE", Integer.valueOf(1));

            // The count returned by update is not checked, so a row found by exists gives true.
            DatabaseHelper.db.update("TABLE_LOG", values, "LOG_FILE_PATH=?", new String[]{logEntity.getFilePath()});
        }

        return flag;
    }

    /**
     * 根据文件路径删除对应的记录
     */
    public void delete(String filePath) {
        databaseHelper.WritableDatabase();
        // A path with no matching row deletes nothing and raises no error.
        DatabaseHelper.db.delete("TABLE_LOG", "LOG_FILE_PATH=?", new String[]{filePath});
    }

    /**
     * 构建日志文件表ContentValues
     */
    private ContentValues constructLogContentValue(LogEntity logEntity) {
        // insert never reaches here with null, because it checks logEntity first.
        if (logEntity == null) {
            return null;
        }

        ContentValues values = new ContentValues();

        values.put("LOG_FILE_PATH", logEntity.getFilePath());
        values.put("LOG_UPLOAD_STATE", Integer.valueOf(logEntity.getUploadState()));

        return values;
    }

    /**
     * 判断数据库中日志文件是否存在
     */
    public boolean exists(String filePath) {
        databaseHelper.ReadableDatabase();
        Cursor cursor = null;

        try {
            cursor = DatabaseHelper.db.query("TABLE_LOG", null, "LOG_FILE_PATH=?", new String[]{filePath}, null, null, null);
            // Any row with this path counts, and the finally block closes the cursor even on this
            // early return.
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return false;
    }
}
