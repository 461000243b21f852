/*
 * Resolves an image in three tiers keyed by its local file path: a soft-reference memory cache,
 * then the file on disk, then a background HTTP download. Only the download path is asynchronous.
 * When a fetch starts, imageDownload returns null, and the listener is the signal to call
 * imageDownload again, which then hits the cache. The in-flight set is keyed by URL while the
 * cache is keyed by path, and both maps are guarded by locking on themselves because AsyncTask
 * work runs off the UI thread.
 */
package com.calnelor.zuojia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * 异步图片加载：先查内存缓存，再读sd卡文件，都没有时在后台下载到sd卡，
 * 下载结束后通过 ImageDownloadListener 通知调用者重新取图。
 */
public class AsynImageLoader {

	private static final String TAG = "AsynImageLoader";

	/** 压缩读取时图片长边的上限 */
	private static final int MAX_SIDE = 800;

	/**
	 * In milliseconds; used for both the connect timeout and the socket read timeout.
	 */
	private static final int TIME_OUT = 10000;

	/** 以本地路径为键的内存缓存 */
	private final HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();

	/** 正在下载的图片地址，避免同一张图重复下载 */
	private final HashSet<String> downloading = new HashSet<String>();

	/** true 时按原图读取，false 时缩小读取 */
	private boolean bitmapNotCompress = false;

	public interface ImageDownloadListener {
		void downloadSuccess();

		void downloadFailed();
	}

	/**
	 * This only affects later decodes; bitmaps already in the cache keep the size they were
	 * decoded at.
	 */
	public void setBitmapNotCompress(boolean bitmapNotCompress) {
		this.bitmapNotCompress = bitmapNotCompress;
	}

	/**
	 * 取图片：内存或sd卡中已有时直接返回；否则开始后台下载并返回null，下载完成后回调listener。
	 *
	 * @param localPath 图片在sd卡上的保存路径
	 * @param url 图片的网络地址
	 */
	public Bitmap imageDownload(String localPath, String url, ImageDownloadListener listener) {
		// A null path has no cache key or file to write to, so nothing is looked up or downloaded.
		if (localPath == null) {
			return null;
		}
		Bitmap bitmap = getFromCache(localPath);
		if (bitmap != null) {
			return bitmap;
		}
		File file = new File(localPath);
		if (file.exists()) {
			// The decoded bitmap is cached under the same path, so the next call for it skips disk
			// I/O.
			bitmap = decodeFile(localPath);
			if (bitmap != null) {
				putToCache(localPath, bitmap);
				return bitmap;
			}
			// 文件无法解码，删掉后重新下载
			file.delete();
		}
		// Only http/https URLs start a fetch; any other value just yields null with no callback.
		if (url != null && URLUtil.isNetworkUrl(url)) {
			synchronized (downloading) {
				// A second request for a URL already in flight starts nothing, and its listener is
				// never called, so only the first caller is notified.
				if (!downloading.contains(url)) {
					downloading.add(url);
					new DownloadTask(localPath, url, listener).execute();
				}
			}
		}
		// Null means either "downloading, wait for the listener" or "cannot load"; the caller
		// cannot tell which from the return value.
		return null;
	}

	/**
	 * 清空内存缓存
	 */
	public void clearCache() {
		synchronized (cache) {
			cache.clear();
		}
	}

