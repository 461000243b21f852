package com.meltavex.mobile.rmsdk.photos;

/**
 * 位置信息，"lbs_data" 的值（UploadBinPhotoResponse、graph.PublishResponse）；其中的键尚未读取。
 */
public class PhotoLbsData {
}
