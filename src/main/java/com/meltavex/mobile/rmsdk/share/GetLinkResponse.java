/*
 * Holds the title, content and image-URL array read from the JSON keys title, content and
 * imageUrl_list. The class has no getters, so its values are read back only through toString.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetLinkResponse extends ResponseBase {

    private String title;

    private String[] imageUrlList;

    private String content;

    @JsonCreator
    public GetLinkResponse(@JsonProperty("title") String title,
            @JsonProperty("imageUrl_list") String[] imageUrlList,
            @JsonProperty("content") String content) {
        this.title = title;
        this.imageUrlList = imageUrlList;
        this.content = content;
    }

    @Override
    public String toString() {
        StringBuilder bf = new StringBuilder();

        bf.append("title: ").append(title).append(",")
                .append("content: ").append(content).append("\n");

        // A null array adds nothing; otherwise each URL gets its own imageUrl_list label and a
        // trailing comma, so two URLs a and b give "imageUrl_list: a,imageUrl_list: b,".
        if (null != imageUrlList) {
            for (String img : imageUrlList) {
                bf.append("imageUrl_list: ").append(img).append(",");
            }
        }
        return bf.toString();

    }

}
