/*
 * Holds the database name and version, the table and column names, and the SQL text that creates
 * six tables and adds four columns to the magazine table. Each create statement is built by
 * joining the column constants, so renaming a constant changes the schema that statement produces.
 */
package com.calnelor.zuojia.common;

public class Constant {

	// 记录数据的数据库信息
	public static final String DB_NAME = "AndroidMagazineDB";
	public static final int DB_VERSION = 4;
	public static final String Update_Database_Vision_SharedPreferences = "updateDatabaseVisionSharedPreferences";
	public static final String UPDATE_VISION_1_DATA = "updateVisionDatabase";
	/**
	 * Both names serve as autoincrement primary keys: the magazine, chapter and bookmark tables
	 * use _id, while the entrance-ad, daily-news and log tables use ID.
	 */
	public static final String _ID = "_id";
	public static final String ID = "ID";

	public static final String TABLE_MAG_NAME = "TABLE_MAG";
	public static final String TABLE_ENTRANCE_AD = "TABLE_ENTRANCE_AD";
	public static final String TABLE_CHAPTER_NAME = "TABLE_CHAPTER";
	public static final String TABLE_BOOKMARK_NAME = "TABLE_BOOKMARK";
	public static final String TABLE_DAILY_NEWS = "TABLE_DAILY_NEWS";
	public static final String TABLE_LOG = "TABLE_LOG";

	// 记录杂志信息
	public static final String MAG_ID = "MAG_ID";
	/**
	 * The NOT NULL columns in these create statements use ON CONFLICT FAIL, so a null insert stops
	 * with an error, but SQLite keeps rows the same statement already changed instead of rolling
	 * them back.
	 */
	public static final String MAG_TITLE = "MAG_TITLE";
	public static final String MAG_VERSION = "MAG_VERSION";
	public static final String MAG_CATEGORY = "MAG_CATEGORY";
	public static final String MAG_COVER_IMG_ID = "MAG_COVER_IMG_ID";
	public static final String MAG_CONTENT = "MAG_CONTENT";
	public static final String MAG_NUM_PAGES = "MAG_NUM_PAGES";
	public static final String MAG_CONTENTS_IMG_ID = "MAG_CONTENTS_IMG_ID";
	/**
	 * TABLE_MAG_CREATE gives this column a default of -1, while MAG_NUM_PAGES, MAG_PAGES_COUNT,
	 * MAG_CREATE_TIME and MAG_HIDE default to 0.
	 */
	public static final String MAG_CLICK_STATE = "MAG_CLICK_STATE";
	public static final String MAG_PAGES_COUNT = "MAG_PAGES_COUNT";
	/**
	 * This column is declared as LONG in TABLE_MAG_CREATE. That type name has no INT in it, so
	 * SQLite gives it NUMERIC affinity rather than INTEGER, and whole numbers are still stored as
	 * integers.
	 */
	public static final String MAG_CREATE_TIME = "MAG_CREATE_TIME";
	public static final String MAG_HIDE = "MAG_HIDE";
	public static final String MAG_MEDIA_HOT_POINT_DATA = "MAG_MEDIA_HOT_POINT_DATA";
	public static final String MAG_MEDIA_TEL_DATA = "MAG_MEDIA_TEL_DATA";
	public static final String MAG_MEDIA_MAP_DATA = "MAG_MEDIA_MAP_DATA";

	/**
	 * These four statements add MAG_HIDE and the three media columns, which TABLE_MAG_CREATE
	 * already declares, so they only fit a magazine table created without them. SQLite rejects ADD
	 * COLUMN for a column that already exists. A MAG_HIDE column added this way has no DEFAULT, so
	 * existing rows read NULL, not the 0 a fresh table gives.
	 */
	public static final String ADD_TABLE_MAG_COLUMN_MAG_HIDE = "ALTER TABLE '" + TABLE_MAG_NAME + "' ADD COLUMN '" + MAG_HIDE + "' INTEGER";
	public static final String ADD_TABLE_MAG_COLUMN_MAG_MEDIA_HOT_POINT_DATA = "ALTER TABLE '" + TABLE_MAG_NAME + "' ADD COLUMN '" + MAG_MEDIA_HOT_POINT_DATA + "' VARCHAR";
	public static final String ADD_TABLE_MAG_COLUMN_MAG_MEDIA_TEL_DATA = "ALTER TABLE '" + TABLE_MAG_NAME + "' ADD COLUMN '" + MAG_MEDIA_TEL_DATA + "' VARCHAR";
	public static final String ADD_TABLE_MAG_COLUMN_MAG_MEDIA_MAP_DATA = "ALTER TABLE '" + TABLE_MAG_NAME + "' ADD COLUMN '" + MAG_MEDIA_MAP_DATA + "' VARCHAR";

