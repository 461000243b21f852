/*
 * Holds a decoded page search result. The @JsonCreator constructor maps count, page_size and
 * page_list to fields, and each list element is a SearchPageResponse built the same way from its
 * own JSON object. Both levels keep values exactly as given and expose them through plain getters
 * and setters. There is no paging arithmetic and no check between count, page size and list
 * length.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.ArrayList;

public class SearchResponse extends ResponseBase {
    /**
     * count and pageSize are separate JSON values, and nothing here ties count to the list size,
     * so a list shorter than count is kept as it is.
     */
    private int count;
    private int pageSize;
    private ArrayList<SearchPageResponse> pageResponseList;
    @JsonCreator
    public SearchResponse(@JsonProperty("count") int count,
            @JsonProperty("page_size") int pageSize,
            @JsonProperty("page_list") ArrayList<SearchPageResponse> pageResponseList) {
        this.count = count;
        this.pageSize = pageSize;
        this.pageResponseList = pageResponseList;
    }
    public int getCount() {
        return count;
    }
    
    public void setCount(int count) {
        this.count = count;
    }
    
    public int getPageSize() {
        return pageSize;
    }
    
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
    
    /**
     * Returns the stored list itself, so changes the caller makes show up in this response and in
     * later toString output.
     */
    public ArrayList<SearchPageResponse> getPageResponseList() {
        return pageResponseList;
    }
    
    public void setPageResponseList(ArrayList<SearchPageResponse> pageResponseList) {
        this.pageResponseList = pageResponseList;
    }

    /**
     * ArrayList.toString prints each element through its own toString. SearchPageResponse has no
     * override, so entries appear as class name and hash rather than as their fields.
     */
    public @Override String toString() {
        return "SearchResponse [count=" + count + ", pageSize=" + pageSize
                + ", pageResponseList=" + pageResponseList + "]";
    }



    /**
     * One entry in page_list. It has a subset of the info lookup's fields plus a classification
     * string, leaving out status, the key/value sections and the album and blog counts. isFan and
     * isChecked are again kept as raw ints.
     */
    public static class SearchPageResponse {
        private int id;
        private String pageName;
        private String headUrl;
        private String desc;
        private String classification;
        private int fansCount;
        private int isFan;
        private int isChecked;
        /**
         * Copies each argument straight into its field with no checks or defaults.
         */
        @JsonCreator
        public SearchPageResponse(@JsonProperty("id") int id,
                @JsonProperty("page_name") String pageName,
                @JsonProperty("head_url") String headUrl,
                @JsonProperty("desc") String desc,
                @JsonProperty("classification") String classification,
                @JsonProperty("fans_count") int fansCount,
                @JsonProperty("is_fan") int isFan,
                @JsonProperty("is_checked") int isChecked) {
            this.id = id;
            this.pageName = pageName;
            this.headUrl = headUrl;
            this.desc = desc;
            this.classification = classification;
            this.fansCount = fansCount;
            this.isFan = isFan;
            this.isChecked = isChecked;
            
        }
        public int getId() {
            return id;
        }
        
        public void setId(int id) {
            this.id = id;
        }
        
        public String getPageName() {
            return pageName;
        }
        
        public void setPageName(String pageName) {
            this.pageName = pageName;
        }
        
        public String getHeadUrl() {
            return headUrl;
        }
        
        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }
        
        public String getDesc() {
            return desc;
        }
        
        public void setDesc(String desc) {
            this.desc = desc;
        }
        
        public String getClassification() {
            return classification;
        }
        
        public void setClassification(String classification) {
            this.classification = classification;
        }
        
        public int getFansCount() {
            return fansCount;
        }
        
        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }
        
        public int getIsFan() {
            return isFan;
        }
        
        public void setIsFan(int isFan) {
            this.isFan = isFan;
        }
        
        public int getIsChecked() {
            return isChecked;
        }
        
        public void setIsChecked(int isChecked) {
            this.isChecked = isChecked;
        }
    }
}
