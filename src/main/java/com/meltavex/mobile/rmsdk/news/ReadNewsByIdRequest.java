/*
 * Describes a "news.readNewsById" request with a single required "news_id" parameter, built
 * through the nested Builder, which sets it at construction.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("news.readNewsById")
public class ReadNewsByIdRequest extends RequestBase<ReadNewsByIdResponse> {
    
    @RequiredParam("news_id")
    private long newsId;
    
    public static class Builder {

        private ReadNewsByIdRequest request = new ReadNewsByIdRequest();

        public Builder(long newsId) {
            request.setNewsId(newsId);
        }

        /**
         * Returns the wrapped instance itself; repeated calls yield the same object.
         */
        public ReadNewsByIdRequest create() {
            return request;
        }
    }
    
    protected ReadNewsByIdRequest() {
        super();
    }

    public long getNewsId() {
        return newsId;
    }

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }
    
}