	// 记录书签
	public static final String BM_MAG_ID = "MAG_ID"; // 引用mag_id
	public static final String BM_MAG_INDEX = "MAG_INDEX"; // 书签索引
	public static final String BM_MAG_IMG_ID = "MAG_IMG_ID"; // 书签图片id
	public static final String BM_MAG_TITLE = "MAG_TITLE"; // 书签标题
	public static final String BM_MARK_TIME = "MARK_TIME"; // 书签时间
	public static final String BM_MARK_CONTENT = "MARK_CONTENT";//书签内容

	// 记录目录
	public static final String CHAPTER_MAG_ID = "MAG_ID"; // 引用mag_id
	/**
	 * CHAPTER_MAG_ID and BM_MAG_ID share the name MAG_ID with the magazine table's column to point
	 * at a magazine. No foreign key is declared, so the link holds only as far as the inserting
	 * code keeps it.
	 */
	public static final String CHAPTER_CHAPTER_NAME = "CHAPTER_NAME"; // 章节名字
	public static final String CHAPTER_CHAPTER_INDEX = "CHAPTER_INDEX"; // 章节的索引位置
	public static final String CHAPTER_CHAPTER_NO = "CHAPTER_NO"; // 章节的序号
	public static final String CHAPTER_MAG_COVER_IMG_ID = "CHAPTER_COVER_IMG_ID"; // 章节中图片封面id

	// 记录入口广告的信息
	public static final String ENTRANCE_AD_ID = "ENTRANCE_AD_ID"; // 广告条目ID
	/**
	 * Every entrance-ad column, the ad ID included, is NOT NULL, and ENTRANCE_AD_ID has no UNIQUE,
	 * so the table itself does not stop the same ad from being stored twice.
	 */
	public static final String ENTRANCE_AD_PHOURL = "ENTRANCE_AD_PHOURL";
	public static final String ENTRANCE_AD_SHOWURL = "ENTRANCE_AD_SHOWURL";
	public static final String ENTRANCE_AD_CLICKURL = "ENTRANCE_AD_CLICKURL";
	public static final String ENTRANCE_AD_PTYPE = "ENTRANCE_AD_PTYPE";
	/**
	 * The begin and end times are VARCHAR columns, so SQL comparisons on them compare text, not
	 * numbers.
	 */
	public static final String ENTRANCE_AD_ETIME = "ENTRANCE_AD_ETIME";
	public static final String ENTRANCE_AD_BTIME = "ENTRANCE_AD_BTIME";
	public static final String ENTRANCE_AD_LINKURL = "ENTRANCE_AD_LINKURL"; // 广告跳转地址

	// 记录请求时间的数据库和本地记录
	public static final String APP_CURRENT_TIME = "CurrentTime"; // 最近一次请求的时间
	public static final String APP_CURRENT_TIME_SharedPreferences_NAME = "appCurrentTime";

	// 记录每日一图的数据库
	public static final String DAILY_NEWS_ID = "DAILY_NEWS_ID";
	/**
	 * TABLE_DAILY_NEWS makes this date, DAILY_NEWS_ID and the image URL each UNIQUE, so an insert
	 * that repeats any one of them fails.
	 */
	public static final String DAILY_NEWS_DATE = "DAILY_NEWS_DATE";
	public static final String DAILY_NEWS_IMAGE_URL = "DAILY_NEWS_IMAGE_URL";
	public static final String DAILY_NEWS_IMAGE_HEIGHT = "DAILY_NEWS_IMAGE_HEIGHT";
	public static final String DAILY_NEWS_IMAGE_WIDTH = "DAILY_NEWS_IMAGE_WIDTH";

	// 记录APP提交到服务器的数据日志
	public static final String LOG_FILE_PATH = "LOG_FILE_PATH";
	/**
	 * CREATE_TABLE_LOG_SENTENCE writes the table name TABLE_LOG out literally instead of using the
	 * TABLE_LOG constant, so the two must be changed together.
	 */
	public static final String LOG_UPLOAD_STATE = "LOG_UPLOAD_STATE";

	// 创建数据表的语句
	// 创建杂志列表
	public static final String TABLE_MAG_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_MAG_NAME + "([" + _ID + "] INTEGER PRIMARY KEY AUTOINCREMENT," + "[" + MAG_ID + "] VARCHAR NOT NULL ON CONFLICT FAIL,"
			+ "[" + MAG_TITLE + "] VARCHAR NOT NULL ON CONFLICT FAIL," + "[" + MAG_VERSION + "] VARCHAR," + "[" + MAG_CATEGORY + "] VARCHAR NOT NULL ON CONFLICT FAIL," + "[" + MAG_COVER_IMG_ID + "] VARCHAR NOT NULL ON CONFLICT FAIL,"
			+ "[" + MAG_CONTENT + "] VARCHAR NOT NULL ON CONFLICT FAIL," + "[" + MAG_NUM_PAGES + "] INTEGER DEFAULT (0)," + "[" + MAG_CONTENTS_IMG_ID + "] VARCHAR,"
			+ "[" + MAG_CLICK_STATE + "] INTEGER DEFAULT (-1)," + "[" + MAG_PAGES_COUNT + "] INTEGER DEFAULT (0)," + "[" + MAG_CREATE_TIME + "] LONG DEFAULT (0)," + "[" + MAG_HIDE + "] INTEGER DEFAULT (0)," + "["
			+ MAG_MEDIA_HOT_POINT_DATA + "] VARCHAR," + "[" + MAG_MEDIA_TEL_DATA + "] VARCHAR," + "[" + MAG_MEDIA_MAP_DATA + "] VARCHAR)";

