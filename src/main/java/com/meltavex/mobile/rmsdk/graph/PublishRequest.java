/*
 * Builds the graph.publish request by hand: getRequestEntity puts the method, version, format, a
 * time-based call_id and each set optional field into a Bundle of string params. A non-null photo
 * file switches the body to multipart/form-data and attaches the file under "data"; otherwise the
 * content type is text/plain. The entity is created on the first call and cached, so every setter,
 * whether called directly or through Builder, must run before that call. Builder fills one
 * PublishRequest instance and create hands back that same instance.
 */
package com.meltavex.mobile.rmsdk.graph;

import android.os.Bundle;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;
import com.meltavex.mobile.rmsdk.core.base.RequestEntity;
import com.meltavex.mobile.rmsdk.core.exception.RRException;

import java.io.File;

/**
 * graph.publish请求，默认发布用户状态。
 * 如果使用setData方法设置了照片文件，graph.publish采取的
 * 是照片的方式进行发布。
 */
@RestMethodName("graph.publish")
public class PublishRequest extends RequestBase<PublishResponse> {
    /**
     * When non-null, getRequestEntity attaches this file as the multipart part and switches the
     * content type; when null, the request carries only string params.
     */
    @OptionalParam("data")
    private File    data;
    /**
     * Numeric fields here are sent only when nonzero and string fields only when non-null, so 0
     * cannot be sent explicitly: aid 0 is left out, while aid 42 becomes the string "42".
     */
    @OptionalParam("aid")
    private long    aid;
    @OptionalParam("caption")
    private String caption;
    @OptionalParam("from")
    private int from;
    @OptionalParam("place_data")
    private String placeData;
    @OptionalParam("upload_type")
    private int uploadType;
    @OptionalParam("photo_index")
    private int photoIndex;
    @OptionalParam("photo_total")
    private int photoTotal;
    

    /**
     * Protected, so instances come from Builder or a subclass.
     */
    protected PublishRequest() {}
    
    public File getData() {
        return data;
    }

    public void setData(File data) {
        this.data = data;
    }

    public long getAid() {
        return aid;
    }

    public void setAid(long aid) {
        this.aid = aid;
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

    public String getPlaceData() {
        return placeData;
    }

    public void setPlaceData(String placeData) {
        this.placeData = placeData;
    }

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    public int getPhotoIndex() {
        return photoIndex;
    }

    public void setPhotoIndex(int photoIndex) {
        this.photoIndex = photoIndex;
    }

    public int getPhotoTotal() {
        return photoTotal;
    }

    public void setPhotoTotal(int photoTotal) {
        this.photoTotal = photoTotal;
    }
    
    /**
     * Built lazily by getRequestEntity and kept for the life of this request; null until the first
     * call.
     */
    private RequestEntity mRequestEntity;
    
    @Override
    public RequestEntity getRequestEntity() throws RRException {
        // Once cached, the same entity is returned unchanged, so setter calls made after the first
        // getRequestEntity are not picked up and the call_id is not refreshed.
        if (mRequestEntity != null) {
            return mRequestEntity;
        } else {
            mRequestEntity = new RequestEntity();
        }
        
        Bundle basicParams = new Bundle();
        basicParams.putString("method", "graph.publish");
        basicParams.putString("v", "1.0");
        basicParams.putString("format", "json");
        // Current time in milliseconds at build time; because of the cache it stays fixed across
        // repeated calls.
        basicParams.putString("call_id", String.valueOf(System.currentTimeMillis()));
        // The file part uses the absolute path as its file name and a fixed JPEG content type; the
        // params below go into the same Bundle either way.
        if (data != null) {
            mRequestEntity.addFileItem(new RequestEntity.MultipartFileItem("data", 
                    data.getAbsolutePath(), data, null, "image/jpg"));
            mRequestEntity.setContentType("multipart/form-data");
        } else {
            mRequestEntity.setContentType("text/plain");
        }
        if (aid != 0) {
            basicParams.putString("aid", String.valueOf(aid));
        }
        if (caption != null) {
            basicParams.putString("caption", caption);
        }
        if (from != 0) {
            basicParams.putString("from", String.valueOf(from));
        }
        if (placeData != null) {
            basicParams.putString("place_data", placeData);
        }
        if (uploadType != 0) {
            basicParams.putString("upload_type", String.valueOf(uploadType));
        }
        if (photoIndex != 0) {
            basicParams.putString("photo_index", String.valueOf(photoIndex));
        }
        if (photoTotal != 0) {
            basicParams.putString("photo_total", String.valueOf(photoTotal));
        }
        
        // Stored only after all the conditional puts, so the Bundle holds just the fields that
        // passed their checks.
        mRequestEntity.setBasicParams(basicParams);
        return mRequestEntity;
    }
    
    /**
     * Each setter forwards to the wrapped request and returns the builder for chaining.
     */
    public static class Builder {
        
        private PublishRequest request = new PublishRequest();
        
        public Builder setData(File data) {
            request.setData(data);
            return this;
        }
        
        public Builder setAid(long aid) {
            request.setAid(aid);
            return this;
        }
        
        public Builder setCaption(String caption) {
            request.setCaption(caption);
            return this;
        }
        
        public Builder setFrom(int from) {
            request.setFrom(from);
            return this;
        }
        
        public Builder setPlaceData(String placeData) {
            request.setPlaceData(placeData);
            return this;
        }
        
        public Builder setUploadType(int uploadType) {
            request.setUploadType(uploadType);
            return this;
        }
        
        public Builder setPhotoIndex(int photoIndex) {
            request.setPhotoIndex(photoIndex);
            return this;
        }
        
        public Builder setPhotoTotal(int photoTotal) {
            request.setPhotoTotal(photoTotal);
            return this;
        }
        
        /**
         * Returns the same instance on every call, so builder setters used after create still
         * change the returned request.
         */
        public PublishRequest create() {
            return request;
        }
    }    
}
