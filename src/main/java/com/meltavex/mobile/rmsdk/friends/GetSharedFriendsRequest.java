/*
 * Describes a friends.getSharedFriends call for one given user. userId is the only RequiredParam
 * and the only constructor argument, so code outside the class can get a request only through new
 * Builder(userId). The constructor also sets page 1 and pageSize 30. Every other field is an
 * optional int flag that starts at the Java default of 0, so no extra fields are requested and
 * excludeList is 0 unless the Builder changes them. Builder writes straight into the private
 * fields, clamping page and pageSize, and create returns the instance it built.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取和指定用户的共有好友，当前应用的用户与指定用户的共有好友为当前应用用户的好友中也包含指定用户的用户列表。
 * 
 * 
 */
@RestMethodName("friends.getSharedFriends")
public class GetSharedFriendsRequest extends RequestBase<GetSharedFriendsResponse>
{
    /**
     * 指定用户的id。
     */
    @RequiredParam("userId")
    private int userId;
    /**
     * 页面号，从1开始，缺省为1。
     */
    @OptionalParam("page")
    private int page;
    /**
     * 页面大小，从1开始，缺省为30。
     */
    @OptionalParam("pageSize")
    private int pageSize;

    /**
     * 指定是否需要返回关系不可见的用户，当excludeList为0的时候，返回列表中将继续返回关系不可见ID，为1则不返回。
     */
    @OptionalParam("excludeList")
    private int excludeList;
    /**
     * 指定是否需要返回friend_count，为1时返回，为0的时候不返回。
     */
    @OptionalParam("hasFriendsCount")
    private int hasFriendsCount;
    /**
     * 指定是否需要返回head_url，为1时返回，为0的时候不返回。
     */
    @OptionalParam("hasHeadImg")
    private int hasHeadImg;
    /**
     * 指定是否需要返回gender字段，为1时返回，为0的时候不返回。
     */
    @OptionalParam("hasGender")
    private int hasGender;
    /**
     * 指定是否需要返回vip字段，为1时返回，为0的时候不返回。
     */
    @OptionalParam("hasIsVip")
    private int hasIsVip;
    /**
     * 指定是否需要返回online字段，为1时返回，为0的时候不返回。
     */
    @OptionalParam("hasOnline")
    private int hasOnline;
    /**
     * 指定是否需要返回wap版在线状态，为1时返回，为0的时候不返回。
     */
    @OptionalParam("hasWapOnline")
    private int hasWapOnline;
    /**
     * 指定是否需要返回is_guide字段，为1时返回，为0的时候不返回。
     */
    @OptionalParam("hasIsGuide")
    private int hasIsGuide;
    /**
     * 指定是否需要返回network字段，为1时返回，为0的时候不返回。
     */
    @OptionalParam("hasNetwork")
    private int hasNetwork;
    /**
     * 指定是否需要返回group字段，为1时返回，为0的时候不返回。
     */
    @OptionalParam("hasGroup")
    private int hasGroup;

    /**
     * 建立GetSharedFriendsRequest.
     * 
     * @param userId 指定用户的id
     */
    private GetSharedFriendsRequest(int userId)
    {
        // Takes userId from the caller without any check, so 0 or a negative id is kept.
        this.userId = userId;
        // page and pageSize get their defaults here because their declarations have no
        // initializers. The nine flag fields keep 0.
        this.page = 1;
        this.pageSize = 30;
    }

    /**
     * 获取请求参数<b>指定用户的id。</b>
     * 
     * @return 指定用户的id
     */
    public int getUserId()
    {
        return this.userId;
    }

    /**
     * 获取请求参数<b>页面号。</b>
     * 
     * @return 页面号
     */
    public int getPage()
    {
        return this.page;
    }

    /**
     * 获取请求参数<b>页面大小。</b>
     * 
     * @return 页面大小
     */
    public int getPageSize()
    {
        return this.pageSize;
    }

