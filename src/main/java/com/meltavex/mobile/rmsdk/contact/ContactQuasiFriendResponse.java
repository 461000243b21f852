package com.meltavex.mobile.rmsdk.contact;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * "quasifriend_list" 的元素（SynchronizeResponse）；其中的键尚未读取。
 */
public class ContactQuasiFriendResponse extends ResponseBase {
}
