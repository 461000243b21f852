/*
 * Read-only record of one location feed entry: who posted it, where, its content, an optional
 * photo and status, grid indexes and audit times. The JSON-annotated constructor is the only
 * constructor and assigns every field from a named key. As a result, the initial values written on
 * the fields are always overwritten before any getter runs. Nested objects for the photo, status
 * and app source are kept as handed in, and toString prints them through their own toString
 * methods. Unlike the top-level responses in this package, this class does not extend
 * ResponseBase.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class LbsFeedInfoResponse {
    /**
     * 用户ID
     */
    private int userId = 0;

    /**
     * 用户姓名
     */
    private String userName = null;

    /**
     * 用户性别
     */
    private String gender = null;

    /**
     * 用户头像url
     */
    private String headUrl = null;

    /**
     * 回复数量
     */
    private int replyCount = 0;

    /**
     * ugcType
     */
    private int ugcType = 0;

    /**
     * ugcId
     */
    private long ugcId = 0;

    /**
     * 地点id
     */
    private String pid = null;

    /**
     * 经度
     */
    private double longitude = 0;

    /**
     * 纬度
     */
    private double latitude = 0;

    /**
     * 位置信息
     */
    private String locationName = null;

    /**
     * 業務類型
     */
    private int bizType = 0;

    /**
     * 業務子類型
     */
    private int bizSubType = 0;

    /**
     * 業務來源ID
     */
    private long sourceId = 0;

    /**
     * 位置類型
     */
    private int locType = 0;

    /**
     * 留言
     */
    private String content = null;

    /**
     * ubb留言
     */
    private String ubbContent = null;

    /**
     * 图片信息
     */
    private LocationFlowPhotoResponse locationFlowPhoto = null;

    /**
     * 状态信息
     */
    private DoingInfoResponse doingInfo = null;

    /**
     * 权限设置
     */
    private int privacy = 0;

    /**
     * 索引2
     */
    private String gridId2 = null;

    /**
     * 索引3
     */
    private String gridId3 = null;

    /**
     * 索引4
     */
    private String gridId4 = null;

    /**
     * 原始数据入库时间
     */
    private long srcTime = 0;

    /**
     * 插入时间
     */
    private long addTime = 0;

    /**
     * 插入数据的触发用户id
     */
    private int addUserId = 0;

    /**
     * 修改时间
     */
    private long modifyTime = 0;

    /**
     * 修改数据的触发用户id
     */
    private int modifyUserId = 0;

    /**
     * 备注信息
     */
    private String remark = null;

    /**
     * appid的id
     */
    private SourceTypeAppIdResponse sourceTypeAppId = null;

    /**
     * Each argument is bound to the quoted key, and the body writes every field, so the field
     * initializers never show. Two keys differ from their field names: "src_id" fills sourceId,
     * and "modify_usre_id" fills modifyUserId. Both are matched exactly as spelled, so renaming
     * either string changes which JSON value lands in the field.
     */
    @JsonCreator
    public LbsFeedInfoResponse(
            @JsonProperty(value = "user_id") int userId,
            @JsonProperty(value = "user_name") String userName,
            @JsonProperty(value = "gender") String gender,
            @JsonProperty(value = "head_url") String headUrl,
            @JsonProperty(value = "reply_count") int replyCount,
            @JsonProperty(value = "ugc_type") int ugcType,
            @JsonProperty(value = "ugc_id") long ugcId,
            @JsonProperty(value = "pid") String pid,
            @JsonProperty(value = "longitude") double longitude,
            @JsonProperty(value = "latitude") double latitude,
            @JsonProperty(value = "location_name") String locationName,
            @JsonProperty(value = "biz_type") int bizType,
            @JsonProperty(value = "biz_sub_type") int bizSubType,
            @JsonProperty(value = "src_id") long sourceId,
            @JsonProperty(value = "loc_type") int locType,
            @JsonProperty(value = "content") String content,
            @JsonProperty(value = "ubb_content") String ubbContent,
            @JsonProperty(value = "location_flow_photo") LocationFlowPhotoResponse locationFlowPhoto,
            @JsonProperty(value = "doing_info") DoingInfoResponse doingInfo,
            @JsonProperty(value = "privacy") int privacy,
            @JsonProperty(value = "grid_id2") String gridId2,
            @JsonProperty(value = "grid_id3") String gridId3,
            @JsonProperty(value = "grid_id4") String gridId4,
            @JsonProperty(value = "src_time") long srcTime,
            @JsonProperty(value = "add_time") long addTime,
            @JsonProperty(value = "add_user_id") int addUserId,
            @JsonProperty(value = "modify_time") long modifyTime,
            @JsonProperty(value = "modify_usre_id") int modifyUserId,
            @JsonProperty(value = "remark") String remark,
            @JsonProperty(value = "source_type_appid") SourceTypeAppIdResponse sourceTypeAppId) {
        // Calls Object's constructor, since the class extends nothing else; it has no effect on
        // the fields.
        super();
        this.userId = userId;
        this.userName = userName;
        this.gender = gender;
        this.headUrl = headUrl;
        this.replyCount = replyCount;
        this.ugcType = ugcType;
        this.ugcId = ugcId;
        this.pid = pid;
        // Coordinates are doubles here, while the request classes and GetPoiBaseInfoByPIDResponse
        // in this package hold them as long values.
        this.longitude = longitude;
        this.latitude = latitude;
        this.locationName = locationName;
        this.bizType = bizType;
        this.bizSubType = bizSubType;
        // The field named sourceId takes the value bound to "src_id".
        this.sourceId = sourceId;
        this.locType = locType;
        this.content = content;
        this.ubbContent = ubbContent;
        // The photo, status and app-source objects are stored by reference, and the getters return
        // that same object, so every caller shares it.
        this.locationFlowPhoto = locationFlowPhoto;
        this.doingInfo = doingInfo;
        this.privacy = privacy;
        // The three grid index strings are stored independently; nothing here relates one level to
        // another.
        this.gridId2 = gridId2;
        this.gridId3 = gridId3;
        this.gridId4 = gridId4;
        // The four time values are plain longs whose unit this class does not fix, so compare them
        // only with values from the same source.
        this.srcTime = srcTime;
        this.addTime = addTime;
        this.addUserId = addUserId;
        this.modifyTime = modifyTime;
        // Filled from the key "modify_usre_id", matched exactly as written.
        this.modifyUserId = modifyUserId;
        this.remark = remark;
        this.sourceTypeAppId = sourceTypeAppId;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation, so null strings and null nested objects print as
        // "null" rather than throwing.
        return "LbsFeedInfoResponse [userId=" + userId + ", userName="
                + userName + ", gender=" + gender + ", headUrl=" + headUrl
                + ", replyCount=" + replyCount + ", ugcType=" + ugcType
                + ", ugcId=" + ugcId + ", pid=" + pid + ", longitude="
                + longitude + ", latitude=" + latitude + ", locationName="
                + locationName + ", bizType=" + bizType + ", bizSubType="
                + bizSubType + ", sourceId=" + sourceId + ", locType="
                + locType + ", content=" + content + ", ubbContent="
                + ubbContent + ", locationFlowPhoto=" + locationFlowPhoto
                + ", doingInfo=" + doingInfo + ", privacy=" + privacy
                + ", gridId2=" + gridId2 + ", gridId3=" + gridId3
                + ", gridId4=" + gridId4 + ", srcTime=" + srcTime
                + ", addTime=" + addTime + ", addUserId=" + addUserId
                + ", modifyTime=" + modifyTime + ", modifyUserId="
                + modifyUserId + ", remark=" + remark + ", sourceTypeAppId="
                + sourceTypeAppId + "]";
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getGender() {
        return gender;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getUgcType() {
        return ugcType;
    }

    public long getUgcId() {
        return ugcId;
    }

    public String getPid() {
        return pid;
    }

    /**
     * Returned as the double received, with no scaling. This differs from the long coordinates of
     * GetPoiBaseInfoByPIDResponse, whose comments describe a factor of 10^6.
     */
    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocationName() {
        return locationName;
    }

    public int getBizType() {
        return bizType;
    }

    public int getBizSubType() {
        return bizSubType;
    }

    public long getSourceId() {
        return sourceId;
    }

    public int getLocType() {
        return locType;
    }

    public String getContent() {
        return content;
    }

    public String getUbbContent() {
        return ubbContent;
    }

    /**
     * Returns the shared nested object; a null here means the constructor received null for
     * "location_flow_photo".
     */
    public LocationFlowPhotoResponse getLocationFlowPhoto() {
        return locationFlowPhoto;
    }

    public DoingInfoResponse getDoingInfo() {
        return doingInfo;
    }

    /**
     * Raw int from "privacy"; this class attaches no meaning to its values.
     */
    public int getPrivacy() {
        return privacy;
    }

    public String getGridId2() {
        return gridId2;
    }

    public String getGridId3() {
        return gridId3;
    }

    public String getGridId4() {
        return gridId4;
    }

    public long getSrcTime() {
        return srcTime;
    }

    public long getAddTime() {
        return addTime;
    }

    public int getAddUserId() {
        return addUserId;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public int getModifyUserId() {
        return modifyUserId;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns the shared nested object; a null here means the constructor received null for
     * "source_type_appid".
     */
    public SourceTypeAppIdResponse getSourceTypeAppId() {
        return sourceTypeAppId;
    }
}
