package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of photos.uploadHead (see UploadHeadPhotoRequest); nothing in it is read yet.
 */
public class UploadHeadPhotoResponse extends ResponseBase {
}
