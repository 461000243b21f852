/*
 * Loads thumbnail bitmaps for list rows through three tiers: a memory cache, the magazine folder
 * on external storage, then an HTTP download. imLoadding checks the caches, then runs at most four
 * FindSdCardTask instances at once and queues the rest. A task that finds no file calls
 * forceDownload, which starts a BitmapDownloaderTask. That task caches its result and hands it to
 * SaveImagetAsyncTask to write back to storage. The hard cache, wait queue and task map belong to
 * each instance, while the soft cache is static; both caches are emptied 20 s after the last load
 * request.
 */
package com.calnelor.zuojia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.constants.Directory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 图片加载类，为了解决由于图片的加载导致的UI出现卡顿现象
 */
public class ImageLoader {

	private static final String TAG = "ImageLoader";

	/**
	 * 设置软引用资源池
	 */
	private final static ConcurrentHashMap<String, SoftReference<Bitmap>> sSoftBitmapCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(
			5);
	/**
	 * Directory 读取sdcard的路径
	 */
	private static String sdDir = Environment.getExternalStorageDirectory()
			.toString();
	/**
	 * 第一级缓存层中资源个数
	 */
	private static final int HARD_CACHE_CAPACITY = 10;
	/**
	 * 每过20s定时清理一次缓存
	 */
	private static final int DELAY_BEFORE_PURGE = 20 * 1000;
	/**
	 * Map结构，当任务开始时，将Task加入到Map里面，当Task结束时，将该Task在Map中移除；
	 */
	private HashMap<String, FindSdCardTask> myMap = new HashMap<String, FindSdCardTask>();
	/**
	 * 当新的Task任务时，首先判断map里面的Task个数是否达到4个，如果没有达到，则
	 * 在map里面保存该Task 并且启动该Task；否则，将task信息以queue的形式保存，在有Task
	 * 完成之后从myWaitQueue里面再取出来，放到Map里面，并且启动该Task；MyStruct定义task的参数；
	 */
	private Queue<MyStruct> myWaitQueue = new ConcurrentLinkedQueue<MyStruct>();
	/**
	 * 第一级缓存层，用来缓存图片，使用LinkedHashMap来实现，并通过LRU(least recently used)
	 * 算法向第二层发送清理(移除)缓存，如果图片在第一层被释放掉，图片就会被移动到软引用缓存当中
	 */
	private final HashMap<String, Bitmap> sHardBitmapCache = new LinkedHashMap<String, Bitmap>(
			5, 0.75f, true) {

		// Runs after every put; with access order on, the eldest entry is the least recently used
		// one. When an eleventh bitmap arrives, the eldest moves into the static soft cache
		// instead of being dropped, so it can still be returned until the garbage collector
		// reclaims it.
		@Override
		protected boolean removeEldestEntry(
				Map.Entry<String, Bitmap> eldest) {
			if (size() > HARD_CACHE_CAPACITY) {
				sSoftBitmapCache.put(eldest.getKey(),
						new SoftReference<Bitmap>(eldest.getValue()));
				return true;
			} else
				return false;
		}
	};

	/**
	 * 系统handler，完成定时清理任务
	 */
	private final Handler purgeHandler = new Handler();
	/**
	 * 执行清理缓存的任务
	 */
	private final Runnable purger = new Runnable() {
		// Posted by resetPurgeTimer on the handler's thread; it empties both caches, not just the
		// soft one.
		public void run() {
			YokaLog.d(TAG, "------> clearCache");
			clearCache();
		}
	};

	/**
	 * Used only to load the placeholder drawable in DownloadedDrawable.
	 */
	private Context context;

	public ImageLoader(Context context) {
		this.context = context;
	}

