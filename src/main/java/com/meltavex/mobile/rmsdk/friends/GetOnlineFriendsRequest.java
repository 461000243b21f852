/*
 * Describes a friends.getOnlineFriends call. isOnline is the only RequiredParam and stays at 1,
 * because neither this class nor its Builder can change it. The other fields are optional and,
 * unlike in GetFriendsRequest, default to 0, so no extra per-friend fields are requested unless
 * the Builder turns them on. The request exposes getters only. Builder writes every value directly
 * into the private fields of the instance it created, and create returns that instance.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取当前登陆用户在线状态的好友列表。
 */
@RestMethodName("friends.getOnlineFriends")
public class GetOnlineFriendsRequest extends RequestBase<GetOnlineFriendsResponse>
{
    /**
     * 指定返回其好友列表的用户的ID。
     */
    @OptionalParam("userId")
    private int userId;

    /**
     * 好友的在线状态，参数值为0表示离线,1表示在线。
     */
    @RequiredParam("isOnline")
    private int isOnline = 1;

    /**
     * An optional flag with an explicit default of 0. Builder.setHasContact is the only code that
     * writes it.
     */
    @OptionalParam("hasContact")
    private int hasContact = 0;

    

    /**
     * 指定是否需要返回network字段，如果为0，返回字段中将没有network字段，节省流量。
     */
    @OptionalParam("hasNetwork")
    private int hasNetwork;
    /**
     * 指定是否需要返回group字段，如果为0，返回字段中将没有group字段，节省流量。
     */
    @OptionalParam("hasGroup")
    private int hasGroup = 0;
    /**
     * 指定是否需要返回gender字段，如果为0，返回字段中将没有gender字段，节省流量。
     */
    @OptionalParam("hasGender")
    private int hasGender = 0;
    /**
     * 指定是否需要返回is_friend字段（当前请求用户和返回的好友列表用户是否好友），如果为0，返回字段中将没有is_friend字段，节省流量。
     */
    @OptionalParam("hasIsFriend")
    private int hasIsFriend = 0;
    /**
     * 指定是否需要返回status字段，如果为0，返回字段中将没有status字段，节省流量。
     */
    @OptionalParam("hasStatus")
    private int hasStatus = 0;

    /**
     * 私有的默认构造函数。
     */
    private GetOnlineFriendsRequest()
    {
    }

    /**
    * 获取请求参数<b>好友的在线状态。</b>
    */
    public int getIsOnline() {
        // Always 1. The field initializer sets it, the Builder sets it again, and no code anywhere
        // changes it.
        return isOnline;
    }
    
    public int getHasContact() {
        return hasContact;
    }
    
    /**
     * Stays 0 unless Builder.setUserId was called. No check is made on the value.
     */
    public int getUserId()
    {
        return userId;
    }

    /**
     * 获取请求参数<b>指定是否需要返回network字段，如果为0，返回字段中将没有network字段，节省流量。</b>
     * 
     * @return 指定是否需要返回network字段，如果为0，返回字段中将没有network字段，节省流量
     */
    public int getHasNetwork()
    {
        // hasNetwork has no initializer, so it starts at the Java int default of 0, the same value
        // the other flags set explicitly.
        return hasNetwork;
    }

    /**
     * 获取请求参数<b>指定是否需要返回group字段，如果为0，返回字段中将没有group字段，节省流量。</b>
     * 
     * @return 指定是否需要返回group字段，如果为0，返回字段中将没有group字段，节省流量
     */
    public int getHasGroup()
    {
        return hasGroup;
    }

    /**
     * 获取请求参数<b>指定是否需要返回gender字段，如果为0，返回字段中将没有gender字段，节省流量。</b>
     * 
     * @return 指定是否需要返回gender字段，如果为0，返回字段中将没有gender字段，节省流量
     */
    public int getHasGender()
    {
        return hasGender;
    }

    /**
     * 获取请求参数<b>指定是否需要返回is_friend字段（当前请求用户和返回的好友列表用户是否好友），如果为0，返回字段中将没有is_friend字段，节省流量。</b>
     * 
     * @return 指定是否需要返回is_friend字段（当前请求用户和返回的好友列表用户是否好友），如果为0，返回字段中将没有is_friend字段，节省流量
     */
    public int getHasIsFriend()
    {
        return hasIsFriend;
    }

    /**
     * 获取请求参数<b>指定是否需要返回status字段，如果为0，返回字段中将没有status字段，节省流量。</b>
     * 
     * @return 指定是否需要返回status字段，如果为0，返回字段中将没有status字段，节省流量
     */

    public int getHasStatus()
    {
        return hasStatus;
    }

    /**
     * <p>
     * The builder class.
     * </p>
     * 
     * 
     */
    public static class Builder {
        /** The request to build. */
        private GetOnlineFriendsRequest request;

        /** Creates the request to build. */
        {
            this.request = new GetOnlineFriendsRequest();
            // Repeats the field initializer's value. The constructor has already run the field
            // initializers, so isOnline is 1 here and this assignment leaves it unchanged.
            this.request.isOnline = 1;
        }

        public Builder setUserId(int userId)
        {
            // A nested class may write the outer class's private fields, so these setters store
            // values directly. The request itself has no setters.
            this.request.userId = userId;

            return this;
        }
        
        public Builder setHasContact(int hasContact)
        {
            this.request.hasContact = hasContact;

            return this;
        }
        
        /**
         * 用构建器方式设置hasNetWork参数。
         * 
         * @param hasNetWork hasNetWork参数
         * @return 当前构建器
         */
        public Builder setHasNetwork(int hasNetWork)
        {
            this.request.hasNetwork = hasNetWork;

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
         * 用构建器方式设置hasIsFriend参数。
         * 
         * @param hasIsFriend hasIsFriend参数
         * @return 当前构建器
         */
        public Builder setHasIsFriend(int hasIsFriend)
        {
            this.request.hasIsFriend = hasIsFriend;

            return this;
        }

        /**
         * 用构建器方式设置hasStatus参数。
         * 
         * @param hasStatus hasStatus参数
         * @return 当前构建器
         */
        public Builder setHasStatus(int hasStatus)
        {
            this.request.hasStatus = hasStatus;

            return this;
        }

        /**
         * 构建请求。
         * 
         * @return 请求实例。
         */
        public GetOnlineFriendsRequest create()
        {
            // Returns the single instance this Builder owns, so later Builder calls still modify
            // it.
            return this.request;
        }
    }
}
