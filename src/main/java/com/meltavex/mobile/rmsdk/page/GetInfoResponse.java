/*
 * Holds the decoded result of a page info lookup. The @JsonCreator constructor maps each
 * snake_case JSON key, such as page_name or fans_count, to a field, and getters and setters expose
 * the values afterward. Two nested types carry the nested objects: PageMapResponse holds the
 * key/value pair under each of base_info, detail_info and contact_info, and Status holds the
 * status object with its id, content and time. Every field is set once by the constructor and can
 * later be changed through a setter, except status, which has no setter.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetInfoResponse extends ResponseBase {
    private int id;
    private String pageName;
    private String headUrl;
    /**
     * isFan and isChecked keep the raw ints from is_fan and is_checked rather than booleans, so
     * callers must compare the values themselves.
     */
    private int isFan;
    private int isChecked;
    private Status status;
    private String desc;
    /**
     * Each of the three info fields holds a single key/value pair, not a list or map of pairs.
     */
    private PageMapResponse baseInfo;
    private PageMapResponse detailInfo;
    private PageMapResponse contactInfo;
    private int albumsCount;
    private int blogsCount;
    private int fansCount;
    
    @JsonCreator
    public GetInfoResponse(@JsonProperty("id") int id,
            @JsonProperty("page_name") String pageName,
            @JsonProperty("head_url") String headUrl,
            @JsonProperty("is_fan") int isFan,
            @JsonProperty("is_checked") int isChecked,
            @JsonProperty("status") Status status,
            @JsonProperty("desc") String desc,
            @JsonProperty("base_info") PageMapResponse baseInfo,
            @JsonProperty("detail_info") PageMapResponse detailInfo,
            @JsonProperty("contact_info") PageMapResponse contactInfo,
            @JsonProperty("albums_count") int albumsCount,
            @JsonProperty("blogs_count") int blogsCount,
            @JsonProperty("fans_count") int fansCount) {
        this.id = id;
        this.pageName = pageName;
        this.headUrl = headUrl;
        this.isFan = isFan;
        this.isChecked = isChecked;
        this.status = status;
        this.desc = desc;
        this.baseInfo = baseInfo;
        this.detailInfo = detailInfo;
        this.contactInfo = contactInfo;
        this.albumsCount = albumsCount;
        this.blogsCount = blogsCount;
        this.fansCount = fansCount;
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

    /**
     * status cannot be replaced from outside after construction, unlike the other fields; change
     * its contents through the Status setters instead.
     */
    public Status getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }
    
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public PageMapResponse getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(PageMapResponse baseInfo) {
        this.baseInfo = baseInfo;
    }

    public PageMapResponse getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(PageMapResponse detailInfo) {
        this.detailInfo = detailInfo;
    }

    public PageMapResponse getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(PageMapResponse contactInfo) {
        this.contactInfo = contactInfo;
    }

    public int getAlbumsCount() {
        return albumsCount;
    }

    public void setAlbumsCount(int albumsCount) {
        this.albumsCount = albumsCount;
    }

    public int getBlogsCount() {
        return blogsCount;
    }

    public void setBlogsCount(int blogsCount) {
        this.blogsCount = blogsCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    /**
     * String concatenation prints null fields as null and uses Status's own toString.
     * PageMapResponse has no override, so the three info fields print in the default Object form
     * of class name and hash.
     */
    public @Override String toString() {
        return "GetInfoResponse [id=" + id + ", pageName=" + pageName
                + ", headUrl=" + headUrl + ", isFan=" + isFan + ", isChecked="
                + isChecked + ", status=" + status + ", desc=" + desc
                + ", baseInfo=" + baseInfo + ", detailInfo=" + detailInfo
                + ", contactInfo=" + contactInfo + ", albumsCount="
                + albumsCount + ", blogsCount=" + blogsCount + ", fansCount="
                + fansCount + "]";
    }

    /**
     * The class is final and cannot be subclassed, yet key and value both have setters, so any
     * holder of an instance shared through a getter can change it in place.
     */
    public static final class PageMapResponse {
        private String key;
        private String value;
        @JsonCreator
        public PageMapResponse(@JsonProperty("key") String key,@JsonProperty("value") String value) {
            this.key = key;
            this.value = value;
        }
        
        public String getKey() {
            return key;
        }
        
        public void setKey(String key) {
            this.key = key;
        }
        
        public String getValue() {
            return value;
        }
        
        public void setValue(String value) {
            this.value = value;
        }
        
    }
    
    /**
     * Holds the status_id, content and time values of the status object; time is a long stored
     * exactly as given, with no unit conversion.
     */
    public static final class Status {
        private long statusId;
        private String content;
        private long time;
        @JsonCreator
        public Status(@JsonProperty("status_id") long statusId, 
                @JsonProperty("content") String content,
                @JsonProperty("time") long time) {
            this.statusId = statusId;
            this.content = content;
            this.time = time;
        }
        
        public long getStatusId() {
            return statusId;
        }
        
        public void setStatusId(long statusId) {
            this.statusId = statusId;
        }
        
        public String getContent() {
            return content;
        }
        
        public void setContent(String content) {
            this.content = content;
        }
        
        public long getTime() {
            return time;
        }
        
        public void setTime(long time) {
            this.time = time;
        }

        /**
         * The outer toString calls this, so a status prints inline within the GetInfoResponse
         * text.
         */
        public @Override String toString() {
            return "Status [statusId=" + statusId + ", content=" + content + ", time=" + time + "]";
        }
        
    }

}
