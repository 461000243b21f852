/*
 * Records user actions as comma-separated lines in text files in a log folder on the SD card.
 * After 30 lines it rolls over to a new UUID-named file, and each file is registered through
 * LogDBUtil. The SharedPreferences file "YOKA_SP" holds the current file path, its line count and
 * an upload counter. On each rollover UploadTask joins the lines of every listed file except the
 * current one with "|" and posts them URL-encoded with the counter. On a non-null response it
 * deletes those files and their rows and increments the counter.
 */
package com.calnelor.zuojia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.calnelor.zuojia.constants.Directory;
import com.calnelor.zuojia.constants.InterfaceType;
import com.calnelor.zuojia.database.LogDBUtil;
import com.calnelor.zuojia.entities.LogEntity;
import com.calnelor.zuojia.network.Network;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.RandomAccessFile;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * 用户轨迹记录类
 * 
 * 
 */
public class Tracer {

	/** TAG */
	private static final String TAG = "Tracer";

	private static final String SHAREDPREFERENCES = "YOKA_SP";
	/**
	 * Preference key for the upload counter, which is sent as aId and incremented after each
	 * successful upload.
	 */
	private static final String LOG_AID = "a_id";
	private static final String FILE_PATH = "file_path";
	private static final String FILE_ROWS = "file_rows";
	private static final String FILE_SUFFIX = ".txt";
	private static final String COMMA = ",";
	private static final String VERTICAL_LINE = "|";
	/** 文件存储的访问权限"rw"---->读写 */
	private static final String ACCESS_FILE_PERMISSION = "rw";
	/** 此APP记录日志的文件夹 */
	private static final String LOG_FOLDER = Directory.MAGAZINES + File.separator
			+ "Logs";
	/** 设置2011年2月1日为记录轨迹的时间点 */
	private static final Calendar CALENDAR = Calendar.getInstance();
	/**
	 * Lines per log file before a new file is started.
	 */
	private static final int ROWS = 30;
	private Context context;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private static final String A_ID = "aId";
	private static final String A_LOG = "aLog";
	/**
	 * One map is reused by every UploadTask; each run overwrites aId and aLog.
	 */
	private HashMap<String, String> parameters;
	static {
		// The epoch is taken in the default time zone, and constructLog measures timestamps in
		// seconds from it.
		CALENDAR.set(Calendar.YEAR, 2011);
		// Milliseconds are left at their current value, so the epoch varies by up to one second.
		CALENDAR.set(Calendar.MONTH, Calendar.FEBRUARY);
		CALENDAR.set(Calendar.DAY_OF_MONTH, 1);
		CALENDAR.set(Calendar.HOUR_OF_DAY, 0);
		CALENDAR.set(Calendar.MINUTE, 0);
		CALENDAR.set(Calendar.SECOND, 0);
	}

	public Tracer(Context context) {
		this.context = context;
		sp = this.context.getSharedPreferences(SHAREDPREFERENCES,
				Context.MODE_PRIVATE);
		// A single editor is kept and reused for every commit in this class.
		editor = sp.edit();
		parameters = new HashMap<String, String>();
	}

	/**
	 * [记录用户的活动，此函数只用传入活动的编号和活动的具体参数即可，其余都有该方法自己判断和处理]
	 * 
	 * @param actionID
	 *            [活动编号]
	 * 
	 * @param parameters
	 *            [具体活动的参数]void
	 */
	public synchronized void trace(String actionID, String... parameters) {
		/** 判断当前sdcard是否可用,只有在sdcard可用的前提下才进行文件读取操作 */
		if (SdCardUtil.exists()) {
			// The result of mkdirs is not checked. If the folder cannot be made, writeFile catches
			// and logs the failure.
			File file = new File(LOG_FOLDER);
			if (!file.exists()) {
				file.mkdirs();
			}
			// Example: trace("0001", "a") at 90 seconds past the epoch produces "0001,90,a".
			String content = constructLog(actionID, parameters);
			recordLog(content);
		} else {

			YokaLog.d(TAG, "当前sdcard不可用无法记录日志");
		}
	}