	// 创建广告入口数据的表
	public static final String CREATE_TABLE_ENTRANCE_AD_SENTENCE = "CREATE TABLE " + "IF NOT EXISTS " + TABLE_ENTRANCE_AD + "([" + ID + "] INTEGER PRIMARY KEY AUTOINCREMENT," + "[" + ENTRANCE_AD_ID
			+ "] VARCHAR NOT NULL ON CONFLICT FAIL," + "[" + ENTRANCE_AD_PHOURL + "] VARCHAR NOT NULL ON CONFLICT FAIL," + "[" + ENTRANCE_AD_SHOWURL + "] VARCHAR NOT NULL ON CONFLICT FAIL," + "["
			+ ENTRANCE_AD_CLICKURL + "] VARCHAR NOT NULL ON CONFLICT FAIL," + "[" + ENTRANCE_AD_PTYPE + "] VARCHAR NOT NULL ON CONFLICT FAIL," + "[" + ENTRANCE_AD_ETIME
			+ "] VARCHAR NOT NULL ON CONFLICT FAIL," + "[" + ENTRANCE_AD_BTIME + "] VARCHAR NOT NULL ON CONFLICT FAIL," + "[" + ENTRANCE_AD_LINKURL + "] VARCHAR NOT NULL ON CONFLICT FAIL)";

	/**
	 * DAILY_NEWS_ID defaults to -1 and is UNIQUE, so only one row can rely on that default. Height
	 * and width default to 0 when they are not given.
	 */
	public static final String CREATE_TABLE_DAILY_NEWS_SENTENCE = "CREATE TABLE IF NOT EXISTS " + TABLE_DAILY_NEWS + "([" + ID + "] INTEGER PRIMARY KEY AUTOINCREMENT," + "[" + DAILY_NEWS_ID
			+ "] INTEGER NOT NULL DEFAULT(-1) UNIQUE," + "[" + DAILY_NEWS_DATE + "] VARCHAR NOT NULL UNIQUE," + "[" + DAILY_NEWS_IMAGE_URL + "] VARCHAR NOT NULL UNIQUE," + "[" + DAILY_NEWS_IMAGE_HEIGHT
			+ "] INTEGER NOT NULL DEFAULT(0)," + "[" + DAILY_NEWS_IMAGE_WIDTH + "] INTEGER NOT NULL DEFAULT(0))";

	// 创建目录相关数据表
	public static final String TABLE_CHAPTER_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_CHAPTER_NAME + "([" + _ID + "] INTEGER PRIMARY KEY AUTOINCREMENT," + "[" + CHAPTER_MAG_ID
			+ "] VARCHAR NOT NULL ON CONFLICT FAIL," + "[" + CHAPTER_CHAPTER_NAME + "] VARCHAR NOT NULL ON CONFLICT FAIL," + "[" + CHAPTER_CHAPTER_INDEX + "] INTEGER NOT NULL ON CONFLICT FAIL," + "["
			+ CHAPTER_CHAPTER_NO + "] VINTEGER NOT NULL ON CONFLICT FAIL," + "[" + CHAPTER_MAG_COVER_IMG_ID + "] VARCHAR NOT NULL ON CONFLICT FAIL)";

	// 创建书签相关数据表
	public static final String TABLE_BOOKMARK_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_BOOKMARK_NAME + "([" + _ID + "] INTEGER PRIMARY KEY AUTOINCREMENT," + "[" + BM_MAG_ID
			+ "] VARCHAR NOT NULL ON CONFLICT FAIL," + "[" + BM_MAG_INDEX + "] INTEGER NOT NULL ON CONFLICT FAIL," + "[" + BM_MAG_IMG_ID + "] VARCHAR NOT NULL ON CONFLICT FAIL," + "[" + BM_MAG_TITLE
			+ "] VARCHAR NOT NULL ON CONFLICT FAIL," + "[" + BM_MARK_TIME + "] VARCHAR NOT NULL ON CONFLICT FAIL," + "[" + BM_MARK_CONTENT + "] VARCHAR NOT NULL ON CONFLICT FAIL)";

	// 创建LOG文件存储表
	public static final String CREATE_TABLE_LOG_SENTENCE = "CREATE TABLE IF NOT EXISTS TABLE_LOG([" + ID + "] INTEGER PRIMARY KEY AUTOINCREMENT," + "[" + LOG_FILE_PATH
			+ "] VARCHAR NOT NULL ON CONFLICT FAIL," + "[" + LOG_UPLOAD_STATE + "] INTEGER NOT NULL ON CONFLICT FAIL)";
}
