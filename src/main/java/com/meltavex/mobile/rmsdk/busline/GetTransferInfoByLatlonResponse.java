package com.meltavex.mobile.rmsdk.busline;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of busline.getTransferInfoByLatlon (see GetTransferInfoByLatlonRequest); nothing in it is read yet.
 */
public class GetTransferInfoByLatlonResponse extends ResponseBase {
}
