/*
 * Replaces and reads the chapter rows of a magazine through a process-wide singleton that works on
 * the statically imported DatabaseHelper.db. insert runs all its deletes and inserts in one
 * transaction, and selectAll hands back a cursor already placed on its first row.
 */
package com.calnelor.zuojia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.calnelor.zuojia.entities.ChapterInfo;
import com.calnelor.zuojia.utils.YokaLog;

import java.util.HashSet;
import java.util.List;

import static com.calnelor.zuojia.database.DatabaseHelper.db;

/**
 * 章节表 TABLE_CHAPTER 的数据操作，和其他 DBUtil 一样通过 DatabaseHelper.db 访问数据库。
 */
public class ChapterDBUtil {

	private final String TAG = "ChapterDBUtil";
	private DatabaseHelper dbHelper;

	private static ChapterDBUtil instance = null;

	private ChapterDBUtil(Context context) {
		dbHelper = DatabaseHelper.newInstance(context);
	}

	public synchronized static ChapterDBUtil getInstance(Context context) {
		if (instance == null) {
			instance = new ChapterDBUtil(context);
		}
		return instance;
	}

	/**
	 * 保存一本杂志的章节。先删掉这些杂志已有的章节，再逐条插入，避免重新解析同一本杂志时出现重复章节。
	 * 没有章节的杂志也算成功；发生SQLException时返回false。
	 */
	public synchronized boolean insert(List<ChapterInfo> chapters) {
		if (chapters == null || chapters.size() == 0) {
			return true;
		}
		dbHelper.WritableDatabase();
		db.beginTransaction();
		try {
			// HashSet.add returns false for a magId already seen, so each magazine is cleared
			// once: three chapters of m1 and one of m2 trigger two deletes. A chapter with a null
			// magId deletes nothing but is still inserted below.
			HashSet<String> magIds = new HashSet<String>();
			for (ChapterInfo chapter : chapters) {
				if (chapter != null && chapter.getMagId() != null && magIds.add(chapter.getMagId())) {
					db.delete(DatabaseHelper.ChapterContent.TABLE_NAME,
							DatabaseHelper.ChapterContent.ChapterColumns.MAG_ID + "=?",
							new String[] { chapter.getMagId() });
				}
			}
			for (ChapterInfo chapter : chapters) {
				if (chapter == null) {
					continue;
				}
				// 缺少必填字段的章节插入失败时返回-1，该章节被跳过
				long rowId = db.insert(DatabaseHelper.ChapterContent.TABLE_NAME, null,
						createChapterContentValue(chapter));
				// insert reports failure by returning -1 instead of throwing, so one bad row
				// neither aborts the transaction nor changes the true result.
				if (rowId == -1) {
					YokaLog.e(TAG, "insert chapter failed, magId==" + chapter.getMagId()
							+ " index==" + chapter.getChapterIndex());
				}
			}
			db.setTransactionSuccessful();
			return true;
		} catch (SQLException e) {
			// The exception skips setTransactionSuccessful, so endTransaction rolls back the
			// deletes too and the old chapters remain.
			YokaLog.e(TAG, "DB Error in chapter transaction" + e.toString());
			return false;
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 查询一本杂志的全部章节，按 CHAPTER_INDEX 升序。返回的游标已移到第一行（没有章节时游标为空），
	 * 从不返回null，由调用者关闭。
	 */
	public Cursor selectAll(String magId) {
		dbHelper.ReadableDatabase();
		String orderBy = DatabaseHelper.ChapterContent.ChapterColumns.CHAPTER_INDEX + " ASC";
		Cursor cursor = db.query(DatabaseHelper.ChapterContent.TABLE_NAME, null,
				DatabaseHelper.ChapterContent.ChapterColumns.MAG_ID + "=?",
				new String[] { magId }, null, null, orderBy);
		// Because the cursor is already on the first row, a caller looping with while
		// (moveToNext()) would skip that row; read the current row first or use do/while.
		cursor.moveToFirst();
		return cursor;
	}

	private ContentValues createChapterContentValue(ChapterInfo chapter) {
		// No _id is put, so the database assigns the row id.
		ContentValues values = new ContentValues();
		values.put(DatabaseHelper.ChapterContent.ChapterColumns.MAG_ID, chapter.getMagId());
		values.put(DatabaseHelper.ChapterContent.ChapterColumns.CHAPTER_NAME, chapter.getChapterName());
		values.put(DatabaseHelper.ChapterContent.ChapterColumns.CHAPTER_INDEX, chapter.getChapterIndex());
		values.put(DatabaseHelper.ChapterContent.ChapterColumns.CHAPTER_NO, chapter.getChapterNo());
		values.put(DatabaseHelper.ChapterContent.ChapterColumns.CHAPTER_COVER_IMG_ID,
				chapter.getChapterCoverImgId());
		return values;
	}
}