	/**
	 * 核心方法，实现了图片的从内存--->SDcard--->网络三级加载；
	 * 
	 * @param imageId
	 *            杂志内每个图片的英文名;
	 * @param magId
	 *            杂志的编号
	 * @param imageView
	 *            图片覆盖的View，允许为null
	 * @param position
	 *            在listView的位置
	 */
	public void imLoadding(final String imageId, final String magId,
			final ImageView imageView, final int position) {
		// A null view makes the call do nothing. The position tag lets the tasks check later that
		// a recycled row still wants this image.
		if (imageView != null) {
			imageView.setTag(position);
			// 重新设置清理缓存的时间
			resetPurgeTimer();
			// The cache key is the image id followed by the magazine id, for example cover and 12
			// give cover12; the tasks store under the same key.
			Bitmap bitmap = getBitmapFromCache(imageId + magId);
			if (bitmap == null) {
				// At most four storage lookups run at once; the map is keyed by magazine id, and
				// each finishing task removes its own key.
				if (myMap.size() < 4) {
					// 获取任务
					FindSdCardTask task = new FindSdCardTask(imageView, position);
					// 将任务增加至Map中，表示有一个任务
					myMap.put(magId, task);
					task.setSdcardImageListener(new SdcardImageListener() {

						// 当sdCard中该图片不存在时执行的回调函数
						@Override
						public void isNotExist() {
							YokaLog.w(TAG, "image doesnot extist for sdcard");
							forceDownload(imageId, magId, imageView,
									position);
						}
					});
					task.execute(imageId, magId);
				} else {
					// Over the limit the request waits; offering and then trimming keeps at most
					// six waiting requests, so a seventh entry evicts the oldest queued one.
					MyStruct ms = new MyStruct();
					ms.imageId = imageId;
					ms.imageView = imageView;
					ms.magId = magId;
					ms.position = position;
					myWaitQueue.offer(ms);
					if (myWaitQueue.size() > 6) {
						myWaitQueue.remove();
					}
				}
			} else {
				imageView.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * 获得SD卡中的图片
	 * 
	 * @param img
	 *            图片的英文名
	 * @param magId
	 *            杂志的编号
	 * @return 以Bitmap形式返回该图
	 */
	private synchronized Bitmap getImageForSdCard(String img, String magId) {
		// Reads MAGAZINES/magId/img.jpg, the same path SaveImagetAsyncTask writes, and asks
		// BitmapUtil for a version fitted to 150 by 150. It returns null when the file is absent
		// or decoding gives nothing, and that null starts the download path.
		String picUrl = Directory.MAGAZINES + "/" + magId + "/" + img
				+ ".jpg";
		
		File f = new File(picUrl);
		Bitmap bimap = null;
		if (f.exists()) {
			bimap = BitmapUtil.getBitmapAutoFitByPathForNormal(f, 150, 150);
			if (bimap != null) {
				YokaLog.d(TAG, "Small Bitmap (width,heigh) =>"
								+ bimap.getWidth() + "," + bimap.getHeight());
			}
		}
		return bimap;
	}

	/**
	 * 当SD卡中没有该图的时候，启动线程下载图片并显示
	 * 
	 * @param imageId
	 *            图片名字
	 * @param magId
	 *            杂志的id
	 * @param imageView
	 * @param position
	 *            在listView的位置
	 */
	private void forceDownload(final String imageId, final String magId,
			final ImageView imageView, int position) {

		// With either id null no URL can be built, so the view is cleared and no task starts.
		if (magId == null || imageId == null) {
			imageView.setImageDrawable(null);
			return;
		}
		String url = buildImgUrl(magId, imageId);
		// The view gets a placeholder that references the new task; later calls and the task's own
		// completion use it to learn which task owns the view.
		if (cancelPotentialDownload(url, imageView)) {
			BitmapDownloaderTask task = new BitmapDownloaderTask(imageView,
					imageId);
			DownloadedDrawable downloadedDrawable = new DownloadedDrawable(task);
			imageView.setImageDrawable(downloadedDrawable);
			imageView.setMinimumHeight(156);
			task.execute(url, magId);

		}
	}

	private String buildImgUrl(String magId, String imageId) {
		return "http://images.example/iphonefashion/"
				+ magId + "/images/" + imageId + ".jpg";
	}

	/**
	 * Returns false only when the view already has a download for this exact URL, so a duplicate
	 * is not started. A task for another URL is cancelled if running. Its url field is set in
	 * doInBackground, so a task not yet started has a null url and counts as different.
	 */
	private static boolean cancelPotentialDownload(String url,
			ImageView imageView) {
		BitmapDownloaderTask bitmapDownloaderTask = getBitmapDownloaderTask(imageView);
		if (bitmapDownloaderTask != null) {
			String bitmapUrl = bitmapDownloaderTask.url;
			if ((bitmapUrl == null) || (!bitmapUrl.equals(url))) {
				Status status = bitmapDownloaderTask.getStatus();
				if (status == Status.RUNNING) {
					bitmapDownloaderTask.cancel(true);
				}
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Finds the task through the view's current drawable; any drawable other than a
	 * DownloadedDrawable, such as a finished bitmap, yields null.
	 */
	private static BitmapDownloaderTask getBitmapDownloaderTask(
			ImageView imageView) {
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			if (drawable instanceof DownloadedDrawable) {
				DownloadedDrawable downloadedDrawable = (DownloadedDrawable) drawable;
				return downloadedDrawable.getBitmapDownloaderTask();
			}
		}
		return null;
	}

	class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> {
		private final WeakReference<ImageView> imageViewReference;
		private String url;
		private String magId;
		private String imageId;

		/**
		 * The view is held weakly so a pending download does not keep a discarded row alive.
		 */
		public BitmapDownloaderTask(ImageView imageView, String imageId) {
			imageViewReference = new WeakReference<ImageView>(imageView);
			this.imageId = imageId;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			url = params[0];
			magId = params[1];
			return downloadBitmap(url);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// A cancelled task neither caches nor saves its bitmap.
			if (isCancelled()) {
				bitmap = null;
			}
			if (bitmap != null) {
				// Successful downloads go to the memory cache and are written to storage, so the
				// next lookup finds them there.
				addBitmapToCache(imageId + magId, bitmap);

				SaveImagetAsyncTask saveImagetAsyncTask = new SaveImagetAsyncTask(
						imageId, magId);
				saveImagetAsyncTask.execute(bitmap);
			}
			if (imageViewReference != null) {
				ImageView imageView = imageViewReference.get();
				BitmapDownloaderTask bitmapDownloaderTask = getBitmapDownloaderTask(imageView);
				// The view is updated only if its drawable still points at this task; once a newer
				// forceDownload replaces the placeholder, this result is not shown. A null bitmap
				// shows the default image.
				if (this == bitmapDownloaderTask) {
					if (bitmap == null) {
						imageView.setImageResource(R.drawable.load_default);
					} else {
						imageView.setImageBitmap(bitmap);
					}
				}
			}
		}

	}

	class DownloadedDrawable extends BitmapDrawable {
		private final WeakReference<BitmapDownloaderTask> bitmapDownloaderTaskReference;

		public DownloadedDrawable(BitmapDownloaderTask bitmapDownloaderTask) {
			// Shows the load_default bitmap while the task runs; the task is held weakly so the
			// drawable does not keep it alive.
			super(
					((BitmapDrawable) context.getResources()
							.getDrawable(R.drawable.load_default)).getBitmap());
			bitmapDownloaderTaskReference = new WeakReference<BitmapDownloaderTask>(
					bitmapDownloaderTask);
		}

		public BitmapDownloaderTask getBitmapDownloaderTask() {
			return bitmapDownloaderTaskReference.get();
		}

	}

	/**
	 * Performs a blocking GET with a fresh client, so it has to run off the UI thread, as
	 * doInBackground does. A non-200 status, a missing entity or an exception yields null.
	 */
	Bitmap downloadBitmap(String url) {
		final HttpClient client = new DefaultHttpClient();
		final HttpGet getRequest = new HttpGet(url);

		try {
			HttpResponse response = client.execute(getRequest);
			final int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK) {
				YokaLog.e(TAG, "Error " + statusCode
						+ " while retrieving bitmap from " + url);
				return null;
			}
			final HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream inputStream = null;
				try {
					inputStream = entity.getContent();
					return BitmapFactory
							.decodeStream(new BitmapUtil.FlushedInputStream(
									inputStream));
				} catch (OutOfMemoryError e) {
					YokaLog.e(TAG, e.toString());
					clearCache();
					try {
						BitmapFactory
								.decodeStream(new BitmapUtil.FlushedInputStream(
										inputStream));
					} catch (OutOfMemoryError oe) {
						oe.printStackTrace();
					}
				} finally {
					// The stream is closed and the entity consumed whether decoding succeeded or
					// not.
					if (inputStream != null) {
						inputStream.close();
					}
					entity.consumeContent();
				}
			}
		} catch (IOException e) {
			getRequest.abort();
			YokaLog.e(TAG, "I/O error while retrieving bitmap from " + url, e);
		} catch (IllegalStateException e) {
			getRequest.abort();
			YokaLog.e(TAG, "Incorrect URL: " + url);
		} catch (Exception e) {
			getRequest.abort();
			YokaLog.e(TAG, "Error while retrieving bitmap from " + url, e);
		}
		return null;
	}

	/**
	 * Holds the arguments of a queued imLoadding call until a task slot frees up.
	 */
	private class MyStruct {
		String imageId;
		String magId;
		ImageView imageView;
		int position;
	}

	class FindSdCardTask extends AsyncTask<String, Void, Bitmap> {
		private final WeakReference<ImageView> imageViewReference;
		private int position;
		private SdcardImageListener sdcardImageListener;
		private String imageId;
		private String magId;

		protected void setSdcardImageListener(
				SdcardImageListener sdImageListener) {
			sdcardImageListener = sdImageListener;
		}

		/**
		 * Unlike the download task, this one compares the row position tag, not a drawable, to
		 * detect view recycling.
		 */
		public FindSdCardTask(ImageView imageView, int position) {
			imageViewReference = new WeakReference<ImageView>(imageView);
			this.position = position;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			imageId = params[0];
			magId = params[1];
			// Runs on a worker thread; getImageForSdCard is synchronized, so storage lookups run
			// one at a time.
			Bitmap bm = getImageForSdCard(imageId, magId);
			YokaLog.d(TAG, "doInBackground" + bm);

			if (bm == null) {
				YokaLog.d(TAG, "doInBackground");
				return null;
			}
			return bm;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {

			if (bitmap != null) {
				YokaLog.d(TAG, "onPostExecute");
				addBitmapToCache(imageId + magId, bitmap);
				if (imageViewReference != null) {
					ImageView imageView = imageViewReference.get();
					// The tag was set to the position in imLoadding; a mismatch means the row now
					// shows another item, so the bitmap stays cached but is not displayed.
					Integer pos = (Integer) imageView.getTag();
					YokaLog.d(TAG, "Image getTag() position => "
									+ pos + "--getView position => " + position);
					if (pos != null && position == pos) {
						imageView.setImageBitmap(bitmap);
					}
				}
			} else {
				// No file on storage: the listener set when the task was created starts the
				// network download.
				sdcardImageListener.isNotExist();
			}

			// Frees this task's slot before the queue is checked, so a waiting request can start
			// in its place.
			if (myMap.get(magId) != null) {
				myMap.remove(magId);
			}

			// Each finished task starts one queued request at most. The queued values are copied
			// into this task's own fields, which the new listener reads if it falls back to
			// forceDownload.
			if (myWaitQueue.size() != 0 && myMap.size() < 4) {
				MyStruct ms = myWaitQueue.poll();
				imageId = ms.imageId;
				magId = ms.magId;
				final ImageView imageView = ms.imageView;
				position = ms.position;

				FindSdCardTask task = new FindSdCardTask(imageView, position);
				myMap.put(magId, task);

				task.setSdcardImageListener(new SdcardImageListener() {

					@Override
					public void isNotExist() {
						YokaLog.w(TAG, "image doesnot extist for sdcard");
						forceDownload(imageId, magId, imageView, position);
					}
				});
				task.execute(imageId, magId);
			}
		}

	}

	/**
	 * Both cache methods lock the hard cache, since a put there can also move an entry into the
	 * soft cache.
	 */
	private void addBitmapToCache(String id, Bitmap bitmap) {
		if (bitmap != null) {
			synchronized (sHardBitmapCache) {
				sHardBitmapCache.put(id, bitmap);
			}
		}
	}

	/**
	 * A hard-cache hit is removed and put back to mark it most recently used. A soft entry whose
	 * bitmap was collected is removed and null is returned; soft hits are not promoted back to the
	 * hard cache.
	 */
	private Bitmap getBitmapFromCache(String id) {
		synchronized (sHardBitmapCache) {
			final Bitmap bitmap = sHardBitmapCache.get(id);
			if (bitmap != null) {
				sHardBitmapCache.remove(id);
				sHardBitmapCache.put(id, bitmap);
				return bitmap;
			}
		}
		SoftReference<Bitmap> bitmapReference = sSoftBitmapCache.get(id);
		if (bitmapReference != null) {
			final Bitmap bitmap = bitmapReference.get();
			if (bitmap != null) {
				return bitmap;
			} else {
				sSoftBitmapCache.remove(id);
			}
		}
		return null;
	}

	/**
	 * clear all cahce
	 */
	public void clearCache() {
		sHardBitmapCache.clear();
		sSoftBitmapCache.clear();
	}

	/**
	 * 重新设置清理缓存任务的时间，20s后执行清理
	 */
	private void resetPurgeTimer() {
		// Removing before posting keeps only one pending purge, so the caches clear 20 s after the
		// most recent load request rather than every 20 s.
		purgeHandler.removeCallbacks(purger);
		purgeHandler.postDelayed(purger, DELAY_BEFORE_PURGE);
	}

	public interface SdcardImageListener {
		public void isNotExist();
	}

	/**
	 * 这个AsyncTask将下载的bitmap图片以jpg格式保存到sdcard中对应杂志的目录里面
	 */
	class SaveImagetAsyncTask extends AsyncTask<Bitmap, String, Void> {

		public SaveImagetAsyncTask(String imageId, String magId) {
			this.imageId = imageId;
			this.magId = magId;
		}

		private String imageId;
		private String magId;

		@Override
		protected Void doInBackground(Bitmap... bitmaps) {
			Bitmap b = bitmaps[0];

			if (b != null) {
				// Nothing is written unless external storage is mounted; the file name is the
				// image id plus .jpg.
				String storageState = Environment.getExternalStorageState();
				if (Environment.MEDIA_MOUNTED.equals(storageState)) {
					String savepathDir = Directory.MAGAZINES + File.separator
							+ magId;
					String fileName = imageId;
					String str = saveLocalImg(bitmaps[0], savepathDir, fileName);

					YokaLog.i(TAG, "save..." + str);
				}
			}
			return null;
		}

		private String saveLocalImg(Bitmap bmp, String savepathDir, String name) {
			File myCaptureFile = null;
			FileOutputStream fileOutputStream = null;
			try {
				File dir = new File(savepathDir);
				// Creates the magazine folder if needed; if it cannot be created, opening the
				// stream throws and null is returned.
				if (!dir.isDirectory()) {
					dir.mkdirs();
				}
				myCaptureFile = new File(dir, name + ".jpg");
				fileOutputStream = new FileOutputStream(myCaptureFile);
				// Writes at quality 100 and returns the absolute path, which the caller only logs.
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
				fileOutputStream.flush();
				return myCaptureFile.getAbsolutePath();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (fileOutputStream != null) {
					try {
						fileOutputStream.close();
					} catch (IOException e) {
					}
				}
			}
			return null;
		}
	}
}
