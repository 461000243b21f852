/*
 * Wraps one SQLite table of magazine records, keyed by MAG_ID, behind a process-wide singleton
 * that every method reaches through the static DatabaseHelper.db handle. Each method first calls
 * dbHelper.WritableDatabase() or ReadableDatabase() and only then touches that handle. Writers
 * insert rows, patch single columns (hide flag, page counts, click state, media data, create time)
 * or soft-delete a row; readers return one column for an id or hand back a Cursor the caller must
 * close. MAG_CREATE_TIME orders the lists, and insertMagazineInOld slots new issues between
 * existing ones by computing times from their neighbours.
 */
package com.calnelor.zuojia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.calnelor.zuojia.entities.MagInfo;
import com.calnelor.zuojia.utils.CreateTimeUtil;
import com.calnelor.zuojia.utils.YokaLog;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MagazineDBUtil {

	private static final String TAG = "MagazineDB";

	/**
	 * Single shared instance, built lazily under the class lock in getInstance.
	 */
	private static MagazineDBUtil instance = null;

	private DatabaseHelper dbHelper;
	
	/**
	 * Kept so CreateTimeUtil.getAppCreateTimeAndAdd can be called whenever a fresh create time is
	 * needed.
	 */
	private Context mContext;

	private MagazineDBUtil(Context context) {
		dbHelper = DatabaseHelper.newInstance(context);
		dbHelper.WritableDatabase();
		mContext = context;
	}

	/**
	 * Only the first caller's context is used; later calls return the same object whatever context
	 * they pass.
	 */
	public static synchronized MagazineDBUtil getInstance(Context context) {
		if (instance == null)
			instance = new MagazineDBUtil(context);
		return instance;
	}

	/**
	 * True only when at least one row has this MAG_ID; a null cursor counts as absent, and the
	 * finally block closes the cursor on every path.
	 */
	public boolean isExistMag(String magId) {

		dbHelper.ReadableDatabase();

		Cursor cursor = null;
		try {
			cursor = DatabaseHelper.db.query("TABLE_MAG", null,
					"MAG_ID=?",
					new String[] { magId   },
					null, null, null);
			if (cursor == null) {
				return false;
			} else if (cursor.getCount() > 0)
				return true;
			else
				return false;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Existence check and write share one transaction, so a new id is inserted as a full row while
	 * a known id only gets MAG_HIDE set to 1 and keeps its other columns. Returns false for a null
	 * magazine or when a SQLException is caught; the finally block ends the transaction, which
	 * rolls back because setTransactionSuccessful was not reached.
	 */
	public synchronized boolean insert(MagInfo mag) {
		boolean isSuccess = false;
		dbHelper.WritableDatabase();
		if (mag != null) {
			DatabaseHelper.db.beginTransaction();
			try {
				if (!isExistMag(mag.getId())) {
					DatabaseHelper.db.insert("TABLE_MAG", null,
							createMagazineContentValue(mag));
				} else {
					updateMagHideVisiable(mag);
				}
				DatabaseHelper.db.setTransactionSuccessful();
			} catch (SQLException e) {
				YokaLog.e(TAG, "DB Error in transaction" + e.toString());
				return isSuccess;
			} finally {
				DatabaseHelper.db.endTransaction();
			}
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * 更新旧杂志显示可见字段
	 */
	public boolean updateMagHideVisiable(MagInfo magazineInfo) {
		boolean result = true;
		// A null magazine or id is rejected before any database work.
		if (magazineInfo == null || magazineInfo.getId() == null) {
			result = false;
		} else {
			YokaLog.i(TAG, "update old manzine hide=1 magid="
					+ magazineInfo.getId() + "name=="
					+ magazineInfo.getTitle());
			dbHelper.WritableDatabase();
			ContentValues values = new ContentValues();
			// Sets MAG_HIDE to 1, the value the visible-list queries below treat as shown.
			values.put("MAG_HIDE", 1);
			DatabaseHelper.db.update("TABLE_MAG", values,
					"MAG_ID=?",
					new String[] { magazineInfo.getId() });
			result = true;
		}
		return result;
	}

	/**
	 * 更新旧杂志创建时间
	 */
	public boolean updateMagCreateTime(MagInfo magazineInfo) {
		boolean result = true;
		if (magazineInfo == null || magazineInfo.getId() == null) {
			result = false;
		} else {
			YokaLog.i(TAG, "update old manzine create time magid="
					+ magazineInfo.getId() + "name=="
					+ magazineInfo.getTitle());
			dbHelper.WritableDatabase();
			ContentValues values = new ContentValues();
			// The new time comes from CreateTimeUtil rather than from the MagInfo, so whatever
			// create time the object carries is ignored.
			values.put("MAG_CREATE_TIME", CreateTimeUtil.getAppCreateTimeAndAdd(mContext));
			DatabaseHelper.db.update("TABLE_MAG", values,
					"MAG_ID=?",
					new String[] { magazineInfo.getId() });
			result = true;
		}
		return result;
	}

	/**
	 * 根据杂志id查询杂志创建时间，查询失败返回-1
	 */
	public long queryMagCreateTime(String magid) {
		// -1 is returned when the id has no row, so callers such as insertMagazineInOld treat -1
		// as "not found".
		long result = -1;
		dbHelper.ReadableDatabase();
		Cursor cursor = DatabaseHelper.db.query("TABLE_MAG", null,
				"MAG_ID=?", new String[] { magid   }, null,
				null, null);
		if (cursor != null && cursor.moveToFirst()) {
			result = cursor.getLong(cursor
					.getColumnIndex("MAG_CREATE_TIME"));
			cursor.close();
		} else {
			YokaLog.e(TAG, "query  Mag Create  Time  error!");
		}
		return result;
	}

	/**
	 * Builds the full column set for a new row; every new row starts with MAG_HIDE = 1.
	 */
	private ContentValues createMagazineContentValue(MagInfo mag) {
		YokaLog.i(TAG, "add new manzine magid=" + mag.getId() + "name=="
				+ mag.getTitle());
		ContentValues values = new ContentValues();
		values.put("MAG_ID", mag.getId());
		values.put("MAG_TITLE", mag.getTitle());
		values.put("MAG_VERSION", mag.getMagVersion());
		values.put("MAG_CATEGORY", mag.getCategory());
		values.put("MAG_COVER_IMG_ID", mag.getCoverImId());
		values.put("MAG_CONTENT", mag.getContent());
		values.put("MAG_NUM_PAGES", mag.getNumPage());
		values.put("MAG_CONTENTS_IMG_ID", mag.getContentImId());
		values.put("MAG_CLICK_STATE", mag.getClickState());
		values.put("MAG_PAGES_COUNT", mag.getPagesCount());
		long createtime = 0;
		// A create time of -1 on the MagInfo means "none chosen", so a fresh value is taken from
		// CreateTimeUtil; any other value, such as one set by insertMagazineInOld, is stored
		// unchanged.
		if (mag.getCreateTime() == -1) {
			createtime = CreateTimeUtil.getAppCreateTimeAndAdd(mContext);
		} else {
			createtime = mag.getCreateTime();
		}
		values.put("MAG_CREATE_TIME", createtime);
		values.put("MAG_HIDE",1);
		return values;
	}
	
	/**
	 * 更新杂志热点信息
	 */
	public boolean insertHotPointData(MagInfo magInfo, String data) {
		boolean result = true;
		// Blank data (null, empty or only whitespace) is refused, and the row must already exist;
		// no new row is created here, and both failure paths return false.
		if (data != null && StringUtils.isNotBlank(data)) {
			if (magInfo != null && magInfo.getId() != null
					&& isExistMag(magInfo.getId())) {
				dbHelper.WritableDatabase();
				ContentValues values = new ContentValues();
				values.put("MAG_MEDIA_HOT_POINT_DATA", data);
				DatabaseHelper.db.update("TABLE_MAG", values,
						"MAG_ID=?",
						new String[] { magInfo.getId() });
			} else {
				result = false;
				YokaLog.e(TAG, "添加杂志的热点信息失败");
			}
		} else {
			result = false;
			YokaLog.e(TAG, "添加杂志的热点信息失败");
		}
		return result;

	}

	/**
	 * 更新杂志页面电话信息
	 */
	public boolean insertTelData(MagInfo magInfo, String data) {
		boolean result = true;
		// Same rules as insertHotPointData: non-blank data and an existing row, or false.
		if (data != null && StringUtils.isNotBlank(data)) {
			if (magInfo != null && magInfo.getId() != null
					&& isExistMag(magInfo.getId())) {
				dbHelper.WritableDatabase();
				ContentValues values = new ContentValues();
				values.put("MAG_MEDIA_TEL_DATA", data);
				DatabaseHelper.db.update("TABLE_MAG", values,
						"MAG_ID=?",
						new String[] { magInfo.getId() });
			} else {
				result = false;
				YokaLog.e(TAG, "添加杂志页面电话信息失败");
			}
		} else {
			result = false;
			YokaLog.e(TAG, "添加杂志页面电话信息失败");
		}

		return result;
	}
	
	/**
	 * 更新杂志页面地图信息
	 */
	public boolean insertMapData(MagInfo magInfo, String data) {
		boolean result = true;
		// Same rules as insertHotPointData, writing the map column instead.
		if (data != null && StringUtils.isNotBlank(data)) {
			if (magInfo != null && magInfo.getId() != null
					&& isExistMag(magInfo.getId())) {
				dbHelper.WritableDatabase();
				ContentValues values = new ContentValues();
				values.put("MAG_MEDIA_MAP_DATA", data);
				DatabaseHelper.db.update("TABLE_MAG", values,
						"MAG_ID=?",
						new String[] { magInfo.getId() });
			} else {
				result = false;
				YokaLog.e(TAG, "添加杂志页面地图信息失败");
			}
		} else {
			result = false;
			YokaLog.e(TAG, "添加杂志页面地图信息失败");
		}
		return result;
	}
	
	/**
	 * 获取web数据
	 * 
	 * @param magId
	 *            杂志Id
	 */
	public String getWebData(String magId) {
		// Returns null when the id is null or has no row; the stored value is the hot-point
		// column.
		String webData = null;
		dbHelper.ReadableDatabase();
		if (magId != null) {
			Cursor cursor = DatabaseHelper.db.query("TABLE_MAG", null,
					"MAG_ID=?", new String[] { magId   },
					null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				webData = cursor.getString(cursor
						.getColumnIndex("MAG_MEDIA_HOT_POINT_DATA"));
				cursor.close();
			}
		}
		return webData;
	}

	/**
	 * 获取tel 数据
	 */
	public String getTelData(String magId) {
		// Null when the id is null or has no row.
		String telData = null;
		dbHelper.ReadableDatabase();
		if (magId != null) {
			Cursor cursor = DatabaseHelper.db.query("TABLE_MAG", null,
					"MAG_ID=?", new String[] { magId   },
					null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				telData = cursor.getString(cursor
						.getColumnIndex("MAG_MEDIA_TEL_DATA"));
				cursor.close();
			}
		}
		return telData;
	}
	
	public String getMapData(String magId) {
		// Null when the id is null or has no row, otherwise the stored map column.
		String mapData = null;
		dbHelper.ReadableDatabase();
		if (magId != null) {
			Cursor cursor = DatabaseHelper.db.query("TABLE_MAG", null,
					"MAG_ID=?", new String[] { magId   },
					null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				mapData = cursor.getString(cursor
						.getColumnIndex("MAG_MEDIA_MAP_DATA"));
				cursor.close();
			}
		}
		return mapData;
	}
	
	/**
	 * Returns false without writing when the magazine, its id or its row is missing.
	 */
	public boolean updatePageNum(MagInfo mag) {
		boolean result = true;
		dbHelper.WritableDatabase();
		if (mag != null && mag.getId() != null && isExistMag(mag.getId())) {
			ContentValues values = new ContentValues();
			values.put("MAG_NUM_PAGES", mag.getNumPage());
			DatabaseHelper.db.update("TABLE_MAG", values,
					"MAG_ID=?", new String[] { mag.getId()   });
		} else {
			result = false;
		}
		return result;
	}
	
	/**
	 * Same guard as updatePageNum; only MAG_PAGES_COUNT changes.
	 */
	public boolean updatePagesCount(MagInfo mag) {
		boolean result = true;
		dbHelper.WritableDatabase();
		if (mag != null && mag.getId() != null && isExistMag(mag.getId())) {
			ContentValues values = new ContentValues();
			values.put("MAG_PAGES_COUNT", mag.getPagesCount());
			DatabaseHelper.db.update("TABLE_MAG", values,
					"MAG_ID=?", new String[] { mag.getId()   });
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * Same guard as updatePageNum; only MAG_CLICK_STATE changes.
	 */
	public boolean updateButtonState(MagInfo mag) {
		boolean result = true;
		dbHelper.WritableDatabase();
		if (mag != null && mag.getId() != null && isExistMag(mag.getId())) {
			ContentValues values = new ContentValues();
			values.put("MAG_CLICK_STATE", mag.getClickState());
			DatabaseHelper.db.update("TABLE_MAG", values,
					"MAG_ID=?", new String[] { mag.getId()   });
		} else {
			result = false;
		}
		return result;
	}
	
	/**
	 * Unordered list of every row; the caller owns and must close the returned cursor.
	 */
	public Cursor selectAll() {
		dbHelper.ReadableDatabase();
		Cursor cursor = DatabaseHelper.db.query("TABLE_MAG", null, null,
				null, null, null, null);
		if (cursor == null)
			return null;
		else
			return cursor;
	}

	/**
	 * Skips rows whose MAG_NUM_PAGES is 0, so rows cleared by fakeDelete drop out; newest create
	 * time first.
	 */
	public Cursor selectLocal() {
		dbHelper.ReadableDatabase();
		Cursor cursor = DatabaseHelper.db.query("TABLE_MAG", null,
				"MAG_NUM_PAGES<>0", null, null, null,
				"MAG_CREATE_TIME DESC");
		if (cursor == null)
			return null;
		else
			return cursor;
	}
	
	/**
	 * Rows whose click state is 0; the caller closes the cursor.
	 */
	public Cursor selectDownloading() {
		dbHelper.ReadableDatabase();
		Cursor cursor = DatabaseHelper.db.query("TABLE_MAG", null,
				"MAG_CLICK_STATE=0", null, null, null, null);
		if (cursor == null)
			return null;
		else
			return cursor;
	}

	/**
	 * Rows whose click state is 2; the caller closes the cursor.
	 */
	public Cursor selectWaiting() {
		dbHelper.ReadableDatabase();
		Cursor cursor = DatabaseHelper.db.query("TABLE_MAG", null,
				"MAG_CLICK_STATE=2", null, null, null, null);
		if (cursor == null)
			return null;
		else
			return cursor;
	}

	public int getPagesCount(String magId) {
		int pagesCount = 0;
		dbHelper.ReadableDatabase();
		if (magId != null) {
			Cursor cursor = DatabaseHelper.db.query("TABLE_MAG", null,
					"MAG_ID=?", new String[] { magId   },
					null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				pagesCount = cursor.getInt(cursor
						.getColumnIndex("MAG_PAGES_COUNT"));
				cursor.close();
			}
		}
		return pagesCount;
	}

	public int getDownloadState(String magId) {

		// A missing id or row yields 0, the same number stored for rows that selectDownloading
		// matches, so 0 alone does not prove the row exists.
		int state = 0;
		dbHelper.ReadableDatabase();
		if (magId != null) {
			Cursor cursor = DatabaseHelper.db.query("TABLE_MAG", null,
					"MAG_ID=?", new String[] { magId   },
					null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				state = cursor.getInt(cursor
						.getColumnIndex("MAG_CLICK_STATE"));
				cursor.close();
			}
		}
		return state;
	}

	public int getTotalNumByMagId(String magId) {
		int totalNum = 0;
		dbHelper.ReadableDatabase();
		if (magId != null) {
			Cursor cursor = DatabaseHelper.db.query("TABLE_MAG", null,
					"MAG_ID=?", new String[] { magId   },
					null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				totalNum = cursor.getInt(cursor
						.getColumnIndex("MAG_NUM_PAGES"));
				cursor.close();
			}
		}
		return totalNum;
	}
	
	public String getTitleByMagId(String magId) {

		String title = null;
		dbHelper.ReadableDatabase();
		if (magId != null) {
			Cursor cursor = DatabaseHelper.db.query("TABLE_MAG", null,
					"MAG_ID=?", new String[] { magId   },
					null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				title = cursor.getString(cursor
						.getColumnIndex("MAG_TITLE"));
				cursor.close();
			}
		}
		return title;
	}

	/**
	 * Removes the row outright, unlike fakeDelete.
	 */
	public void delete(String magId) {
		dbHelper.WritableDatabase();
		DatabaseHelper.db.delete("TABLE_MAG", "MAG_ID=?",
				new String[] { magId   });
	}
	
	/**
	 * Keeps the row but zeroes both page columns and sets click state to -1, so selectLocal drops
	 * it and the visible queries show it only while MAG_HIDE is 1.
	 */
	public void fakeDelete(String magId) {
		dbHelper.WritableDatabase();
		ContentValues values = new ContentValues();
		values.put("MAG_PAGES_COUNT", 0);
		values.put("MAG_NUM_PAGES", 0);
		values.put("MAG_CLICK_STATE", -1);
		DatabaseHelper.db.update("TABLE_MAG", values, "MAG_ID=?", new String[] { magId   });
	}

	/**
	 * 查询所有杂志
	 */
	public Cursor selectAllBookMag() {
		dbHelper.ReadableDatabase();

		// Every row, newest create time first; also used by the bulk updates below to test for an
		// empty table and to walk ids.
		Cursor cursor = DatabaseHelper.db.query("TABLE_MAG", null, null,
				null, null, null, "MAG_CREATE_TIME DESC");

		return cursor;
	}

	/**
	 * 查询所有显示的杂志
	 */
	public Cursor selectAllVisibleBookMag() {
		dbHelper.ReadableDatabase();

		// A row is listed if MAG_HIDE is 1 or its click state is not -1, so a fake-deleted row
		// with MAG_HIDE 0 is the case this filter leaves out.
		Cursor cursor = DatabaseHelper.db.query("TABLE_MAG", null,
				"MAG_HIDE=1" + " OR "
						+ "MAG_CLICK_STATE<>-1", null, null,
				null, "MAG_CREATE_TIME DESC");
		return cursor;
	}
	
	/**
	 * 查询所有显示的杂志数量
	 */
	public int selectAllVisibleBookMagCount() {
		dbHelper.ReadableDatabase();
		// Same filter as selectAllVisibleBookMag; only the row count is kept and the cursor is
		// closed here.
		Cursor cursor = DatabaseHelper.db.query("TABLE_MAG", null,
				"MAG_HIDE=1" + " OR "
						+ "MAG_CLICK_STATE<>-1", null, null,
				null, "MAG_CREATE_TIME DESC");
       if(cursor!=null){
    	   int count = cursor.getCount();
    	   cursor.close();
    	   return count;
       }
       return 0;
	}

	/**
	 * 查询所有显示的杂志,指定size
	 */
	public Cursor selectAllVisibleBookMag(int size) {
		dbHelper.ReadableDatabase();

		// Same filter and order, with size passed as the SQL LIMIT, e.g. size 6 returns at most
		// the six newest visible rows.
		Cursor cursor = DatabaseHelper.db.query("TABLE_MAG", null,
				"MAG_HIDE=1" + " OR "
						+ "MAG_CLICK_STATE<>-1", null, null,
				null, "MAG_CREATE_TIME DESC",
				String.valueOf(size));
		return cursor;
	}

	/**
	 * 更新杂志库所有杂志显示隐藏字段
	 * 
	 * @param isVisiable
	 *            true visiable
	 */
	public boolean updateAllMagHideState(boolean isVisiable) {
		// An empty or unreadable table returns true before any transaction is opened.
		boolean isSuccess = true;
		Cursor cursor = selectAllBookMag();
		boolean isEmpty = cursor == null || cursor.getCount() < 1;
		if (cursor != null) {
			cursor.close();
		}
		if (isEmpty) {
			return isSuccess;
		}
		dbHelper.WritableDatabase();
		DatabaseHelper.db.beginTransaction();
		isSuccess = true;
		YokaLog.i(TAG, "update all maglist MAG_HIDE =0");
		ContentValues values = new ContentValues();
		// true writes 1 and false writes 0 to every row in one update statement.
		values.put("MAG_HIDE", isVisiable ? 1 : 0);
		int num = DatabaseHelper.db.update("TABLE_MAG", values, null,
				null);
		if (num < 0) {
			YokaLog.e(TAG, "update MAG_HIDE fail roll back");
			isSuccess = false;
		}

		// Without setTransactionSuccessful, endTransaction discards the update.
		if (isSuccess) {
			DatabaseHelper.db.setTransactionSuccessful();
		}

		DatabaseHelper.db.endTransaction();
		return isSuccess;
	}

	/**
	 * 更新杂志库所有杂志的创建时间
	 */
	public boolean updateAllMagCreateTimeConverse() {
		// An empty table returns true without a transaction; the cursor is closed on that path
		// too.
		boolean isSuccess = true;
		Cursor cursor = selectAllBookMag();
		if (cursor == null || cursor.getCount() < 1) {
			if (cursor != null) {
				cursor.close();
			}
			return isSuccess;
		}
		dbHelper.WritableDatabase();
		DatabaseHelper.db.beginTransaction();
		isSuccess = true;

		YokaLog.i(TAG, "upate all false mglist Converse");
		// Rows are visited newest create time first, and each gets its own CreateTimeUtil value,
		// called once per row.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			int column = cursor
					.getColumnIndex("MAG_ID");
			String magid = cursor.getString(column);

			ContentValues values = new ContentValues();
			values.put("MAG_CREATE_TIME", CreateTimeUtil.getAppCreateTimeAndAdd(mContext));
			int num = DatabaseHelper.db.update("TABLE_MAG", values,
					"MAG_ID=?",
					new String[] { magid   });
			// If any id matches no row, the loop stops and the transaction is left unmarked, so
			// endTransaction rolls back every time already written in this pass.
			if (num < 1) {
				YokaLog.e(TAG, "update vision roll back");
				isSuccess = false;
				break;
			}
			cursor.moveToNext();
		}
		cursor.close();
		if (isSuccess) {
			DatabaseHelper.db.setTransactionSuccessful();
		}
		DatabaseHelper.db.endTransaction();
		return isSuccess;
	}
	/**
	 * 将列表里没有杂志库中的杂志根据时间插入到数据库中
	 */
	public void insertMagazineInOld(List<MagInfo> maglist) {
		// Walks the list in order and inserts missing magazines only after the first one already
		// in the database; entries before that point, and the first existing entry itself, are
		// never inserted. Each missing entry gets a create time placed just below its list
		// predecessor's stored time. Example: A exists at 10000 and the next older row is at 8000;
		// missing B gets (10000+8000)/2 = 9000 and is inserted, then missing C, whose predecessor
		// B is now 9000, gets 8500.
		if (maglist != null&&maglist.size()>0) {
			int size = maglist.size();
			int count = 0;
			boolean exsit = false;
			for (int i = 0; i < size; i++) {
				MagInfo magazineInfo = maglist.get(i);
				String magid = magazineInfo.getId();
				// Once exsit becomes true it stays true for the rest of the list.
				if (!exsit) {
					exsit = isExistMag(magid);
				} else if (!isExistMag(magid)) {
					MagInfo pervious = maglist.get(i - 1);
					String perviousId = pervious.getId();
					long time = queryMagCreateTime(perviousId);
					// The predecessor has no row (for example its own insert did not persist), so
					// a fresh CreateTimeUtil time is used instead.
					if (time == -1) {
						YokaLog.e(TAG, "query error ! insert a magzine title=="
								+ magazineInfo.getTitle() + " 在最前面");
						magazineInfo
								.setCreateTime(CreateTimeUtil.getAppCreateTimeAndAdd(mContext));
					} else {
						long nexttime = queryNextMagCreateTime(time);
						// No row is older than the predecessor, so the new one goes one second
						// below it, e.g. 10000 becomes 9000.
						if (nexttime == -1) {
							YokaLog.i(TAG,
									"添加一本曾刊杂志****在最后****"
											+ magazineInfo.getTitle() + "***");
							magazineInfo.setCreateTime(time - 1 * 1000);
						} else {
							YokaLog.i(TAG,
									"添加一本曾刊杂志****在中间****"
											+ magazineInfo.getTitle() + "***在***"
											+ pervious.getTitle() + "****之后");
							magazineInfo.setCreateTime((time + nexttime) / 2);
						}
					}
					// The chosen time is not -1 on any of these paths, so
					// createMagazineContentValue keeps it, and the new row is written with
					// MAG_HIDE 1.
					insert(magazineInfo);
					count++;
				}
			}

			// The two "none" branches log the same message; only a run that found an existing
			// magazine and inserted at least one reports a count.
			if (exsit) {
				if (count > 0) {
					YokaLog.i(TAG, "****有" + count + "本增刊******");
				} else {
					YokaLog.i(TAG, "****无增刊******");
				}

			} else {
				YokaLog.i(TAG, "****无增刊******");
			}
		}

	}

	/**
	 * 返回createtime 前一条时间
	 */
	private long queryNextMagCreateTime(long createtime) {
		// Despite the name, returns the largest create time strictly below the given one, the row
		// just after it in newest-first order; -1 when there is none.
		long result = -1;
		dbHelper.ReadableDatabase();
		// createtime is a long concatenated into the where clause rather than bound as an
		// argument.
		Cursor cursor = DatabaseHelper.db.query("TABLE_MAG", null,
				"MAG_CREATE_TIME < " + createtime, null, null, null,
				"MAG_CREATE_TIME DESC");
		int column;
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			column = cursor.getColumnIndex("MAG_CREATE_TIME");
			long time = cursor.getLong(column);
			if (column != 0) {
				result = time;
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return result;
	}

	/**
	 * Closes the helper; the singleton itself stays in place.
	 */
	public void dbClose() {
		if (dbHelper != null)
			dbHelper.close();
	}

}