	/**
	 * 回收缓存中的全部图片并清空缓存，调用前应先把使用这些图片的View清掉
	 */
	public void forceClearCache() {
		// Recycling invalidates the bitmaps for every holder, unlike clearCache, which only drops
		// the references.
		synchronized (cache) {
			for (SoftReference<Bitmap> ref : cache.values()) {
				Bitmap bitmap = ref.get();
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
			cache.clear();
		}
	}

	private Bitmap getFromCache(String key) {
		synchronized (cache) {
			SoftReference<Bitmap> ref = cache.get(key);
			if (ref != null) {
				Bitmap bitmap = ref.get();
				if (bitmap != null && !bitmap.isRecycled()) {
					return bitmap;
				}
				// A soft reference cleared by the GC, or a recycled bitmap, is evicted so the
				// entry does not linger.
				cache.remove(key);
			}
		}
		return null;
	}

	private void putToCache(String key, Bitmap bitmap) {
		synchronized (cache) {
			cache.put(key, new SoftReference<Bitmap>(bitmap));
		}
	}

	/**
	 * Decodes in two passes: a bounds-only pass reads the size, then a real decode uses a
	 * power-of-two sample size that brings the longer side to 800 or less, in RGB_565, which takes
	 * 2 bytes per pixel. Example: a 3000x2000 image gives 3000, then 1500 (size 2), then 750 (size
	 * 4, at most 800), so it decodes at 750x500.
	 */
	private Bitmap decodeFile(String path) {
		try {
			if (bitmapNotCompress) {
				return BitmapFactory.decodeFile(path);
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int sampleSize = 1;
			while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
				sampleSize *= 2;
			}
			options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			return BitmapFactory.decodeFile(path, options);
		} catch (OutOfMemoryError e) {
			YokaLog.e(TAG, "decode OutOfMemoryError------>" + path);
			// On OutOfMemoryError the cache references are dropped to free memory, and null is
			// returned; the caller treats this like an undecodable file.
			clearCache();
			return null;
		}
	}

	/**
	 * 把图片下载到sd卡，先写临时文件，写完再改名，避免读到半截的图片
	 */
	private boolean downloadToFile(String url, String localPath) {
		// A new client is built per download and shut down in the outer finally, so no connection
		// state is shared between tasks.
		HttpClient httpClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), TIME_OUT);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), TIME_OUT);
		File file = new File(localPath);
		File tempFile = new File(localPath + ".tmp");
		try {
			HttpResponse response = httpClient.execute(new HttpGet(url));
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				YokaLog.e(TAG, "Error " + response.getStatusLine().getStatusCode()
						+ " while retrieving bitmap from " + url);
				return false;
			}
			HttpEntity entity = response.getEntity();
			if (entity == null) {
				return false;
			}
			// Missing parent folders are created before the temp file is opened; otherwise
			// FileOutputStream would throw and the download would fail.
			File dir = file.getParentFile();
			if (dir != null && !dir.exists()) {
				dir.mkdirs();
			}
			InputStream inputStream = entity.getContent();
			FileOutputStream outputStream = new FileOutputStream(tempFile);
			try {
				byte[] buffer = new byte[4096];
				int len;
				while ((len = inputStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, len);
				}
				outputStream.flush();
			} finally {
				outputStream.close();
				inputStream.close();
				entity.consumeContent();
			}
			// The rename makes the finished file appear all at once; if it fails, the method
			// returns false and the temp file is removed below.
			return tempFile.renameTo(file);
		} catch (Exception e) {
			YokaLog.e(TAG, "Error while retrieving bitmap from " + url + "------>" + e.getMessage());
			return false;
		} finally {
			// After a successful rename the temp file no longer exists, so this only cleans up
			// after errors or a failed rename.
			if (tempFile.exists()) {
				tempFile.delete();
			}
			httpClient.getConnectionManager().shutdown();
		}
	}

	private class DownloadTask extends AsyncTask<Void, Void, Boolean> {

		private String localPath;
		private String url;
		private ImageDownloadListener listener;

		DownloadTask(String localPath, String url, ImageDownloadListener listener) {
			this.localPath = localPath;
			this.url = url;
			this.listener = listener;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// This runs on a worker thread. The file is decoded here too so the bitmap is already
			// cached when the UI thread is notified.
			if (!downloadToFile(url, localPath)) {
				return false;
			}
			Bitmap bitmap = decodeFile(localPath);
			if (bitmap == null) {
				// 下载的内容不是图片，删掉以免反复解码
				new File(localPath).delete();
				return false;
			}
			putToCache(localPath, bitmap);
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// This runs on the UI thread. The URL is freed before the callback, so a retry made
			// from downloadFailed can start a new download.
			synchronized (downloading) {
				downloading.remove(url);
			}
			if (listener != null) {
				if (result) {
					listener.downloadSuccess();
				} else {
					listener.downloadFailed();
				}
			}
		}
	}
}
