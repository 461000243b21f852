/*
 * Describes a share.delete call for the share with the given id and an optional type. The
 * constructor is private and the request has no setters, so the nested Builder fills the fields.
 * Its constructor sets id, setType writes type directly, and create() returns that instance.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("share.delete")
public class DeleteShareRequest extends RequestBase<DeleteShareResponse> {

    @RequiredParam("id")
    private long id;

    /**
     * Stays 0 unless setType is called.
     */
    @OptionalParam("type")
    private int type;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    private DeleteShareRequest() {

    }

    /**
     * 删除分享请求的构造工具类.
     * 
     * 
     */
    public static class Builder {

        DeleteShareRequest request = new DeleteShareRequest();

        /**
         * 调用构造函数.
         * 
         * @param id
         */
        public Builder(long id) {
            request.id = id;

        }

        public Builder setType(int type) {
            request.type = type;
            return this;
        }

        public DeleteShareRequest create() {
            return request;
        }
    }
}
