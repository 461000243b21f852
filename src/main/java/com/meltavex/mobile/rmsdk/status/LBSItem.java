package com.meltavex.mobile.rmsdk.status;

/**
 * 状态的位置信息，"lbs_data" 的值（GetStatusResponse、StatusItem）；其中的键尚未读取。
 */
public class LBSItem {
}