	/**
	 * [将内容记录到日志文件里]
	 * 
	 * @param content
	 *            [该content由actionID、时间戳和parameters组合而成
	 * 例如actionID="0001"故事活动，parameters
	 *                = "背景介绍","2317","uuid" content就是"0001,时间戳,背景介绍,2317,uuid"]void
	 */
	private synchronized void recordLog(String content) {
		/** 日志文件存储路径为空，第一次记录数据 */
		if (!sp.contains(FILE_PATH)) {
			// On the very first record, a new file is created with a row count of 1 and registered
			// in the database.
			String filePath = constructLogFilePath();
			writeFile(filePath, content);
			editor.putString(FILE_PATH, filePath).commit();
			editor.putInt(FILE_ROWS, 1).commit();
			LogEntity logEntity = new LogEntity(filePath, 0);
			LogDBUtil.getInstance(context).insert(logEntity);
			YokaLog.d(TAG, "第一次记录日志文件");
		} else {
			String filePath = sp.getString(FILE_PATH, null);
			int fileRows = sp.getInt(FILE_ROWS, 0);
			YokaLog.d(TAG, "当前写入的文件------>" + filePath);
			YokaLog.d(TAG, "当前写入的行数------>" + fileRows);
			if (fileRows == ROWS) {
				/** 写入文件的总日志条数满30条，从新创建一个日志文件进行日志数据记录操作 */
				String newFilePath = constructLogFilePath();
				writeFile(newFilePath, content);
				editor.putString(FILE_PATH, newFilePath).commit();
				editor.putInt(FILE_ROWS, 1).commit();
				LogEntity logEntity = new LogEntity(newFilePath, 0);
				// The upload starts only after FILE_PATH points to the new file, so the file just
				// filled is included and the new one is skipped.
				LogDBUtil.getInstance(context).insert(logEntity);
				/** 新建日志文件时将数据库里的日志文件记录上传至服务器 */
				new UploadTask().execute();
			} else {
				/** 日志文件未满直接写入日志文件 */
				writeFile(filePath, content);
				// The count grows even if writeFile failed, because writeFile only logs its
				// errors.
				editor.putInt(FILE_ROWS, fileRows + 1).commit();
			}
		}
	}

	private class UploadTask extends
			AsyncTask<Void, Void, ArrayList<LogEntity>> {

		@Override
		protected ArrayList<LogEntity> doInBackground(Void... params) {
			ArrayList<LogEntity> failedLogList = LogDBUtil.getInstance(context)
					.selectAllFailedLogs();
			/** 没有日志文件记录时，不做上传处理 */
			if (failedLogList == null || failedLogList.size() == 0) {
				return null;
			}
			StringBuffer temp = new StringBuffer();
			/** 正在写入的日志文件(当前最新的) */
			String tempFilePath = sp.getString(FILE_PATH, null);
			for (LogEntity logEntity : failedLogList) {
				String filePath = logEntity.getFilePath();
				YokaLog.d(TAG, "读取出来的文件------>" + filePath);
				if (!(filePath.equalsIgnoreCase(tempFilePath))) {
					// readFile returns null on error. isNotBlank skips both null and blank
					// content.
					String content = readFile(filePath);
					YokaLog.d(TAG, "每个文件读取的内容为------>" + content);
					if (StringUtils.isNotBlank(content)) {
						temp.append(content);
					}
				}
			}
			String record = temp.toString();
			/** 没有可上传的内容 */
			if (record.lastIndexOf(VERTICAL_LINE) < 0) {
				return null;
			}
			// Only the trailing separator is removed, so "a|b|" becomes "a|b".
			record = record.substring(0, record.lastIndexOf(VERTICAL_LINE));
			YokaLog.d(TAG, "准备上传的内容------>" + record);
			int aID = sp.getInt(LOG_AID, 0);
			parameters.put(A_ID, String.valueOf(aID));
			try {
				parameters.put(A_LOG, URLEncoder.encode(record, "UTF-8"));
			} catch (Exception e) {
				YokaLog.d(TAG, "编码上传内容抛异常不进行文件上传");
				return null;
			}
			String responseStr = Network.getInstance().requestByPostMethod(
					context, parameters, null, InterfaceType.UPLOAD_LOG);
			YokaLog.d(TAG, "上传返回数据------>" + responseStr);
			// Any non-null response counts as success. On null, the files and their rows stay and
			// are retried at the next rollover.
			if (responseStr == null) {
				failedLogList = null;
			}
			return failedLogList;
		}

		@Override
		protected void onPostExecute(ArrayList<LogEntity> results) {
			super.onPostExecute(results);
			if (results != null) {
				// The current path is read again here, since it may have changed while
				// doInBackground ran.
				String tempFilePath = sp.getString(FILE_PATH, null);
				for (LogEntity logEntity : results) {
					String filePath = logEntity.getFilePath();
					if (!(filePath.equalsIgnoreCase(tempFilePath))) {
						File file = new File(filePath);
						// The database row is deleted only when the file exists, so a row whose
						// file is missing stays listed.
						if (file.exists()) {
							/** 上传成功后删除记录日志文件 */
							file.delete();
							YokaLog.d(TAG, filePath + "内容上传成功本地" + filePath
									+ "文件已删除");
							/** 上传成功后删除数据库里日志文件记录 */
							LogDBUtil.getInstance(context).delete(filePath);
							YokaLog.d(TAG, filePath + "内容上传成功数据库" + filePath
									+ "记录已删除");
						}
					}
				}
				/** 上传成功之后记录文件上传次数 */
				int aID = sp.getInt(LOG_AID, 0);
				// The counter grows once per successful upload, however many files it covered.
				editor.putInt(LOG_AID, aID + 1).commit();
			} else {
				YokaLog.d(TAG, "日志上传失败");
			}
		}

	}

