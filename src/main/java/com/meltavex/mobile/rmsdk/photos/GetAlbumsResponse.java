package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of photos.getAlbums (see GetAlbumsRequest); nothing in it is read yet.
 */
public class GetAlbumsResponse extends ResponseBase {
}
