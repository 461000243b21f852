/*
 * Lightweight holder of one location-flow entry: its identifier, author, source ID, content and
 * business type. The JSON-annotated constructor fills it once, and getters read it back. Its JSON
 * keys are camelCase, such as "userId" and "srcId", whereas LbsFeedInfoResponse reads the
 * snake_case "user_id" and "src_id". The two classes therefore cannot be filled from the same key
 * names.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class LocationFlowLiteResponse {
    /**
     * 留名id
     */
    private long id;

    /**
     * 用户id
     */
    private int userId;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 源id
     */
    private long srcId;

    /**
     * 内容
     */
    private String content;

    /**
     * 業務类型
     */
    private int bizType;

    @JsonCreator
    public LocationFlowLiteResponse(@JsonProperty(value = "id") long id,
                                    @JsonProperty(value = "userId") int userId,
                                    @JsonProperty(value = "userName") String userName,
                                    @JsonProperty(value = "srcId") long srcId,
                                    @JsonProperty(value = "content") String content,
                                    @JsonProperty(value = "bizType") int bizType) {
        // Calls Object's constructor; it has no effect on the fields.
        super();
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.srcId = srcId;
        this.content = content;
        // No setters exist, so these six assignments are the only place the values are ever
        // written.
        this.bizType = bizType;
    }

    public long getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public long getSrcId() {
        return srcId;
    }

    public String getContent() {
        return content;
    }

    public int getBizType() {
        return bizType;
    }

    @Override
    public String toString() {
        // Concatenation prints a null userName or content as "null" instead of throwing.
        return "LocationFlowLiteResponse [id=" + id + ", userId=" + userId
                + ", userName=" + userName + ", srcId=" + srcId + ", content="
                + content + ", bizType=" + bizType + "]";
    }
}
