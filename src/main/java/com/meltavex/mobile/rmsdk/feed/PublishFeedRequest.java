/*
 * Builds a feed.publishFeed request. Title, content and url are required and are all passed to the
 * Builder's constructor. Client info, image source, message, action name and action link are
 * optional and are set through chained Builder calls before create returns the request.
 */
package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("feed.publishFeed")
public class PublishFeedRequest extends RequestBase<PublishFeedResponse> {

    /**
     * Some field names differ from their parameter names: per the annotations, clientInfo goes out
     * as client_info and imageSrc as image_src.
     */
    @RequiredParam("title")
    private String title;

    @RequiredParam("content")
    private String content;

    @OptionalParam("client_info")
    private String clientInfo;

    @RequiredParam("url")
    private String url;

    @OptionalParam("image_src")
    private String imageSrc;

    @OptionalParam("message")
    private String message;

    @OptionalParam("action_name")
    private String actionName;

    @OptionalParam("action_link")
    private String actionLink;

    /**
     * Protected rather than private, so subclasses and classes in this package can create one
     * without the Builder.
     */
    protected PublishFeedRequest() {

    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClientInfo() {
        return this.clientInfo;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The url accessors are spelled getURL and setURL, unlike the field, so the Builder calls
     * setURL.
     */
    public String getURL() {
        return this.url;
    }

    public void setURL(String url) {
        this.url = url;
    }

    public String getImageSrc() {
        return this.imageSrc;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getActionName() {
        return this.actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionLink() {
        return this.actionLink;
    }

    public void setActionLink(String actionLink) {
        this.actionLink = actionLink;
    }

    public static class Builder {

        private PublishFeedRequest request;

        /**
         * The three required values are assigned here, so create never returns a request without
         * them set, though null arguments are stored as given.
         */
        public Builder(String title, String content, String url) {
            this.request = new PublishFeedRequest();
            this.request.setTitle(title);
            this.request.setContent(content);
            this.request.setURL(url);
        }

        /**
         * Each optional setter changes the same request and returns this Builder. An optional
         * field that is never set stays null.
         */
        public Builder setImageSrc(String imageSrc) {
            this.request.setImageSrc(imageSrc);
            return this;
        }

        public Builder setActionName(String actionName) {
            this.request.setActionName(actionName);
            return this;
        }

        public Builder setActionLink(String actionLink) {
            this.request.setActionLink(actionLink);
            return this;
        }

        public Builder setClientInfo(String clientInfo) {
            this.request.setClientInfo(clientInfo);
            return this;
        }

        public Builder setMessage(String message) {
            this.request.setMessage(message);
            return this;
        }

        /**
         * Returns the request the Builder holds, not a copy, so calling a setter after create
         * still changes it.
         */
        public PublishFeedRequest create() {
            return this.request;

        }
    }
}
