/*
 * Builds a feed.get request. The required type field is a comma-separated string of feed type
 * codes, and page, page size and user id are optional. The private constructor means instances
 * come only from the Builder, which sets type first, then any optional fields, before create
 * returns the request.
 */
package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("feed.get")
public class GetFeedRequest extends RequestBase<GetFeedResponse> {

    /**
     * Joins every TYPE_ constant below, in the same ascending order, into one comma-separated
     * string. Pass it to the Builder to ask for all feed types at once, and keep it in step when a
     * constant is added or removed.
     */
    public static final String TYPE_ALL = "102,103,104,107,110,501,502,601,701,702,709,801,1101,1104,2002,2003,2004,2005,2006,2008,2009,2012,2013,2015,8001,8002,8003,8004";

    /**
     * Each single code is an int while type is a String, so it must be converted:
     * String.valueOf(TYPE_STATUS_UPDATE) gives "502". Several codes are joined with commas, as in
     * TYPE_ALL.
     */
    public static final int TYPE_SHARE_BLOG = 102;
    /* 分享照片 */
    public static final int TYPE_SHARE_PHOTO = 103;
    /* 分享专辑 */
    public static final int TYPE_SHARE_ALBUM = 104;
    /* 分享链接 */
    public static final int TYPE_SHARE_LINK = 107;
    /* 分享视频 */
    public static final int TYPE_SHARE_VIDEO = 110;
    /* 成功更新头像 */
    public static final int TYPE_HEAD_UPDATE = 501;
    /* 发布一条状态 */
    public static final int TYPE_STATUS_UPDATE = 502;
    /* 发布一篇日志 */
    public static final int TYPE_BLOG_PUBLISH = 601;
    /* 上传一张照片 */
    public static final int TYPE_PHOTO_PUBLISH_ONE = 701;
    /* 上传一张图片并标记好友 */
    public static final int TYPE_PHOTO_TAG_PUBLISH = 702;
    /* 上传多张照片并创建相册 */
    public static final int TYPE_PHOTO_PUBLISH_MORE = 709;
    /* 赠送礼物 */
    public static final int TYPE_GIFT_GIVE = 801;
    /* 签到 */
    public static final int TYPE_LBS_SIGNIN = 1101;
    /* 评论 */
    public static final int TYPE_LBS_EVALUATION = 1104;
    /* 加入公共主页 */
    public static final int TYPE_PAGE_JOIN = 2002;
    /* 分享公共主页日志 */
    public static final int TYPE_SHARE_PAGE_BLOG = 2003;
    /* 分享公共主页照片 */
    public static final int TYPE_SHARE_PAGE_PHOTO = 2004;
    /* 分享公共主页链接 */
    public static final int TYPE_PAGE_SHARE_LINK = 2005;
    /* 分享公共主页视频 */
    public static final int TYPE_PAGE_SHARE_VIDEO = 2006;
    /* 公共主页状态更新 */
    public static final int TYPE_PAGE_STATUS_UPDATE = 2008;
    /* 分享公共主页专辑 */
    public static final int TYPE_SHARE_PAGE_ALBUM = 2009;
    /* 公共主页发布日志 */
    public static final int TYPE_PAGE_BLOG_PUBLISH = 2012;
    /* 公共主页上传照片 */
    public static final int TYPE_PAGE_PHOTO_PUBLISH = 2013;
    /* 公共主页更改头像 */
    public static final int TYPE_PAGE_HEADPHOTO_UPDATE = 2015;
    /* EDM文字 */
    public static final int TYPE_EDM_TEXT = 8001;
    /* EDM图片 */
    public static final int TYPE_EDM_PHOTO = 8002;
    /* EDM视频 */
    public static final int TYPE_EDM_VIDEO = 8003;
    /* EDM FLASH */
    public static final int TYPE_EDM_FLASH = 8004;

    private GetFeedRequest() {

    }

    /**
     * Required parameter. The Builder's constructor takes it, so no request is built without a
     * type, though a null argument is stored as is.
     */
    @RequiredParam("type")
    private String type;

    /**
     * page, pageSize and uid stay 0 unless the Builder sets them.
     */
    @OptionalParam("page")
    private int page;

    @OptionalParam("pageSize")
    private int pageSize;

    @OptionalParam("uid")
    private long uid;

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPage() {
        return this.page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Each setter changes the one request object and returns the Builder for chaining. create
     * returns that same object, so later setter calls still alter it.
     */
    public static class Builder {

        private GetFeedRequest request;

        public Builder(String type) {
            this.request = new GetFeedRequest();
            this.request.setType(type);
        }

        public Builder setPage(int page) {
            this.request.setPage(page);
            return this;
        }

        public Builder setPageSize(int pageSize) {
            this.request.setPageSize(pageSize);
            return this;
        }

        public Builder setUid(long uid) {
            this.request.setUid(uid);
            return this;
        }

        public GetFeedRequest create() {
            return this.request;
        }

    }
}
