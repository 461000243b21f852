/*
 * Holds one page of hot shares: a count and an array of HotItem. Each HotItem is filled by an
 * annotated constructor from sixteen JSON keys covering ids, times, the source owner, text, media
 * links and counters. toString emits a count line and then one comma-separated line per item,
 * reading the items' fields directly.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetHotsResponse extends ResponseBase {

    private int count;

    /**
     * Kept as received; getItemList hands out this same array.
     */
    private HotItem[] itemList;

    @JsonCreator
    public GetHotsResponse(@JsonProperty("count") int count,
            @JsonProperty("item_list") HotItem[] itemList) {
        this.count = count;
        this.itemList = itemList;
    }

    public int getCount() {
        return count;
    }

    public HotItem[] getItemList() {
        return itemList;
    }

    /**
     * The fields below have no access modifier, so classes in this package can read and write them
     * directly as well as through the getters.
     */
    public static class HotItem {

        long id;

        int type;

        long time;

        /**
         * The time as text from str_time, kept alongside the numeric value from the key time.
         */
        String strTime;

        long sourceId;

        int sourceOwnerId;

        String sourceOwnerName;

        int commentCount;

        String title;

        String description;

        String photo;

        String url;

        int userId;

        int videoSupport;

        int shareCount;

        long shareId;

        /**
         * The parameters arrive in a different order from the fields, with share_id and user_id in
         * the middle of the list. Each value is assigned by name, so what matters is that the key
         * on each annotation is correct, not its position.
         */
        @JsonCreator
        public HotItem(@JsonProperty("id") long id,
                @JsonProperty("type") int type, @JsonProperty("time") long time,
                @JsonProperty("str_time") String strTime,
                @JsonProperty("source_id") long sourceId,
                @JsonProperty("share_id") long shareId,
                @JsonProperty("source_owner_id") int sourceOwnerId,
                @JsonProperty("source_owner_name") String sourceOwnerName,
                @JsonProperty("comment_count") int commentCount,
                @JsonProperty("user_id") int userId,
                @JsonProperty("title") String title,
                @JsonProperty("description") String description,
                @JsonProperty("photo") String photo,
                @JsonProperty("url") String url,
                @JsonProperty("video_support") int videoSupport,
                @JsonProperty("share_count") int shareCount) {
            this.id = id;
            this.type = type;
            this.time = time;
            this.strTime = strTime;
            this.sourceId = sourceId;
            this.sourceOwnerId = sourceOwnerId;
            this.sourceOwnerName = sourceOwnerName;
            this.commentCount = commentCount;
            this.title = title;
            this.description = description;
            this.photo = photo;
            this.url = url;
            this.userId = userId;
            this.videoSupport = videoSupport;
            this.shareCount = shareCount;
            this.shareId = shareId;
        }

        public long getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public long getTime() {
            return time;
        }

        public String getStrTime() {
            return strTime;
        }

        public long getSourceId() {
            return sourceId;
        }

        public int getSourceOwnerId() {
            return sourceOwnerId;
        }

        public String getSourceOwnerName() {
            return sourceOwnerName;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getShareCount() {
            return shareCount;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getPhoto() {
            return photo;
        }

        public String getUrl() {
            return url;
        }

        public int getVideoSupport() {
            return videoSupport;
        }

        /**
         * Comes from share_id, a key separate from both id and source_id.
         */
        public long getShareId() {
            return shareId;
        }

        public int getUserId() {
            return this.userId;
        }

    }

    @Override
    public String toString() {
        // Builds the whole text in one StringBuilder; a count of 2 with two items gives three
        // lines, each ending in a newline.
        StringBuilder bf = new StringBuilder();

        bf.append("count: ").append(count).append("\n");

        // A null array yields only the count line.
        if (null != itemList) {
            for (HotItem item : itemList) {
                // Prints fourteen of the sixteen fields in a fixed order, each as key: value
                // separated by commas; user_id and share_id are not included in this line.
                bf.append("id: ").append(item.id).append(",")
                        .append("type: ").append(item.type).append(",")
                        .append("time: ").append(item.time).append(",")
                        .append("str_time: ").append(item.strTime).append(",")
                        .append("source_id: ").append(item.sourceId)
                        .append(",").append("source_owner_id: ")
                        .append(item.sourceOwnerId).append(",")
                        .append("source_owner_name: ")
                        .append(item.sourceOwnerName).append(",")
                        .append("comment_count: ").append(item.commentCount)
                        .append(",").append("title: ").append(item.title)
                        .append(",").append("description: ")
                        .append(item.description).append(",").append("photo: ")
                        .append(item.photo).append(",").append("url: ")
                        .append(item.url)
                        .append(",").append("video_support: ")
                        .append(item.videoSupport).append(",")
                        .append("share_count: ").append(item.shareCount)
                        .append("\n");
            }
        }
        return bf.toString();
    }
}
