/*
 * Describes a share.addComment call that posts content against a share id and a user id,
 * optionally naming rid as the person being replied to. The Builder's constructor writes id and
 * userId directly and content through setContent. setRid is the only optional step, and create()
 * returns the same instance the Builder filled.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("share.addComment")
public class AddCommentRequest extends RequestBase<AddCommentResponse> {

    @RequiredParam("id")
    private long id;

    @RequiredParam("user_id")
    private int userId;

    @RequiredParam("content")
    private String content;

    @OptionalParam("rid")
    private int rid;

    protected AddCommentRequest() {
    }

    public long getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    /**
     * 添加评论请求的建造者(builder)类.
     * 
     * 
     */
    public static class Builder {

        /**
         * Allocated together with the Builder, so each Builder fills exactly one request.
         */
        AddCommentRequest request = new AddCommentRequest();

        /**
         * 调用构造方法.
         * 
         * @param id
         * @param userId
         * @param content
         */
        public Builder(long id, int userId, String content) {
            request.id = id;
            request.userId = userId;
            request.setContent(content);

        }

        /**
         * 被回复的人的ID
         * 
         * @param rid
         * @return
         */
        public Builder setRid(int rid) {
            // Writes the field directly rather than through the request's setRid; both store the
            // value unchanged, and 0 remains if this is never called.
            request.rid = rid;
            return this;
        }

        public AddCommentRequest create() {
            return request;
        }
    }

}
