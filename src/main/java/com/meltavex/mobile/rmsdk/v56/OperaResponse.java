package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * 节目，"opera_list" 的元素，分类列表里的 operas（GetOperaOrVideoByCidResponse、GetCategoryListResponse）；其中的键尚未读取。
 */
public class OperaResponse extends ResponseBase {
}
