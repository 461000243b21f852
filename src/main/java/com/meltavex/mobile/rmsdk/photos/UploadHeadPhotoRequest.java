/*
 * Describes a photos.uploadHead call that sends an image file as multipart form data. Callers
 * build it with Builder, which takes the required file and chains optional caption and from
 * values. getRequestEntity then turns the fields into basic parameters plus one file part. The
 * entity is built once and cached in mRequestEntity, so setters called after the first
 * getRequestEntity call no longer affect what is sent.
 */
package com.meltavex.mobile.rmsdk.photos;

import android.os.Bundle;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;
import com.meltavex.mobile.rmsdk.core.base.RequestEntity;
import com.meltavex.mobile.rmsdk.core.exception.RRException;

import java.io.File;

@RestMethodName("photos.uploadHead")
public class UploadHeadPhotoRequest extends RequestBase<UploadHeadPhotoResponse> {
    
    @RequiredParam("data")
    private File data;
    @OptionalParam("caption")
    private String caption;
    @OptionalParam("from")
    private int from;
    
    private RequestEntity mRequestEntity;

    /**
     * Protected, so code outside the package goes through Builder.
     */
    protected UploadHeadPhotoRequest() {

    }
    
    public File getData() {
        return data;
    }

    public void setData(File data) {
        this.data = data;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    /**
     * Example: with caption null and from never set, the bundle carries method, v, format, call_id
     * and from="0", with no caption entry.
     */
    @Override
    public RequestEntity getRequestEntity() throws RRException {
        if(mRequestEntity != null) return mRequestEntity;
        
        mRequestEntity = new RequestEntity();
        Bundle params = new Bundle();
        params.putString("method", "photos.uploadHead");
        params.putString("v", "1.0");
        params.putString("format", "json");
        // call_id is the millisecond clock at first build; because the entity is cached, later
        // calls reuse that same value.
        params.putString("call_id", String.valueOf(System.currentTimeMillis()));
        
        if(caption != null)
            params.putString("caption", caption);
        params.putString("from", String.valueOf(from));
        
        
        if(data == null){
            throw new RRException("Data can not be null");
        }
            
        mRequestEntity.setBasicParams(params);
        // The part is named data and is labelled image/jpg whatever format the file actually
        // holds.
        mRequestEntity.addFileItem(new RequestEntity.MultipartFileItem("data",data.getAbsolutePath(),data,null,"image/jpg"));
        mRequestEntity.setContentType("multipart/form-data");
        
        return mRequestEntity;
    }
    
    public static class Builder{
        
        private UploadHeadPhotoRequest request;
        
        public Builder(File data){
            request = new UploadHeadPhotoRequest();
            request.setData(data);
        }
        
        public Builder setCaption(String caption){
            request.setCaption(caption);
            return Builder.this;
        }
        
        public Builder setFrom(int from){
            request.setFrom(from);
            return Builder.this;
        }
        
        /**
         * Returns the same instance the builder has been filling, so further builder calls still
         * change it.
         */
        public UploadHeadPhotoRequest create(){
            return request;
        }
        
    }
    
}
