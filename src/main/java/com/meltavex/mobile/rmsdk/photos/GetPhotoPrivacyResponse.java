package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of photos.privacy (see GetPhotoPrivacyRequest); nothing in it is read yet.
 */
public class GetPhotoPrivacyResponse extends ResponseBase {
}
