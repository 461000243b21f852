package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of photos.delete (see DeletePhotoRequest); nothing in it is read yet.
 */
public class DeletePhotoResponse extends ResponseBase {
}
