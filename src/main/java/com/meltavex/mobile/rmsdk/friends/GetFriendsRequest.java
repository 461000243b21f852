/*
 * Describes one friends.getFriends call. Each field carries an OptionalParam annotation with its
 * parameter name, RestMethodName names the method, and the RequestBase type argument ties the
 * request to GetFriendsResponse. The constructor is private, so code outside the class gets an
 * instance through Builder. Builder's setters forward to this class's setters, and its create
 * returns the instance it made. The defaults ask for page 1 with 30 entries and set all four has*
 * flags to 1, so every optional field is requested until a flag is set to 0.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取人人网用户的好友列表。
 * <p/>
 * 注意:在这个API的请求结果中，将尽量返回更多的信息，除非你能保证不会用到其中额外的字段，否则， 你应该使用Builder，并通过设置has*字段，尽量减少返回的用户信息。
 *
 */
@RestMethodName("friends.getFriends")
    public class GetFriendsRequest extends RequestBase<GetFriendsResponse> {
    /**
     * 指定返回其好友列表的用户的ID，缺省将返回会话用户的好友列表，如果该用户的设置不允许会话用户查看，该API会抛出用户不可见的错误
     */
    @OptionalParam("userId")
    private int userId;
    /**
     * 页面号，从1开始，缺省为1
     */
    @OptionalParam("page")
    private int page = 1;
    /**
     * 页面大小，从1开始，缺省为30
     */
    @OptionalParam("pageSize")
    private int pageSize = 30;
    /**
     * 指定是否需要返回network字段，如果false，返回字段中将没有network，节省流量
     */
    @OptionalParam("hasNetwork")
    private int hasNetwork = 1;
    /**
     * 指定是否需要返回group字段，如果false，返回字段中将没有group，节省流量
     */
    @OptionalParam("hasGroup")
    private int hasGroup = 1;
    /**
     * 指定是否需要返回gender字段，如果false，返回字段中将没有gender，节省流量
     */
    @OptionalParam("hasGender")
    private int hasGender = 1;
    /**
     * 指定是否需要返回is_friend字段(当前请求用户和返回的好友列表用户是否好友)，如果为false，返回字段中将没有is_friend字段，节省流量
     */
    @OptionalParam("hasIsFriend")
    private int hasIsFriend = 1;

    /**
     * 当前类的构造函数。
     */
    private GetFriendsRequest()
    {

    }

    /**
     * 设置请求参数：<b>指定用户的ID。</b>
     *
     * @param userId 指定返回其好友列表的用户的ID，缺省将返回会话用户的好友列表，如果该用户的设置不允许会话用户查看，该API会抛出用户不可见的错误。
     */
    public void setUserId(int userId)
    {
        // No check is made on the id. A userId that is never set stays at the int default of 0,
        // and this field holds nothing that tells an unset id apart from an explicit 0.
        this.userId = userId;
    }

    /**
     * 获取请求参数<b>指定返回其好友列表的用户的ID。</b>
     *
     * @return 指定返回其好友列表的用户的ID
     */
    public int getUserId()
    {
        return userId;
    }

    /**
     * 设置请求参数<b>页面号。</b>
     *
     * @param page 页面号，从1开始，缺省为1
     */
    public void setPage(int page)
    {
        // No lower bound is enforced here, unlike the clamping builders of GetSharedFriendsRequest
        // and GetRecommendRequest. A page of 0 or -1 is stored as given.
        this.page = page;
    }

    /**
     * 获取请求参数<b>页面号。</b>
     *
     * @return 页面号，从1开始，缺省为1
     */
    public int getPage()
    {
        return page;
    }

    /**
     * 设置请求参数<b>页面大小。</b>
     *
     * @param pageSize 页面大小。
     */
    public void setPageSize(int pageSize)
    {
        // The value is stored as given. A pageSize of 0 is not replaced with the default 30.
        this.pageSize = pageSize;
    }

    /**
     * 获取请求参数<b>页面大小。</b>
     *
     * @return 页面大小
     */
    public int getPageSize()
    {
        return pageSize;
    }

    /**
     * 设置请求参数<b>指定是否需要返回network字段，如果false，返回字段中将没有network，节省流量。</b>
     *
     * @param hasNetwork 指定是否需要返回network字段，如果false，返回字段中将没有network，节省流量
     */
    public void setHasNetwork(int hasNetwork)
    {
        // The flags are ints, not booleans. The class default is 1, meaning the field is returned,
        // and 0 turns it off. Any other int is stored unchanged.
        this.hasNetwork = hasNetwork;
    }

    /**
     * 获取请求参数<b>指定是否需要返回network字段，如果false，返回字段中将没有network，节省流量。</b>
     *
     * @return 指定是否需要返回network字段，如果false，返回字段中将没有network，节省流量
     */
    public int getHasNetwork()
    {
        return hasNetwork;
    }

    /**
     * 设置请求参数<b>指定是否需要返回group字段，如果为false，返回字段中将没有group字段，节省流量。</b>
     *
     * @param hasGroup 指定是否需要返回group字段，如果为false，返回字段中将没有group字段，节省流量
     */
    public void setHasGroup(int hasGroup)
    {
        this.hasGroup = hasGroup;
    }

    /**
     * 获取请求参数<b>指定是否需要返回group字段，如果为false，返回字段中将没有group字段，节省流量。</b>
     *
     * @return 指定是否需要返回group字段，如果为false，返回字段中将没有group字段，节省流量
     */
    public int getHasGroup()
    {
        return hasGroup;
    }

    /**
     * 设置请求参数<b>指定是否需要返回gender字段，如果为false，返回字段中将没有gender字段，节省流量。</b>
     *
     * @param hasGender 指定是否需要返回gender字段，如果为false，返回字段中将没有gender字段，节省流量
     */
    public void setHasGender(int hasGender)
    {
        this.hasGender = hasGender;
    }

    /**
     * 获取请求参数<b>指定是否需要返回gender字段，如果为false，返回字段中将没有gender字段，节省流量。</b>
     *
     * @return 指定是否需要返回gender字段，如果为false，返回字段中将没有gender字段，节省流量
     */
    public int getHasGender()
    {
        return hasGender;
    }

    /**
     * 设置请求参数<b>指定是否需要返回is_friend字段，如果为false，返回字段中将没有is_friend字段（当前请求用户和返回的好友列表用户是否好友），节省流量。</b>
     *
     * @param hasIsFriend 指定是否需要返回is_friend字段，如果为false，返回字段中将没有is_friend字段（当前请求用户和返回的好友列表用户是否好友），节省流量
     */
    public void setHasIsFriend(int hasIsFriend)
    {
        this.hasIsFriend = hasIsFriend;
    }

    /**
     * 获取请求参数<b>指定是否需要返回is_friend字段，如果为false，返回字段中将没有is_friend字段（当前请求用户和返回的好友列表用户是否好友），节省流量。</b>
     *
     * @return 指定是否需要返回is_friend字段，如果为false，返回字段中将没有is_friend字段（当前请求用户和返回的好友列表用户是否好友），节省流量
     */
    public int getHasIsFriend()
    {
        return hasIsFriend;
    }

    /**
     * <p>
     * The builder class.
     * </p>
     */
    public static class Builder {
        /** The request to build. */
        private GetFriendsRequest request;

        /** Creates the request to build. */
        {
            // This instance initializer gives every new Builder its own request. It is the path by
            // which the private constructor is reached from outside the class.
            this.request = new GetFriendsRequest();
        }

        /**
         * 用构建器方式设置用户ID。
         *
         * @param userId 用户ID
         * @return 当前构建器
         */
        public Builder setUserId(int userId)
        {
            // Forwarding to the request's own setter means both paths write the same field.
            // Returning this lets calls chain, e.g. new
            // Builder().setUserId(42).setPage(2).create().
            this.request.setUserId(userId);

            return this;
        }

        /**
         * 用构建器方式设置page参数。
         *
         * @param page page参数
         * @return 当前构建器
         */
        public Builder setPage(int page)
        {
            this.request.setPage(page);

            return this;
        }

        /**
         * 用构建器方式设置pageSize参数。
         *
         * @param pageSize pageSize参数
         * @return 当前构建器
         */
        public Builder setPageSize(int pageSize)
        {
            this.request.setPageSize(pageSize);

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
            // Per the field doc, passing 0 leaves network out of each returned friend. On the
            // response side, FriendItem.getNetwork then reads as null, as its class doc describes.
            this.request.setHasNetwork(hasNetwork);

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
            this.request.setHasGroup(hasGroup);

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
            this.request.setHasGender(hasGender);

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
            this.request.setHasIsFriend(hasIsFriend);

            return this;
        }

        /**
         * 构建请求。
         *
         * @return 请求实例。
         */
        public GetFriendsRequest create()
        {
            // Every call returns the same instance, not a copy. Setters called on this Builder
            // after create still change the request already handed out, and two create calls yield
            // one shared object.
            return this.request;
        }
    }
}
