/*
 * Scales a bitmap uniformly by the larger of the two target-to-source ratios so it covers the
 * whole target box, crops that box from the top-left corner, then recycles the input and the
 * scaled intermediate.
 */
package com.calnelor.zuojia.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

/**
 * 适配裁剪图片
 * 根据广告图片的宽高，按照屏幕的宽高等比缩放后从左上角裁剪
 */
public class AdPicCutter {
	private static String TAG = AdPicCutter.class.getSimpleName();
	private static boolean DEBUG = false;
	
	/**
	 * 得到适合的图片
	 * @param bm 被适配的图片
	 * @param targetWidth 屏幕的宽
	 * @param targetHeight 屏幕的高
	 * @return 裁剪后的图片
	 */
	public static Bitmap getAdPic4bm(Bitmap bm,float targetWidth,float targetHeight){
		
		int imgWidth=bm.getWidth();
		int imgHeight=bm.getHeight();

		if(DEBUG) Log.d(TAG, TAG);
		float scaleWidth;
		float scaleHeight;
		float scale;



		// 计算放大倍数
		scaleWidth = targetWidth/imgWidth;
		// Taking the larger ratio covers the target on both sides: a 100x200 image for a 300x300
		// target gives ratios 3 and 1.5, so scale 3 makes 300x600 and the crop keeps the top
		// 300x300.
		scaleHeight = targetHeight/imgHeight;

		// 按照较大的倍数放大
		if (scaleWidth > scaleHeight) {
			// 按照宽的比例放大
			scale = scaleWidth;
			YokaLog.d(TAG, "按照宽的比例缩放");
		} else {
			// 按照高的比例放大
			scale = scaleHeight;
			YokaLog.d(TAG, "按照高的比例缩放");
		}
		
		
		// 计算矩阵
		Matrix matrix=new Matrix();
		// 拉伸原图，获得合适图片
		matrix.postScale(scale, scale);
		// 创建位图
		Bitmap tempBitmap=Bitmap.createBitmap(bm, 0, 0, imgWidth, imgHeight, matrix, true);
		// 裁剪，左上角X, 左上角Y, 宽,高,从(0,0)开始裁剪可能出问题
		Bitmap adPic=Bitmap.createBitmap(tempBitmap, 0, 0, (int)targetWidth, (int)targetHeight);
		
		// 回收内存，返回的图片可能与原图或中间图是同一个对象
		if (bm != null && bm != adPic && !bm.isRecycled()) {
			// The input is recycled here, so callers must not draw or reuse the bitmap they passed
			// in.
			bm.recycle();
		}
		if (tempBitmap != null && tempBitmap != adPic && !tempBitmap.isRecycled()) {
			tempBitmap.recycle();
		}

		
		return adPic;
	}
}
