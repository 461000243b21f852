/*
 * Reads and deletes bookmark rows through a process-wide singleton. Each method first asks the
 * helper for a readable or writable database and only then uses the statically imported db, so
 * that call must stay first. The deletes are synchronized on the instance; the read is not.
 */
package com.calnelor.zuojia.database;

import android.content.Context;
import android.database.Cursor;

import com.calnelor.zuojia.utils.YokaLog;

import static com.calnelor.zuojia.database.DatabaseHelper.db;

/**
 * 书签表 TABLE_BOOKMARK 的数据操作，和其他 DBUtil 一样通过 DatabaseHelper.db 访问数据库。
 */
public class BookmarkDBUtil {

	private final String TAG = "BookmarkDBUtil";
	private DatabaseHelper dbHelper;

	private static BookmarkDBUtil instance = null;

	private BookmarkDBUtil(Context context) {
		dbHelper = DatabaseHelper.newInstance(context);
	}

	/**
	 * The first caller's context builds the helper; contexts passed later are ignored.
	 */
	public synchronized static BookmarkDBUtil getInstance(Context context) {
		if (instance == null) {
			instance = new BookmarkDBUtil(context);
		}
		return instance;
	}

	/**
	 * 查询全部书签，最新的在前。从不返回null，由调用者关闭。
	 */
	public Cursor selectAllBookmark() {
		dbHelper.ReadableDatabase();
		return db.query(DatabaseHelper.BookMarkContent.TABLE_NAME, null, null, null, null, null,
				"_id DESC");
	}

	/**
	 * 删除一本杂志中某一页的书签
	 *
	 * @param magImageId 书签页的图片名
	 * @param magId 杂志id
	 */
	public synchronized boolean deleteABookmark(String magImageId, String magId) {
		dbHelper.WritableDatabase();
		// Both page image and magazine must match, so the same image name in another magazine is
		// untouched. The values are passed as bind arguments, not joined into the SQL.
		int count = db.delete(DatabaseHelper.BookMarkContent.TABLE_NAME,
				DatabaseHelper.BookMarkContent.BookMarkColumns.MAG_IMG_ID + "=? AND "
						+ DatabaseHelper.BookMarkContent.BookMarkColumns.MAG_ID + "=?",
				new String[] { magImageId, magId });
		YokaLog.i(TAG, "delete bookmark magId==" + magId + " image==" + magImageId + " count==" + count);
		// false means no row matched.
		return count > 0;
	}

	/**
	 * 删除一本杂志的全部书签
	 */
	public synchronized boolean deleteACategoryBookmark(String magId) {
		dbHelper.WritableDatabase();
		int count = db.delete(DatabaseHelper.BookMarkContent.TABLE_NAME,
				DatabaseHelper.BookMarkContent.BookMarkColumns.MAG_ID + "=?",
				new String[] { magId });
		YokaLog.i(TAG, "delete bookmarks of magId==" + magId + " count==" + count);
		return count > 0;
	}
}
