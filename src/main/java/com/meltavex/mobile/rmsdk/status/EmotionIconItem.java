package com.meltavex.mobile.rmsdk.status;

/**
 * 表情，"emoticon_list" 的元素（GetEmotionIconResponse）；其中的键尚未读取。
 */
public class EmotionIconItem {
}
