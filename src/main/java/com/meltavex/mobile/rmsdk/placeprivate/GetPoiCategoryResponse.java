/*
 * Holds the POI category list with its total count, both set once by the @JsonCreator constructor
 * from the count and category_list keys. The getters return the values unchanged, and toString
 * expands the array with Arrays.toString.
 */
package com.meltavex.mobile.rmsdk.placeprivate;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;
import com.meltavex.mobile.rmsdk.place.PlacePoiCategory;

import java.util.Arrays;

/**
 * 获取POI点分类信息
 * 
 *
 */
public class GetPoiCategoryResponse extends ResponseBase {
    /**
     * 分类总数
     */
    private int count;

    /**
     * 分类列表
     */
    private PlacePoiCategory[] categoryList;
    
    @JsonCreator
    public GetPoiCategoryResponse(@JsonProperty("count")int count, 
                                  @JsonProperty("category_list")PlacePoiCategory[] categoryList){
        this.count = count;
        this.categoryList = categoryList; 
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the stored array itself; count comes separately from the JSON and is not derived
     * from the array's length.
     */
    public PlacePoiCategory[] getCategoryList() {
        return categoryList;
    }

    @Override
    public String toString() {
        return "GetPoiCategoryResponse [count=" + count + ", categoryList="
                + Arrays.toString(categoryList) + "]";
    }
    
}
