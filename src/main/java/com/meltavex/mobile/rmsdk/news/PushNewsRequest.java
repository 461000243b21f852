/*
 * Describes a "news.push" request whose fields carry the "sub_types", "type" and optional
 * "client_info" parameters. The nested Builder takes both required values in its constructor, so
 * any request built through it has them set before any optional value is added.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("news.push")
public class PushNewsRequest extends RequestBase<PushNewsResponse> {
    
    @RequiredParam("sub_types")
    private String subTypes;
    
    @RequiredParam("type")
    private int type;
    
    @OptionalParam("client_info")
    private String clientInfo;
    
    /**
     * Each Builder wraps one request instance, and its setters write straight into that instance.
     */
    public static class Builder {
        
        private PushNewsRequest request = new PushNewsRequest();
        
        public Builder(String subTypes, int type) {
            request.setSubTypes(subTypes);
            request.setType(type);
        }
        
        public Builder setClientInfo(String clientInfo) {
            request.setClientInfo(clientInfo);
            return this;
        }
        
        /**
         * Returns the same object on every call, so builder calls made after create() still change
         * a request that was already handed out.
         */
        public PushNewsRequest create() {
            return request;
        }
        
    }
    
    /**
     * The constructor is protected, so code outside the package and subclasses obtains instances
     * through Builder.
     */
    protected PushNewsRequest() {
        super();
    }

    public String getSubTypes() {
        return subTypes;
    }

    public void setSubTypes(String subTypes) {
        this.subTypes = subTypes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    
    public String getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }
    
}
