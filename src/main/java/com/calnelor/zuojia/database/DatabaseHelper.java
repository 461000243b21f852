/*
 * Defines the names of the app's SQLite tables and columns, creates and upgrades the schema, and
 * holds the open database in the static db field that the DBUtil classes import and use directly.
 * Callers get one helper through newInstance, then call WritableDatabase or ReadableDatabase,
 * which reassign db before each query. onCreate builds each table with CREATE TABLE IF NOT EXISTS,
 * so onUpgrade can add the newer magazine columns with ALTER TABLE and then run onCreate again to
 * add any table still missing. Upgrades from versions below 3 also set a SharedPreferences flag.
 * upgradeOldVersionData later uses that flag to hide magazines and convert their creation times.
 */
package com.calnelor.zuojia.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calnelor.zuojia.utils.YokaLog;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open of a database stored at
     * a lower version. onUpgrade sets its data-migration flag only when the old version is below
     * 3.
     */
    private static final int DATABASE_VERSION = 4;
    /**
     * Set once by newInstance and public, so any code can reach the same helper.
     */
    public static DatabaseHelper instanceDbHelper;
    /**
     * The handle every DBUtil class queries through a static import. It is null until
     * WritableDatabase or ReadableDatabase runs, and each such call replaces it for all users.
     */
    public static SQLiteDatabase db = null;
    /**
     * Static and filled by the constructor. upgradeOldVersionData and onUpgrade use it to reach
     * SharedPreferences and MagazineDBUtil.
     */
    private static Context mContext = null;

    private final static String TAG = "DatabaseHelper";

    private static final String DATABASE_NAME = "AndroidMagazineDB";

    /**
     * Each Content class gives a table name, and its nested class gives the column names. Both the
     * CREATE statements and the DBUtil queries use these constants, so renaming one changes the
     * column only in databases created afterwards, while queries on existing databases would then
     * name a column that isn't there.
     */
    public class ChapterContent {
        public static final String TABLE_NAME = "TABLE_CHAPTER";

        public class ChapterColumns {

            public static final String MAG_ID = "MAG_ID";
            public static final String CHAPTER_NAME = "CHAPTER_NAME";
            public static final String CHAPTER_INDEX = "CHAPTER_INDEX";

            public static final String CHAPTER_NO = "CHAPTER_NO";

            public static final String CHAPTER_COVER_IMG_ID = "CHAPTER_COVER_IMG_ID";
        }
    }

    public class MagazineContent {
        public static final String TABLE_NAME = "TABLE_MAG";

        public class MagazineColumns {
            public static final String MAG_ID = "MAG_ID";
            public static final String MAG_TITLE = "MAG_TITLE";
            public static final String MAG_CATEGORY = "MAG_CATEGORY";
            public static final String MAG_COVER_IMG_ID = "MAG_COVER_IMG_ID";
            public static final String MAG_CONTENT = "MAG_CONTENT";
            public static final String MAG_CREATE_TIME = "MAG_CREATE_TIME";
            public static final String MAG_CONTENTS_IMG_ID = "MAG_CONTENTS_IMG_ID";
            public static final String MAG_CLICK_STATE = "MAG_CLICK_STATE";
            public static final String MAG_PAGES_COUNT = "MAG_PAGES_COUNT";
            public static final String MAG_NUM_PAGES = "MAG_NUM_PAGES";
            public static final String MAG_VERSION = "MAG_VERSION";
            public static final String MAG_HIDE = "MAG_HIDE";
            public static final String MAG_MEDIA_HOT_POINT_DATA = "MAG_MEDIA_HOT_POINT_DATA";
            public static final String MAG_MEDIA_TEL_DATA = "MAG_MEDIA_TEL_DATA";
            public static final String MAG_MEDIA_MAP_DATA = "MAG_MEDIA_MAP_DATA";
        }
    }

    public class DailyNewsContent {
        public static final String TABLE_NAME = "TABLE_DAILY_NEWS";

        public class DailyNewsColumns {
            public static final String DAILY_NEWS_ID = "DAILY_NEWS_ID";

            public static final String DAILY_NEWS_DATE = "DAILY_NEWS_DATE";

            public static final String DAILY_NEWS_IMAGE_URL = "DAILY_NEWS_IMAGE_URL";

            public static final String DAILY_NEWS_IMAGE_HEIGHT = "DAILY_NEWS_IMAGE_HEIGHT";

            public static final String DAILY_NEWS_IMAGE_WIDTH = "DAILY_NEWS_IMAGE_WIDTH";

        }
    }

    public class EntranceAdContent {
        public static final String TABLE_NAME = "TABLE_ENTRANCE_AD";

        public class EntranceAdColumn {
            public static final String ENTRANCE_AD_ID = "ENTRANCE_AD_ID";
            public static final String ENTRANCE_AD_PHOURL = "ENTRANCE_AD_PHOURL";
            public static final String ENTRANCE_AD_SHOWURL = "ENTRANCE_AD_SHOWURL";
            public static final String ENTRANCE_AD_CLICKURL = "ENTRANCE_AD_CLICKURL";
            public static final String ENTRANCE_AD_PTYPE = "ENTRANCE_AD_PTYPE";
            public static final String ENTRANCE_AD_ETIME = "ENTRANCE_AD_ETIME";
            public static final String ENTRANCE_AD_BTIME = "ENTRANCE_AD_BTIME";
            public static final String ENTRANCE_AD_LINKURL = "ENTRANCE_AD_LINKURL";
        }
    }

    public class BookMarkContent {
        public static final String TABLE_NAME = "TABLE_BOOKMARK";

        public class BookMarkColumns {
            public static final String MAG_ID = "MAG_ID";
            public static final String MAG_INDEX = "MAG_INDEX";
            public static final String MAG_IMG_ID = "MAG_IMG_ID";
            public static final String MAG_TITLE = "MAG_TITLE";
            public static final String MARK_TIME = "MARK_TIME";

            public static final String MARK_CONTENT = "MARK_CONTENT";
        }
    }

    /**
     * Only the table name is a constant. The ID, LOG_FILE_PATH and LOG_UPLOAD_STATE columns are
     * spelled out directly in onCreate.
     */
    public class LogContent {
        public static final String TABLE_NAME = "TABLE_LOG";
    }

    /**
     * Package-private, so code outside this package goes through newInstance. The context is kept
     * in the static mContext for the upgrade code.
     */
    DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
    }

    /**
     * Double-checked creation: the class lock is taken only while no helper exists, and the first
     * caller's context is the one kept.
     */
    public static DatabaseHelper newInstance(Context context) {
        if (instanceDbHelper == null) {
            synchronized (DatabaseHelper.class) {
                if (instanceDbHelper == null) {
                    instanceDbHelper = new DatabaseHelper(context);
                }
            }
        }
        return instanceDbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // NOT NULL ON CONFLICT FAIL makes a statement that would leave such a column null stop
        // with an error. Changes already made earlier in the same transaction are not rolled back
        // by this. MAG_CLICK_STATE defaults to -1; the page counts, hide flag and create time
        // default to 0.
        String sql = "CREATE TABLE IF NOT EXISTS "
                + MagazineContent.TABLE_NAME + "(" + "[_id] INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "[" + MagazineContent.MagazineColumns.MAG_ID
                + "] VARCHAR NOT NULL ON CONFLICT FAIL," + "[" + MagazineContent.MagazineColumns.MAG_TITLE + "] VARCHAR NOT NULL ON CONFLICT FAIL,"
                + "[" + MagazineContent.MagazineColumns.MAG_VERSION
                + "] VARCHAR," + "[" + MagazineContent.MagazineColumns.MAG_CATEGORY + "] VARCHAR NOT NULL ON CONFLICT FAIL,"
                + "[" + MagazineContent.MagazineColumns.MAG_COVER_IMG_ID + "] VARCHAR NOT NULL ON CONFLICT FAIL,"
                + "[" + MagazineContent.MagazineColumns.MAG_CONTENT + "] VARCHAR NOT NULL ON CONFLICT FAIL,"
                + "[" + MagazineContent.MagazineColumns.MAG_NUM_PAGES + "] INTEGER DEFAULT (0),"
                + "[" + MagazineContent.MagazineColumns.MAG_CONTENTS_IMG_ID + "] VARCHAR,"
                + "[" + MagazineContent.MagazineColumns.MAG_CLICK_STATE + "] INTEGER DEFAULT (-1),"
                + "[" + MagazineContent.MagazineColumns.MAG_PAGES_COUNT + "] INTEGER DEFAULT (0),"
                + "[" + MagazineContent.MagazineColumns.MAG_CREATE_TIME + "] LONG DEFAULT (0)," + "["
                + MagazineContent.MagazineColumns.MAG_HIDE + "] INTEGER DEFAULT (0)," + "["

                + MagazineContent.MagazineColumns.MAG_MEDIA_HOT_POINT_DATA + "] VARCHAR,"
                + "[" + MagazineContent.MagazineColumns.MAG_MEDIA_TEL_DATA
                + "] VARCHAR," + "[" + MagazineContent.MagazineColumns.MAG_MEDIA_MAP_DATA + "] VARCHAR)";
        db.execSQL(sql);

        YokaLog.d(TAG, "CREATE TABLE IF NOT EXISTS " + MagazineContent.TABLE_NAME);

        // Chapter rows refer to a magazine only through the MAG_ID text; no foreign key is
        // declared.
        String sqlStr = "CREATE TABLE IF NOT EXISTS " + ChapterContent.TABLE_NAME + "("
                + "[_id] INTEGER PRIMARY KEY AUTOINCREMENT," + "[" + ChapterContent.ChapterColumns.MAG_ID
                + "] VARCHAR NOT NULL ON CONFLICT FAIL,"
                + "[" + ChapterContent.ChapterColumns.CHAPTER_NAME
                + "] VARCHAR NOT NULL ON CONFLICT FAIL,"
                + "[" + ChapterContent.ChapterColumns.CHAPTER_INDEX + "] INTEGER NOT NULL ON CONFLICT FAIL,"
                + "[" + ChapterContent.ChapterColumns.CHAPTER_NO + "] VINTEGER NOT NULL ON CONFLICT FAIL,"
                + "[" + ChapterContent.ChapterColumns.CHAPTER_COVER_IMG_ID + "] VARCHAR NOT NULL ON CONFLICT FAIL)";

        db.execSQL(sqlStr);

        YokaLog.d(TAG, "CREATE TABLE IF NOT EXISTS " + ChapterContent.TABLE_NAME);

        String initMarkSql = "CREATE TABLE IF NOT EXISTS "
                + BookMarkContent.TABLE_NAME + "("
                + "[_id] INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "[" + BookMarkContent.BookMarkColumns.MAG_ID
                + "] VARCHAR NOT NULL ON CONFLICT FAIL," + "[" + BookMarkContent.BookMarkColumns.MAG_INDEX
                + "] INTEGER NOT NULL ON CONFLICT FAIL," + "[" + BookMarkContent.BookMarkColumns.MAG_IMG_ID
                + "] VARCHAR NOT NULL ON CONFLICT FAIL," + "[" + BookMarkContent.BookMarkColumns.MAG_TITLE
                + "] VARCHAR NOT NULL ON CONFLICT FAIL," + "[" + BookMarkContent.BookMarkColumns.MARK_TIME
                + "] VARCHAR NOT NULL ON CONFLICT FAIL," + "["
                + BookMarkContent.BookMarkColumns.MARK_CONTENT + "] VARCHAR NOT NULL ON CONFLICT FAIL)";
        db.execSQL(initMarkSql);

        YokaLog.d(TAG, "CREATE TABLE IF NOT EXISTS " + BookMarkContent.TABLE_NAME);

        // This table's primary key is named ID rather than _id.
        String InitLogSql = "CREATE TABLE IF NOT EXISTS " + LogContent.TABLE_NAME + "("
                + "[ID] INTEGER PRIMARY KEY AUTOINCREMENT," + "[LOG_FILE_PATH"
                + "] VARCHAR NOT NULL ON CONFLICT FAIL,"
                + "[LOG_UPLOAD_STATE] INTEGER NOT NULL ON CONFLICT FAIL)";

        db.execSQL(InitLogSql);

        YokaLog.d(TAG, "CREATE TABLE IF NOT EXISTS " + LogContent.TABLE_NAME);

        // DAILY_NEWS_ID, DAILY_NEWS_DATE and DAILY_NEWS_IMAGE_URL are each UNIQUE, so two rows
        // can't share a date or an image URL even when their ids differ. The auto-increment ID
        // column is separate from DAILY_NEWS_ID.
        String initDailyNewsSql = "CREATE TABLE IF NOT EXISTS "
                + DailyNewsContent.TABLE_NAME + "("
                + "[ID] INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "[" + DailyNewsContent.DailyNewsColumns.DAILY_NEWS_ID
                + "] INTEGER NOT NULL DEFAULT(-1) UNIQUE," + "[" + DailyNewsContent.DailyNewsColumns.DAILY_NEWS_DATE
                + "] VARCHAR NOT NULL UNIQUE," + "[" + DailyNewsContent.DailyNewsColumns.DAILY_NEWS_IMAGE_URL
                + "] VARCHAR NOT NULL UNIQUE," + "[" + DailyNewsContent.DailyNewsColumns.DAILY_NEWS_IMAGE_HEIGHT
                + "] INTEGER NOT NULL DEFAULT(0)," + "[" + DailyNewsContent.DailyNewsColumns.DAILY_NEWS_IMAGE_WIDTH
                + "] INTEGER NOT NULL DEFAULT(0))";

        db.execSQL(initDailyNewsSql);

        YokaLog.d(TAG, "CREATE TABLE IF NOT EXISTS " + DailyNewsContent.TABLE_NAME);

        db.setLockingEnabled(false);
    }

    /**
     * 升级老版本数据库中的期刊数据
     */
    public void upgradeOldVersionData() {
        // Returns at once unless onUpgrade left updateVisionDatabase set to true, so repeated
        // calls do nothing once the flag is gone.
        SharedPreferences settings = mContext.getSharedPreferences(
                "updateDatabaseVisionSharedPreferences", Context.MODE_PRIVATE);
        if (settings == null
                || settings.getBoolean("updateVisionDatabase", false) == false) {
            return;
        }
        //更新先把所有期刊隐藏
        MagazineDBUtil mDb = MagazineDBUtil.getInstance(mContext);
        // Hiding every magazine comes first. The creation-time conversion runs only if this step
        // reports success.
        boolean isSuccess = mDb.updateAllMagHideState(true);

        //更新期刊的创建时间
        if (isSuccess) {
            // The elapsed milliseconds are only logged and don't affect the outcome.
            long startTime = System.currentTimeMillis();
            isSuccess = mDb.updateAllMagCreateTimeConverse();
            long endTime = System.currentTimeMillis();
            YokaLog.i(TAG, "upgradeOldVersionData cost time ==" + (endTime - startTime) + " 毫秒");
        }

        // On success, every key in this preferences file is cleared, which removes the flag so the
        // work isn't repeated. On failure the flag stays, and the next call retries both steps.
        if (isSuccess) {
            YokaLog.i(TAG, "upgradeOldVersionData success  ");
            SharedPreferences.Editor localEditor = settings.edit();
            localEditor.clear();
            localEditor.commit();
        } else {
            System.out.println("upgradeOldVersionData fail  ");
            YokaLog.e(TAG, "upgradeOldVersionData fail  ");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        YokaLog.w(TAG, "Upgrading database from version " + oldVersion
                + " to " + newVersion + ", which will destroy all old data");
        // Only databases older than version 3 get the flag. The magazine data itself is converted
        // later by upgradeOldVersionData, not here.
        if (newVersion > oldVersion && oldVersion < 3) {
            SharedPreferences settings = mContext.getSharedPreferences(
                    "updateDatabaseVisionSharedPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor localEditor = settings.edit();
            localEditor.putBoolean("updateVisionDatabase", true);
            // commit writes the flag synchronously, so it is stored before the schema changes
            // below run.
            localEditor.commit();
            YokaLog.i(TAG, "write need to update vision<3 database");
        }

        // 需要为TABLE_MAG 添加MAG_MEDIA_HOT_POINT_DATA字段
        try {
            // Each ALTER has its own try block because SQLite rejects adding a column that already
            // exists, and the statement also fails when TABLE_MAG is absent. Catching each failure
            // lets the remaining columns and the final onCreate still run.
            String sql = "ALTER TABLE 'TABLE_MAG' ADD COLUMN 'MAG_MEDIA_HOT_POINT_DATA' VARCHAR";
            db.execSQL(sql);
        } catch (Exception e) {
            YokaLog.d(TAG, "为TABLE_MAG添加字段MAG_MEDIA_HOT_POINT_DATA出错已有重复列名");
        }

        // 需要为TABLE_MAG 添加 MAG_HIDE 字段
        try {
            String sql = "ALTER TABLE 'TABLE_MAG' ADD COLUMN 'MAG_HIDE' INTEGER";
            db.execSQL(sql);
        } catch (Exception e) {
            YokaLog.d(TAG, "为TABLE_MAG添加字段MAG_HIDE出错已有重复列名");
        }

        // 需要为TABLE_MAG 添加 MAG_MEDIA_TEL_DATA 字段
        try {
            String sql = "ALTER TABLE 'TABLE_MAG' ADD COLUMN 'MAG_MEDIA_TEL_DATA' VARCHAR";
            db.execSQL(sql);
        } catch (Exception e) {
            YokaLog.d(TAG, "为TABLE_MAG添加字段MAG_MEDIA_TEL_DATA出错已有重复列名");
        }

        // 需要为TABLE_MAG 添加 MAG_MEDIA_MAP_DATA 字段
        try {
            String sql = "ALTER TABLE 'TABLE_MAG' ADD COLUMN 'MAG_MEDIA_MAP_DATA' VARCHAR";
            db.execSQL(sql);
        } catch (Exception e) {
            YokaLog.d(TAG, "为TABLE_MAG添加字段MAG_MEDIA_MAP_DATA出错已有重复列名");
        }

        // Creates any table the old schema lacks, including TABLE_MAG with all its columns if the
        // ALTERs failed for that reason. Existing tables and their rows are left untouched,
        // because every CREATE uses IF NOT EXISTS.
        onCreate(db);

    }

    /**
     * Must run before any write through db. getWritableDatabase returns the database cached by
     * SQLiteOpenHelper, creating or upgrading it on first open.
     */
    public void WritableDatabase() {
        db = getWritableDatabase();
    }

    /**
     * Reassigns the same static db, so a read call made between writes changes the handle that
     * writers see.
     */
    public void ReadableDatabase() {
        db = getReadableDatabase();
    }
}
