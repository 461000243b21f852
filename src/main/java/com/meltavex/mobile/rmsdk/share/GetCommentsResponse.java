/*
 * Holds one page of comments: a count and an array of CommentItem. Each CommentItem is built by
 * its own annotated constructor from the JSON keys id, user_id, user_name, head_url, time and
 * content. Both levels are filled once at construction and only read afterwards. toString writes
 * the count line and then one comma-separated line per comment, reading each nested item's private
 * fields directly, which the enclosing class is allowed to do.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetCommentsResponse extends ResponseBase {

    private int count;

    private CommentItem[] commentList;

    @JsonCreator
    public GetCommentsResponse(@JsonProperty("count") int count,
            @JsonProperty("comment_list") CommentItem[] commentList) {
        this.count = count;
        this.commentList = commentList;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the stored array itself, not a copy; toString guards against it being null, so
     * callers should expect that too.
     */
    public CommentItem[] getComment_list() {
        return commentList;
    }

    public static class CommentItem {
        private long id;

        private int userId;

        private String userName;

        private long time;

        private String headUrl;

        private String content;

        /**
         * The JSON parameters list head_url before time, unlike the field order; each value is
         * assigned by name, so the order of the parameters does not matter.
         */
        @JsonCreator
        public CommentItem(@JsonProperty("id") long id,
                @JsonProperty("user_id") int userId,
                @JsonProperty("user_name") String userName,
                @JsonProperty("head_url") String headUrl,
                @JsonProperty("time") long time,
                @JsonProperty("content") String content) {
            this.id = id;
            this.userId = userId;
            this.userName = userName;
            this.time = time;
            this.headUrl = headUrl;
            this.content = content;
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

        public String getHeadUrl() {
            return headUrl;
        }

        public long getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

    }

    @Override
    public String toString() {
        StringBuilder bf = new StringBuilder();

        bf.append("count: ").append(count).append("\n");

        // Skipped when the array is null, leaving only the count line; a count of 5 with no array
        // gives just "count: 5" and a newline.
        if (null != commentList) {
            for (CommentItem comment : commentList) {
                bf.append("id: ").append(comment.id).append(",")
                        .append("user_id: ").append(comment.userId)
                        .append(",").append("user_name: ")
                        .append(comment.userName).append(",")
                        .append("head_url: ").append(comment.headUrl)
                        .append(",").append("time: ").append(comment.time)
                        .append(",").append("content: ").append(comment.content)
                        .append("\n");
            }
        }
        return bf.toString();

    }

}