    /**
     * 获取请求参数<b>指定是否需要返回关系不可见的用户，当excludeList为0的时候，
     * 返回列表中将继续返回关系不可见用户id，为1则不返回。</b>
     * 
     * @return 指定是否需要返回关系不可见的用户，当excludeList为0的时候，
     * 返回列表中将继续返回关系不可见用户id，为1则不返回
     */
    public int getExcludeList()
    {
        // Defaults to 0, which per the field doc keeps users with hidden relationships in the
        // list; 1 leaves them out.
        return this.excludeList;
    }

    /**
     * 获取请求参数<b>指定是否需要返回friend_count，为1时返回，为0的时候不返回。</b>
     * 
     * @return 指定是否需要返回friend_count，为1时返回，为0的时候不返回
     */
    public int getHasFriendsCount()
    {
        return this.hasFriendsCount;
    }

    /**
     * 获取请求参数<b>指定是否返回head_url，为1时返回，为0的时候不返回。</b>
     * 
     * @return 指定是否返回head_url，为1时返回，为0的时候不返回
     */
    public int getHasHeadImg()
    {
        return this.hasHeadImg;
    }

    /**
     * 获取请求参数<b>指定是否需要返回gender字段，为1时返回，为0的时候不返回。</b>
     * 
     * @return 指定是否需要返回gender字段，为1时返回，为0的时候不返回
     */
    public int getHasGender()
    {
        return this.hasGender;
    }

    /**
     * 获取请求参数<b>指定是否需要返回vip字段，为1时返回，为0的时候不返回。</b>
     * 
     * @return 指定是否需要返回vip字段，为1时返回，为0的时候不返回。
     */
    public int getHasIsVip()
    {
        return this.hasIsVip;
    }

    /**
     * 获取请求参数<b>指定是否需要返回online字段，为1时返回，为0的时候不返回。</b>
     * 
     * @return 指定是否需要返回online字段，为1时返回，为0的时候不返回。
     */
    public int getHasOnline()
    {
        return this.hasOnline;
    }

    /**
     * 获取请求参数<b>指定是否需要返回wap版在线状态，为1时返回，为0的时候不返回。</b>
     * 
     * @return 指定是否需要返回wap版在线状态，为1时返回，为0的时候不返回。
     */
    public int getHasWapOnline()
    {
        return this.hasWapOnline;
    }

    /**
     * 获取请求参数<b>指定是否需要返回is_guide字段，为1时返回，为0的时候不返回。</b>
     * 
     * @return 指定是否需要返回is_guide字段，为1时返回，为0的时候不返回。
     */
    public int getHasIsGuide()
    {
        return this.hasIsGuide;
    }

    /**
     * 获取请求参数<b>指定是否需要返回network字段，为1时返回，为0的时候不返回。</b>
     * 
     * @return 指定是否需要返回network字段，为1时返回，为0的时候不返回。
     */
    public int getHasNetwork()
    {
        return this.hasNetwork;
    }

    /**
     * 获取请求参数<b>指定是否需要返回group字段，为1时返回，为0的时候不返回。</b>
     * 
     * @return 指定是否需要返回group字段，为1时返回，为0的时候不返回。
     */
    public int getHasGroup()
    {
        return this.hasGroup;
    }

    /**
     * <p>
     * The builder class.
     * </p>
     * 
     * 
     */
    public static class Builder
    {
        /** The request to build. */
        GetSharedFriendsRequest request;

        /**
         * 建立GetSharedFriendsRequest的构建器实例。
         * 
         * @param userId 指定用户的id
         */
        public Builder(int userId)
        {
            // Each Builder owns one request, created for the given userId. Nothing changes userId
            // afterwards, so the id is fixed from here on.
            this.request = new GetSharedFriendsRequest(userId);
        }

        /**
         * 用构建器方式设置page参数。如果page小于1，则page置为1。
         * 
         * @param page page参数
         * @return 当前构建器
         */
        public Builder setPage(int page)
        {
            // Values below 1 become 1: setPage(0) and setPage(-3) both store 1, while setPage(4)
            // stores 4. There is no upper bound.
            this.request.page = (page < 1) ? 1 : page;

            return this;
        }

