/*
 * Stores byte blobs as files named by key inside a subfolder of the app cache directory. It also
 * converts friend arrays to and from a JSON string so they can be kept that way. One instance is
 * built from the first context passed to getInstance, and contexts passed later are ignored. If
 * the subfolder cannot be created, mCacheDir is null: save and remove then do nothing and getCache
 * returns null.
 */
package com.meltavex.mobile.rmsdk.component.share.utils;

import android.content.Context;

import com.meltavex.mobile.rmsdk.friends.GetFriendsResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缓存管理 单例类
 * 
 */
public class CacheManager {

	/**
	 * 缓存文件夹名
	 */
	private static final String RENREN_CACHE_DIR = "renren_cache";
	
	/**
	 * 好友名字
	 */
	private static final String FRIEND_KEY_NAME = "friend_name";
	
	/**
	 * 好友UID
	 */
	private static final String FRIEND_KEY_UID = "friend_uid";
	
	/**
	 * 好友头像URL
	 */
	private static final String FRIEND_KEY_HEAD_URL = "friend_head_url";
	
	/**
	 * 用于从控件资源中取值得 Context值
	 */
	private Context mContext;
	
	/**
	 * 缓存文件夹
	 */
	private File mCacheDir;
	
	/**
	 * 单例
	 */
	private static CacheManager mInstance;

	private CacheManager(Context context){
		mContext = context;
		File parentPath = mContext.getCacheDir();
		mCacheDir = new File(parentPath.getAbsoluteFile() + "/" + RENREN_CACHE_DIR);
		// An existing folder is reused; only a failed mkdir clears mCacheDir.
		if(!mCacheDir.exists()){
			boolean makeResult = mCacheDir.mkdir();
			if(!makeResult){
				mCacheDir = null;
			}
		}
	}

	/**
	 * 获取单例实例
	 * 
	 * 获取 缓存管理 的单例
	 * 
	 * @param context
	 * @return
	 */
	public static CacheManager getInstance(Context context){
		if(null == mInstance){
			mInstance = new CacheManager(context);
		}
		return mInstance;
	}

	/**
	 * 保存缓存
	 * 
	 * 保存缓存
	 * 
	 * @param key key值
	 * @param value value值
	 */
	public void saveCache(String key, byte[] value){
		if(null != mCacheDir){
			File file = new File(mCacheDir.getAbsolutePath() + "/" + key);
			try{
				// createNewFile returns false for an existing file, and the stream then writes
				// from the start, so saving a key again replaces its old bytes.
				file.createNewFile();
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(value);
				CacheManager.closeQuietly(fos);
			}catch(FileNotFoundException e){
				e.printStackTrace();
			}catch (IOException e) {
				
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 删除缓存
	 * 
	 */
	public void removeCache(String key){
		if(null != mCacheDir){
			File file = new File(mCacheDir.getAbsolutePath() + "/" + key);
			if(file.exists()){
				file.delete();
			}
		}
	}
	
	/**
	 * 获取缓存
	 * 
	 */
	public byte[] getCache(String key){
		// Stays null when the folder or file is missing or reading throws; both exceptions are
		// swallowed.
		byte[] bytes = null;
		if(null != mCacheDir){
			File file = new File(mCacheDir.getAbsolutePath() + "/" + key);
			if(file.exists()){
				try{
					FileInputStream fis = new FileInputStream(file);
					// toByteArray closes the stream itself.
					bytes = CacheManager.toByteArray(fis);
				}catch(FileNotFoundException e){
				}catch(Exception e){
				}
			}
		}
		return bytes;
	}
	
	/**
	 * 缓存好友数据数组
	 * 
	 * @param datas   好友数据
	 */
	public String serializeFriends(GetFriendsResponse.FriendItem[] datas){
		// Each friend becomes an object with head URL, name and uid. A friend whose put throws is
		// left out, and an empty input yields "[]".
		JSONArray array = new JSONArray();
		for(GetFriendsResponse.FriendItem data : datas){
			JSONObject obj = new JSONObject();
			try{
				obj.put(FRIEND_KEY_HEAD_URL, data.getHeadUrl());
				obj.put(FRIEND_KEY_NAME, data.getUserName());
				obj.put(FRIEND_KEY_UID, data.getUserId());
				array.put(obj);
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return array.toString();
	}
	
	/**
	 * 反序列化好友数据数组
	 * 
	 * @param stringData   序列化的好友数据
	 */
	public GetFriendsResponse.FriendItem[] deserializeFriends(String stringData){
		try{
			JSONArray array = new JSONArray(stringData);
			if(null != array){
				GetFriendsResponse.FriendItem[] items = new GetFriendsResponse.FriendItem[array.length()];
				for(int i = 0;i < array.length();i++){
					JSONObject obj = array.getJSONObject(i);
					String headUrl = obj.optString(FRIEND_KEY_HEAD_URL);
					String userName = obj.optString(FRIEND_KEY_NAME);
					// The uid is read as a long and narrowed to int. A missing key gives 0, and
					// missing strings give "".
					int uid = (int)obj.optLong(FRIEND_KEY_UID);
					items[i] = new GetFriendsResponse.FriendItem(uid, userName, headUrl, 
							1, 1, null, null, null);
				}
				return items;
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		// Reached when parsing throws JSONException, for example when the string is not a JSON
		// array or an element is not an object.
		return null;
	}
	
	/**
	 * 关闭输入流
	 * 
	 * @param is 输入流
	 */
	public static void closeQuietly(InputStream is) {
		if(null != is){
			try {
				is.close();
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 关闭输出流
	 * 
	 * @param os 输出流
	 */
	public static void closeQuietly(OutputStream os) {
		if(null != os){
			try {
				os.close();
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 把输入流转化为字节数组
	 * 
	 * 转化输入流为字节数组
	 * 
	 * @param input 输入流
	 */
	public static byte[] toByteArray(InputStream input) throws Exception {
		// Returns null for a null stream; otherwise reads in 100 KB chunks until read returns -1.
		// The finally block closes both streams even if a read throws, so the input cannot be
		// reused afterwards.
		byte[] resultArray = null;

		if (input != null) {
			ByteArrayOutputStream output = null;
			try {
				output = new ByteArrayOutputStream();
				byte[] buffer = new byte[100 * 1024];
				int n = 0;
				while (-1 != (n = input.read(buffer))) {
					output.write(buffer, 0, n);
				}
				resultArray = output.toByteArray();
			} finally {
				CacheManager.closeQuietly(input);
				CacheManager.closeQuietly(output);
			}

		}
		return resultArray;
	}
	
}
