/*
 * Describes one video as returned by the service, with every value kept as a String under a
 * JsonProperty key. The fields fall into groups: identity and title, picture links in several
 * sizes and per platform, and play statistics. There are also three quality blocks, each with a
 * level, a file size and a total time, plus category data, play-page links and a review flag. Only
 * flvId and title are set by the constructor; every other field stays null until its setter is
 * called or it is filled from its JSON key. SearchResponse uses this class as the element type of
 * videoList.
 */
package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class VideoResponse extends ResponseBase{

    /**
     * Same key, flvid, that GetVideoRequest sends as its required parameter.
     */
    @JsonProperty("flvid")
    private String flvId;
    
    @JsonProperty("title")
    private String title;
    
    @JsonProperty("pic")
    private String pic;
    
    /**
     * The user id is text here too, so comparing it with a numeric id needs conversion by the
     * caller.
     */
    @JsonProperty("user_id")
    private String userId; 
    
    /**
     *　640-480图片
     */
    @JsonProperty("mpic")
    private String mPic;
    
    /**
     * 1280-720图片
     */
    @JsonProperty("bpic")
    private String bPic;
    
    /**
     * 多段片描述
     */
    @JsonProperty("introduce")
    private String introduce;
    
    /**
     * 视频总时长
     */
    @JsonProperty("duration")
    private String duration;
    
    /**
     * 播放次数
     */
    @JsonProperty("times")
    private String times;
    
    /**
     * 上传时间
     */
    @JsonProperty("insert_time")
    private String insertTime;
    
    /**
     * RTIPAD清晰度
     */
    @JsonProperty("rtipad")
    private String rtipad;
    
    /**
     * RTIPAD文件大小
     */
    @JsonProperty("rtipad_filesize")
    private String rtipadFileSize;
    

    /**
     * RTIPAD视频时长
     */
    @JsonProperty("rtipad_totaltime")
    private String rtipadTotalTime;
   
    /**
     * NORMAL 清晰度
     */
    @JsonProperty("noram")
    private String noram;
    
    /**
     * NORMAL文件大小
     */
    @JsonProperty("noram_filesize")
    private String noramFileSize;
    
    /**
     * NORMAL视频时长
     */
    @JsonProperty("norma_totaltime")
    private String normaTotalTime;
 
    /**
     * VGA 清晰度
     */
    @JsonProperty("vga")
    private String vga;
    
    /**
     * VGA文件大小
     */
    @JsonProperty("vga_filesize")
    private String vgaFileSize;
    
    /**
     * VGA视频时长
     */
    @JsonProperty("vga_totaltime")
    private String vgaTotalTime;
    
    /**
     * 管理平台序列号
     */
    @JsonProperty("opera_id")
    private String operaId;
    
    /**
     * 视频tag
     */
    @JsonProperty("tags")
    private String tags;
    
    /**
     * 分类id
     */
    @JsonProperty("cid")
    private String cid;
    
    /**
     * 分类name
     */
    @JsonProperty("cname")
    private String cname;
    
    /**
     * 0：优酷播放 1：本地播放
     */
    @JsonProperty("videotype")
    private String videoType;
    
    /**
     * ANDROID图片
     */
    @JsonProperty("android_pic")
    private String androidPic;
    
    /**
     * wap播放页面url
     */
    @JsonProperty("wap_url")
    private String wapUrl;
    
    /**
     *　web播放页面url
     */
    @JsonProperty("web_url")
    private String webUrl;
    
    /**
     * 判断是本地视频是否审核通过
     */
    @JsonProperty("chk_yn")
    private String chkYn;
    
    /**
     * ios图片
     */
    @JsonProperty("ios_pic")
    private String iosPic;
    
    /**
     * The parameter is spelled flvid but assigned to flvId; no other field is set, so every getter
     * except getFlvId and getTitle returns null on an object built here.
     */
    public VideoResponse(String flvid,String title){
        this.flvId = flvid;
        this.title = title;
    }
    
    public String getFlvId() {
        return flvId;
    }

    public void setFlvId(String flvId) {
        this.flvId = flvId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    
    public String getPic() {
        return pic;
    }
    
    public void setPic(String pic) {
        this.pic = pic;
    }
    
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The getter names getmPic and getbPic keep the lowercase first letter of the fields mPic and
     * bPic.
     */
    public String getmPic() {
        return mPic;
    }

    public void setmPic(String mPic) {
        this.mPic = mPic;
    }

    public String getbPic() {
        return bPic;
    }

    public void setbPic(String bPic) {
        this.bPic = bPic;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    /**
     * Duration, like play count and upload time, arrives as a String; callers must parse it and
     * handle null or non-numeric text themselves.
     */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    /**
     * The rtipad, noram and vga groups each pair a level with a file size and a total time; all
     * nine are independent Strings, with no check that they agree.
     */
    public String getRtipad() {
        return rtipad;
    }

    public void setRtipad(String rtipad) {
        this.rtipad = rtipad;
    }

    public String getRtipadFileSize() {
        return rtipadFileSize;
    }

    public void setRtipadFileSize(String rtipadFileSize) {
        this.rtipadFileSize = rtipadFileSize;
    }

    public String getRtipadTotalTime() {
        return rtipadTotalTime;
    }

    public void setRtipadTotalTime(String rtipadTotalTime) {
        this.rtipadTotalTime = rtipadTotalTime;
    }

    /**
     * Accessor names mirror the JSON keys as spelled: the level and size keys use noram, while the
     * time key is norma_totaltime, which gives getNoram and getNormaTotalTime.
     */
    public String getNoram() {
        return noram;
    }

    public void setNoram(String noram) {
        this.noram = noram;
    }

    public String getNoramFileSize() {
        return noramFileSize;
    }

    public void setNoramFileSize(String noramFileSize) {
        this.noramFileSize = noramFileSize;
    }

    public String getNormaTotalTime() {
        return normaTotalTime;
    }

    public void setNormaTotalTime(String normaTotalTime) {
        this.normaTotalTime = normaTotalTime;
    }

    public String getVga() {
        return vga;
    }

    public void setVga(String vga) {
        this.vga = vga;
    }

    public String getVgaFileSize() {
        return vgaFileSize;
    }

    public void setVgaFileSize(String vgaFileSize) {
        this.vgaFileSize = vgaFileSize;
    }

    public String getVgaTotalTime() {
        return vgaTotalTime;
    }

    public void setVgaTotalTime(String vgaTotalTime) {
        this.vgaTotalTime = vgaTotalTime;
    }

    public String getOperaId() {
        return operaId;
    }

    public void setOperaId(String operaId) {
        this.operaId = operaId;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    /**
     * The value is a String code, not an enum, so any text the service returns is stored as is;
     * the meaning of each code is in the field's comment.
     */
    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getAndroidPic() {
        return androidPic;
    }

    public void setAndroidPic(String androidPic) {
        this.androidPic = androidPic;
    }

    /**
     * The wap and web links are stored as plain strings; no URL parsing or validation happens
     * here.
     */
    public String getWapUrl() {
        return wapUrl;
    }

    public void setWapUrl(String wapUrl) {
        this.wapUrl = wapUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * chk_yn is held as raw text; nothing here converts it to a boolean.
     */
    public String getChkYn() {
        return chkYn;
    }

    public void setChkYn(String chkYn) {
        this.chkYn = chkYn;
    }

    /**
     * Like the other picture fields, returns whatever link text was stored, or null if none was
     * set.
     */
    public String getIosPic() {
        return iosPic;
    }

    public void setIosPic(String iosPic) {
        this.iosPic = iosPic;
    }
    
}