        /**
         * 用构建器方式设置pageSize参数。如果pageSize小于1，则pageSize置为30。
         * 
         * @param pageSize pageSize参数
         * @return 当前构建器
         */
        public Builder setPageSize(int pageSize)
        {
            // Values below 1 fall back to 30, not 1: setPageSize(0) stores 30, setPageSize(1)
            // stores 1 and setPageSize(100) stores 100.
            this.request.pageSize = (pageSize < 1) ? 30 : pageSize;

            return this;
        }

        /**
         * 用构建器方式设置excludeList参数。
         * 
         * @param excludeList excludeList参数
         * @return 当前构建器
         */
        public Builder setExcludeList(int excludeList)
        {
            // Not clamped: any int is stored, though the field doc defines only 0 and 1.
            this.request.excludeList = excludeList;

            return this;
        }

        /**
         * 用构建器方式设置hasFriendsCount参数。
         * 
         * @param hasFriendsCount hasFriendsCount参数
         * @return 当前构建器
         */
        public Builder setHasFriendsCount(int hasFriendsCount)
        {
            // Like the other has* setters below, this stores the value unchanged. 1 asks for the
            // field, and 0 keeps the default of leaving it out.
            this.request.hasFriendsCount = hasFriendsCount;

            return this;
        }

        /**
         * 用构建器方式设置hasHeadImg参数。
         * 
         * @param hasHeadImg hasHeadImg参数
         * @return 当前构建器
         */
        public Builder setHasHeadImg(int hasHeadImg)
        {
            this.request.hasHeadImg = hasHeadImg;

            return this;
        }

        /**
         * 用构建器方式设置hasGender参数。
         * 
         * @param hasGender hasGender参数
         * @return 当前构建器
         */
        public Builder setHasGender(int hasGender)
        {
            this.request.hasGender = hasGender;

            return this;
        }

        /**
         * 用构建器方式设置hasIsVip参数。
         * 
         * @param hasIsVip hasIsVip参数
         * @return 当前构建器
         */
        public Builder setHasIsVip(int hasIsVip)
        {
            this.request.hasIsVip = hasIsVip;

            return this;
        }

        /**
         * 用构建器方式设置hasOnline参数。
         * 
         * @param hasOnline hasOnline参数
         * @return 当前构建器
         */
        public Builder setHasOnline(int hasOnline)
        {
            this.request.hasOnline = hasOnline;

            return this;
        }

        /**
         * 用构建器方式设置hasWapOnline参数。
         * 
         * @param hasWapOnline hasWapOnline参数
         * @return 当前构建器
         */
        public Builder setHasWapOnline(int hasWapOnline)
        {
            // Controls the wap-version online state separately from hasOnline. Both start at 0 and
            // are set independently.
            this.request.hasWapOnline = hasWapOnline;

            return this;
        }

        /**
         * 用构建器方式设置hasIsGuide参数。
         * 
         * @param hasIsGuide hasIsGuide参数
         * @return 当前构建器
         */
        public Builder setHasIsGuide(int hasIsGuide)
        {
            this.request.hasIsGuide = hasIsGuide;

            return this;
        }

        /**
         * 用构建器方式设置hasNetwork参数。
         * 
         * @param hasNetwork hasNetwork参数
         * @return 当前构建器
         */
        public Builder setHasNetwork(int hasNetwork)
        {
            this.request.hasNetwork = hasNetwork;

            return this;
        }

        /**
         * 用构建器方式设置hasGroup参数。
         * 
         * @param hasGroup hasGroup参数
         * @return 当前构建器
         */
        public Builder setHasGroup(int hasGroup)
        {
            this.request.hasGroup = hasGroup;

            return this;
        }

        /**
         * 构建请求。
         * 
         * @return 请求实例。
         */
        public GetSharedFriendsRequest create()
        {
            // Returns the Builder's one instance every time, so later Builder calls still change a
            // request that was already returned.
            return this.request;
        }
    }
}
