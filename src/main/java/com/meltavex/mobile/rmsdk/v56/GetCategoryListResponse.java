package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * Holds a category list result: a count tagged "count" and an array of CategoryResponse entries
 * tagged "category_list", both set by the constructor. Each entry pairs a ChannelResponse
 * describing the category with arrays of child channels, videos and operas. Getters hand back the
 * stored arrays directly, with no copy and no null check.
 */
public class GetCategoryListResponse extends ResponseBase {

    /**
     * 分类数量
     */
    @JsonProperty("count")
    private int count;

    /**
     * 分类对象列表
     */
    @JsonProperty("category_list")
    private CategoryResponse[] categoryList;

    /**
     * The count is stored as given and never compared with the array, so a count of 10 can sit
     * beside an array of 4 entries.
     */
    public GetCategoryListResponse(int count, CategoryResponse[] categoryList) {
        this.count = count;
        this.categoryList = categoryList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public CategoryResponse[] getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(CategoryResponse[] categoryList) {
        this.categoryList = categoryList;
    }

    public static class CategoryResponse extends ResponseBase {
        /**
         * 该分类所在那基本信息
         */
        @JsonProperty("value")
        private ChannelResponse value;

        /**
         * 该分类下的子分类列表
         */
        @JsonProperty("child")
        private ChannelResponse[] child;

        /**
         * 该分类下的视频列表
         */
        @JsonProperty("videos")
        private VideoResponse[] videos;

        /**
         * 该分类下的戏曲列表
         */
        @JsonProperty("operas")
        private OperaResponse[] operas;

        /**
         * Only value is set here; child, videos and operas stay null until their setters run, so
         * callers must check each one before iterating.
         */
        public CategoryResponse(ChannelResponse value) {
            this.value = value;
        }

        public ChannelResponse getValue() {
            return value;
        }

        public void setValue(ChannelResponse value) {
            this.value = value;
        }

        public ChannelResponse[] getChild() {
            return child;
        }

        public void setChild(ChannelResponse[] child) {
            this.child = child;
        }

        public VideoResponse[] getVideos() {
            return videos;
        }

        public void setVideos(VideoResponse[] videos) {
            this.videos = videos;
        }

        public OperaResponse[] getOperas() {
            return operas;
        }

        public void setOperas(OperaResponse[] operas) {
            this.operas = operas;
        }

    }

}
