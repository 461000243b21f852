/*
 * Static helpers that turn image files into Bitmaps without letting OutOfMemoryError escape. Each
 * loader returns null when the file is absent or cannot be decoded. It also provides a stream
 * wrapper whose skip does not stop short.
 */
package com.calnelor.zuojia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片读取工具
 */
public class BitmapUtil {

	private static final String TAG = "BitmapUtil";

	/**
	 * 读取本地图片，文件不存在或无法解码时返回null
	 */
	public static Bitmap loadLocalBitmap(Context context, String localPath) {
		if (localPath == null || !new File(localPath).exists()) {
			return null;
		}
		try {
			// The first try is a full-size decode; only an OutOfMemoryError leads to the reduced
			// retry below.
			return BitmapFactory.decodeFile(localPath);
		} catch (OutOfMemoryError e) {
			YokaLog.e(TAG, "loadLocalBitmap OutOfMemoryError------>" + localPath);
			// 内存不足时按一半尺寸再试一次
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A sample size of 2 halves each side, so the retry needs about a quarter of the
				// pixel memory.
				options.inSampleSize = 2;
				return BitmapFactory.decodeFile(localPath, options);
			} catch (OutOfMemoryError oe) {
				return null;
			}
		}
	}

	/**
	 * 按比例把图片缩小到不超过 width x height 读出，例如 1024x768 的图片以 150x150 读出为 150x112。
	 * 文件不存在或无法解码时返回null。
	 */
	public static Bitmap getBitmapAutoFitByPathForNormal(File file, int width, int height) {
		if (file == null || !file.exists() || width <= 0 || height <= 0) {
			return null;
		}
		String path = file.getAbsolutePath();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
		// allocated.
		BitmapFactory.decodeFile(path, options);
		int srcWidth = options.outWidth;
		int srcHeight = options.outHeight;
		// A file the decoder cannot read reports non-positive bounds, so it is rejected before a
		// full decode is tried.
		if (srcWidth <= 0 || srcHeight <= 0) {
			return null;
		}
		// 先用2的幂次采样解码到不小于目标尺寸，减少内存占用
		int sampleSize = 1;
		// The sample size doubles only while both halved sides stay at least the target, so the
		// decoded image is never smaller than the box. Example: 2000x1000 into 300x300 goes to
		// size 2 (1000x500), then stops because 250 is under 300.
		while (srcWidth / (sampleSize * 2) >= width && srcHeight / (sampleSize * 2) >= height) {
			sampleSize *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(path, options);
		} catch (OutOfMemoryError e) {
			YokaLog.e(TAG, "getBitmapAutoFitByPathForNormal OutOfMemoryError------>" + path);
			return null;
		}
		if (bitmap == null) {
			return null;
		}
		// 再按比例缩放到目标尺寸以内
		float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		// Only shrinking happens; an image already inside the box is returned at its decoded size
		// and never enlarged.
		if (scale < 1f) {
			int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
			int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
			// createScaledBitmap can hand back the same object, and recycling it then would
			// destroy the result.
			if (scaled != bitmap) {
				bitmap.recycle();
			}
			bitmap = scaled;
		}
		return bitmap;
	}

	/**
	 * 网络流的skip()可能在数据未到达时少跳字节，导致 BitmapFactory.decodeStream 解码失败；
	 * 这里保证要么跳过要求的字节数，要么已到流末尾。
	 */
	public static class FlushedInputStream extends FilterInputStream {

		public FlushedInputStream(InputStream inputStream) {
			super(inputStream);
		}

		@Override
		public long skip(long n) throws IOException {
			// The loop keeps skipping until n bytes are consumed or the stream ends, so the return
			// value equals n unless end of stream came first.
			long totalBytesSkipped = 0L;
			while (totalBytesSkipped < n) {
				long bytesSkipped = in.skip(n - totalBytesSkipped);
				if (bytesSkipped == 0L) {
					// When the underlying skip makes no progress, reading one byte either advances
					// by one or detects end of stream, so the loop cannot spin forever.
					int b = read();
					if (b < 0) {
						break; // 已到流末尾
					} else {
						bytesSkipped = 1; // 读掉了一个字节
					}
				}
				totalBytesSkipped += bytesSkipped;
			}
			return totalBytesSkipped;
		}
	}
}
