/*
 * Holds the parameters of the v56.saveVideo call: seven required values fixed at construction and
 * seven optional ones that are set later. The protected constructor takes all the required values
 * in one call. The nested Builder wraps that constructor and adds chained setters for the optional
 * fields before create hands back the request. Every field is a String, so numbers such as file
 * size or coordinates must be formatted by the caller.
 */
package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("v56.saveVideo")
public class SaveVideoRequest extends RequestBase<SaveVideoResponse>{
    
    /**
     * user flag 
     */
    
    @RequiredParam("user_hex")
    private String userHex;
    
    @RequiredParam("v_md5")
    private String vMd5;
    
    @RequiredParam("title")
    private String title;
    
    @RequiredParam("file_name")
    private String fileName;
    
    @RequiredParam("trans_type")
    private String transType;
    
    @RequiredParam("video_type")
    private String videoType;
    
    /**
     * The key comes from the annotation string, not the field name, so conv_host is held in
     * convertHost and filesize in fileSize.
     */
    @RequiredParam("conv_host")
    private String convertHost;
    
    /**
     * 城市
     */
    @OptionalParam("city")
    private String city;
    
    /**
     * 地点
     */
    @OptionalParam("location")
    private String location;
    
    /**
     * 纬度
     */
    @OptionalParam("latitude")
    private String latitude;
    
    /**
     * Like latitude, kept as a String; no range or format is checked here.
     */
    @OptionalParam("longitude")
    private String longitude;
    
    @OptionalParam("rotate")
    private String rotate;
    
    @OptionalParam("filesize")
    private String fileSize;
    
    @OptionalParam("suffix_name")
    private String suffixName;
    
    /**
     * protected constr 
     */
    protected SaveVideoRequest(String userHex,String vMd5,String title,String fileName,String transType,String videoType,String convertHost){
        // Stored without null or empty checks; nothing in this class enforces the RequiredParam
        // tags.
        this.userHex = userHex;
        this.vMd5 = vMd5;
        this.title = title;
        this.fileName = fileName;
        this.transType = transType;
        this.videoType = videoType;
        this.convertHost = convertHost;
    }

    public String getUserHex() {
        return userHex;
    }

    public void setUserHex(String userHex) {
        this.userHex = userHex;
    }

    /**
     * The lowercase v after get follows the field name vMd5 as written.
     */
    public String getvMd5() {
        return vMd5;
    }

    public void setvMd5(String vMd5) {
        this.vMd5 = vMd5;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getConvertHost() {
        return convertHost;
    }

    public void setConvertHost(String convertHost) {
        this.convertHost = convertHost;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getRotate() {
        return rotate;
    }

    public void setRotate(String rotate) {
        this.rotate = rotate;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getSuffixName() {
        return suffixName;
    }

    public void setSuffixName(String suffixName) {
        this.suffixName = suffixName;
    }
    /**
     *  Builder help class to create SaveVideoRequest
     *
     */
    public static class Builder{
        /**
         * The single request this builder fills; it is created once in the constructor and never
         * replaced.
         */
        private SaveVideoRequest request;
        
        /**
         * Argument order matches the constructor: userHex, vMd5, title, fileName, transType,
         * videoType, convertHost; all seven are positional Strings, so swapping two still
         * compiles.
         */
        public Builder(String userHex,String vMd5,String title,String fileName,String transType,String videoType,String convertHost){
            request = new SaveVideoRequest(userHex, vMd5, title, fileName, transType, videoType, convertHost);
        }
        
        /**
         * Each optional setter writes the private field directly through nested-class access and
         * returns this, so calls chain, e.g. new Builder(...).setCity(c).setRotate(r).create();
         * calling one twice keeps the last value.
         */
        public Builder setCity(String city){
            request.city = city;
            return this;
        }
        
        public Builder setLocation(String location){
            request.location = location;
            return this;
        }
        
        public Builder setLatitude(String latitude){
            request.latitude = latitude;
            return this;
        }
        
        public Builder setLongitude(String longitude){
            request.longitude = longitude;
            return this;
        }
        
        public Builder setRotate(String rotate){
            request.rotate = rotate;
            return this;
        }
        
        public Builder setFileSize(String fileSize){
            request.fileSize = fileSize;
            return this;
        }
        
        public Builder setSuffixName(String suffixName){
            request.suffixName = suffixName;
            return this;
        }
        
        /**
         * Returns the same object on every call, not a copy, so setter calls made after create
         * still change a request already handed out.
         */
        public SaveVideoRequest create(){
            return request;
        }
        
    }

}
