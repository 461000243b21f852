/*
 * Describes a feed.gets call with a required type string plus optional client info, page, page
 * size and uids, and int constants for single feed types. The constructor is private, so instances
 * come only from new Builder(type), which sets the type first. The optional setters chain, and
 * create() returns the same request object. TYPE_ALL shows the form the type string takes: codes
 * joined by commas with no spaces.
 */
package com.meltavex.mobile.rmsdk.feeds;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName(value="feed.gets")
public class GetFeedsRequest extends RequestBase<GetFeedsResponse>{
	/**获取Feed类型*/
	@RequiredParam(value="type")
	private String type;
	/**客户端信息*/
	@OptionalParam(value="client_info")
	private String clientInfo;
	/**第几页*/
	@OptionalParam(value="page")
	private int page;
	/**页面大小*/
	@OptionalParam(value="page_size")
	private int pageSize;
	/**信息来源*/
	@OptionalParam(value="uids")
	private String uids;
	
    /**
     * Holds 34 codes: each int TYPE_ constant below appears once and nothing else does. Passing it
     * as the type asks for every listed kind at once. Adding a constant does not update this
     * string, so the two must be changed together to stay in step.
     */
    public static final String TYPE_ALL = "102,103,104,107,110,501,502,601,701,702,709,801,1101,1104,2002,2003," +
            "2004,2005,2006,2008,2009,2012,2013,2015,8001,8002,8003,3801,3802,3803,3804,8905,8906,8004";
    
    /** 分享新鲜事 : 102 */
    public static final int TYPE_SHARE_BLOG = 102;
    /** 分享新鲜事 ：103*/
    public static final int TYPE_SHARE_PHOTO = 103;
    /** 分享新鲜事 ：104*/
    public static final int TYPE_SHARE_ALBUM = 104;
    /** 分享视频：110 */
    public static final int TYPE_SHARE_VIDEO = 110;
    /** 分享链接：107*/
    public static final int TYPE_SHARE_LINK = 107;
    /** 状态更新：502 */
    public static final int TYPE_STATUS_UPDATE = 502;
    /** 头像更新 ：501 */
    public static final int TYPE_HEAD_UPDATE = 501;
    /** 单张图片分享 : 701*/
    public static final int TYPE_PHOTO_PUBLISH_ONE = 701;
    /** 多张图片分享 ：709*/
    public static final int TYPE_PHOTO_PUBLISH_MORE = 709;
    /** 图片打标签：702 */
    public static final int TYPE_PHOTO_TAG_PUBLISH = 702;
    /** 赠送礼物：801 */
    public static final int TYPE_GIFT_GIVE = 801;
    /** 写Blog：601*/
    public static final int TYPE_BLOG_PUBLISH = 601;

    /**申请加入 公共主页：2002*/
    public static final int TYPE_PAGE_JOIN = 2002;
    /**分享 公共主页 日志：2003*/
    public static final int TYPE_SHARE_PAGE_BLOG= 2003;
    /**分享 公共主页 图片：2004*/
    public static final int TYPE_SHARE_PAGE_PHOTO = 2004;
    /**分享 公共主页 链接：2005 */
    public static final int TYPE_PAGE_SHARE_LINK = 2005;
    /**分享 公共主页 分享视频 2006 */
    public static final int TYPE_PAGE_SHARE_VIDEO = 2006;
    /**分享 公共主页 状态更新2008 */
    public static final int TYPE_PAGE_STATUS_UPDATE= 2008;
    /**分享 公共主页 相册2009 */
    public static final int TYPE_SHARE_PAGE_ALBUM= 2009;
    /**公共主页 写日志 2012 */
    public static final int TYPE_PAGE_BLOG_PUBLISH = 2012;
    /**公共主页 发照片 2013 */
    public static final int TYPE_PAGE_PHOTO_PUBLISH = 2013;
    /**公共主页 更换头像 2015 */
    public static final int TYPE_PAGE_HEADPHOTO_UPDATE = 2015;

    /** EDM text message ： 8001 */
    public static final int TYPE_EDM_TEXT = 8001;
    /** EDM photo message ： 8002 */
    public static final int TYPE_EDM_PHOTO = 8002;
    /** EDM video message ： 8003 */
    public static final int TYPE_EDM_VIDEO = 8003;
    /** EDM flash message ： 8004 */
    public static final int TYPE_EDM_FLASH = 8004;
    
    /** 签到新鲜事类型为 1101 */
    public static final int TYPE_LBS_SIGNIN = 1101;
    /** 商户点评新鲜事类型为 1104 */
    public static final int TYPE_LBS_EVALUATION = 1104;

    // 新鲜事的 sub_category_id
    /** 小站转发其他类型（日志、相册、分享）*/
    public static final int TYPE_MINI_SITE_SHARE_BLOG= 3801;
    /** 小站转发分享视频 */
    public static final int TYPE_MINI_SITE_SHARE_VIDEO = 3802;
    /** 小站转发相册 */
    public static final int TYPE_MINI_SITE_SHARE_PHOTO = 3803;
    /** 小站转发链接分享 */
    public static final int TYPE_MINI_SITE_SHARE_LINK = 3804;
    /** 校内发图 ：8905 */
    public static final int TYPE_CHEWEN_PUBLISH_PHOTO = 8905;
    /** 校内发状态 ：8906 */
    public static final int TYPE_CHEWEN_PUBLISH_NEWS = 8906;
    
	/**
	 * Private, so code outside this class cannot create a request except through the Builder.
	 */
	private GetFeedsRequest() {
	      super();
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getClientInfo() {
		return clientInfo;
	}
	public void setClientInfo(String clientInfo) {
		this.clientInfo = clientInfo;
	}
	public int getPage() {
		return page;
	}
	/**
	 * page and pageSize are plain ints that stay 0 until set; nothing here checks that they are
	 * positive.
	 */
	public void setPage(int page) {
		this.page = page;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public String getUids() {
		return uids;
	}
	public void setUids(String uids) {
		this.uids = uids;
	}
	
    public static class Builder {
        /**
         * The one request this builder fills. Each setter changes it in place, so create() returns
         * the same object every time, and a later setter call still changes a request already
         * handed out.
         */
        private GetFeedsRequest request;

        /**
         * Example: new Builder(TYPE_ALL).setPage(1).setPageSize(20).create() gives type TYPE_ALL,
         * page 1 and pageSize 20, with clientInfo and uids still null.
         */
        public Builder(String type) {
            request = new GetFeedsRequest();
            request.setType(type);
        }

        public Builder setClientInfo(String clientInfo) {
            request.setClientInfo(clientInfo);
            return this;
        }
        
        public Builder setPage(int page){
        	request.setPage(page);
        	return this;
        }
        
        public Builder setPageSize(int pageSize){
        	request.setPageSize(pageSize);
        	return this;
        }

        /**
         * uids is stored as given; the Builder neither joins nor checks the IDs.
         */
        public Builder setUids(String uids) {
            request.setUids(uids);
            return this;
        }
        
        public GetFeedsRequest create() {
            return request;
        }
    }
}
