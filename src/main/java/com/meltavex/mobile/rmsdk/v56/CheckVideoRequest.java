/*
 * Request for "v56.checkVideo" built from four Strings: a user hex value, a video MD5, a file size
 * and a suffix name, all tagged as required parameters. The size is kept as text, so a caller
 * passes "1048576" rather than a number. The Builder constructs the request in one step and
 * create() returns it, while the protected constructor keeps other callers outside the package and
 * subclasses on the Builder.
 */
package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("v56.checkVideo")
public class CheckVideoRequest extends RequestBase<CheckVideoResponse> {

    // 用户的hex值
    @RequiredParam("user_hex")
    private String userHex;

    // 视频文件MD5值
    @RequiredParam("v_md5")
    private String vMd5;

    // 文件大小
    @RequiredParam("filesize")
    private String fileSize;

    // 文件尾缀名
    @RequiredParam("suffix_name")
    private String suffixName;

    protected CheckVideoRequest(String userHex, String vMd5, String fileSize, String suffixName) {
        this.userHex = userHex;
        this.vMd5 = vMd5;
        this.fileSize = fileSize;
        this.suffixName = suffixName;
    }

    public String getUserHex() {
        return userHex;
    }

    public void setUserHex(String userHex) {
        this.userHex = userHex;
    }

    /**
     * Callers must use the exact spelling getvMd5 and setvMd5, with a lowercase v; there is no
     * getVMd5.
     */
    public String getvMd5() {
        return vMd5;
    }

    public void setvMd5(String vMd5) {
        this.vMd5 = vMd5;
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

    public static class Builder {

        private CheckVideoRequest request;

        /**
         * All four values are passed in together and none is checked, so a null or empty string
         * reaches the request unchanged.
         */
        public Builder(String userHex, String vMd5, String fileSize, String suffixName) {
            request = new CheckVideoRequest(userHex, vMd5, fileSize, suffixName);
        }

        public CheckVideoRequest create() {
            return request;
        }

    }

}
