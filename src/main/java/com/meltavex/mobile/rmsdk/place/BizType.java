/*
 * Holds two integer business-type codes for checkin and evaluation lists.
 */
package com.meltavex.mobile.rmsdk.place;

public interface BizType {
    static final int TYPE_CHECKIN_LIST = 3;
    static final int TYPE_EVALUATION_LIST = 4;
}