	/**
	 * [将content内容写入filePath文件中] void
	 */
	private synchronized void writeFile(String filePath, String content) {
		YokaLog.d(TAG, "当前写入的内容------>" + content);
		try {
			// Mode "rw" creates the file if absent. Seeking to the length appends, and each record
			// gets a CRLF.
			RandomAccessFile raf = new RandomAccessFile(filePath,
					ACCESS_FILE_PERMISSION);
			long fileLength = raf.length();
			raf.seek(fileLength);
			raf.write(content.getBytes());
			raf.writeBytes("\r\n");
			raf.close();
		} catch (Exception e) {
			YokaLog.d(TAG, "写入" + filePath + "日志出现异常");
		}
	}

	/**
	 * [读取filePath文件中的内容，每行之后以"|"连接]
	 * 
	 * @param filePath
	 * @return String
	 */
	private synchronized String readFile(String filePath) {
		StringBuffer temp = new StringBuffer();
		try {
			FileReader fr = new FileReader(filePath);
			BufferedReader br = new BufferedReader(fr);
			String content;
			// readLine drops line endings, and "|" is added after each line.
			// "0001,5,a\r\n0002,6\r\n" becomes "0001,5,a|0002,6|".
			while ((content = br.readLine()) != null) {
				temp.append(content);
				temp.append(VERTICAL_LINE);
			}
			br.close();
			fr.close();
		} catch (Exception e) {
			YokaLog.d(TAG, "读取" + filePath + "文件出现异常");
			return null;
		}
		return temp.toString();
	}

	/**
	 * [由actionID、时间戳(秒)和参数构造一条以逗号分隔的日志]
	 * 
	 * @param actionID
	 *            活动编号
	 * @param parameters
	 * @return String
	 */
	private synchronized String constructLog(String actionID,
			String... parameters) {
		long time = CALENDAR.getTimeInMillis();
		// Milliseconds since the fixed epoch. It is divided by 1000 below, so 90,500 ms becomes
		// 90.
		long timestamp = System.currentTimeMillis() - time;
		StringBuffer temp = new StringBuffer();
		temp.append(actionID);
		temp.append(COMMA);
		temp.append(timestamp / 1000);
		int length = parameters.length;
		// With no parameters the record is just "actionID,seconds", with no trailing comma.
		if (length > 0) {
			temp.append(COMMA);
			for (int i = 0; i < length; i++) {
				temp.append(parameters[i]);
				if (i != (length - 1)) {
					temp.append(COMMA);
				}
			}
		}
		return temp.toString();
	}

	/**
	 * [构造日志文件的路径]
	 * 
	 * @return String
	 */
	private synchronized String constructLogFilePath() {
		StringBuffer temp = new StringBuffer();
		temp.append(LOG_FOLDER);
		temp.append(File.separator);
		// Each new file gets a UUID name with a .txt suffix inside LOG_FOLDER.
		temp.append(UUIDUtil.generateUUID());
		temp.append(FILE_SUFFIX);
		return temp.toString();
	}

}
