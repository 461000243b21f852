/*
 * Turns a list of privilege types into a comma-separated scope string by looking each type up in a
 * fixed map of scope names. A list holding all is replaced by every other type in declaration
 * order, which then goes through the same joining path.
 */
package com.meltavex.mobile.rmsdk.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PrivilegeUtil
{
    public enum PRIVILEGE_TYPE
    {
        // 资源部分
        read_resource, // feed
        write_resouce, // publish_feed
        share_game_score, // 分数成绩
        operate_radio, // 电台
        // lbs部分
        read_lbs, // 地点服务
        // 主页部分
        maintain_main_page, // 维护主页
        // 信息部分
        read_message, // 信息
        write_message,
        // 登录部分
        read_login_info, // 登录info
        all
    }

    /**
     * Filled once when the class loads, by an instance initializer; all has no entry, so on its
     * own it would add nothing.
     */
    private static Map<PRIVILEGE_TYPE, String> sPrivilegeMap = new HashMap<PRIVILEGE_TYPE, String>() {
        {
            // 资源部分
            put(PRIVILEGE_TYPE.read_resource, "feed.read");
            put(PRIVILEGE_TYPE.write_resouce, "feed.publishFeed");
            put(PRIVILEGE_TYPE.share_game_score, "game.scoreUpload");
            put(PRIVILEGE_TYPE.operate_radio, "radio.getHome");
            put(PRIVILEGE_TYPE.read_lbs, "place.addEvaluation");

            // 主页部分
            put(PRIVILEGE_TYPE.maintain_main_page, "page.becomeFan");
            // 信息部分
            put(PRIVILEGE_TYPE.read_message, "news.getCount");
            put(PRIVILEGE_TYPE.write_message, "news.readNewsById");

            // 登录部分
            put(PRIVILEGE_TYPE.read_login_info, "client.getLoginInfo");
        }
    };

    public static String getPrivileageScopes(List<PRIVILEGE_TYPE> lstType)
    {
        if (lstType == null)
        {
            return null;
        }
        // all需要当成一个单独的enum type
        if (lstType.contains(PRIVILEGE_TYPE.all))
        {
            // The recursion ends because the list built there never contains all.
            return getAllPrivileageScopes();
        }
        StringBuilder sb = new StringBuilder();
        Iterator<PRIVILEGE_TYPE> it = lstType.iterator();
        while (it.hasNext())
        {
            // Order and duplicates are kept: [read_resource, read_message, read_resource] gives
            // feed.read,news.getCount,feed.read.
            handlePrivilege(sb, it.next());
        }
        // Each entry adds a trailing comma, so only the last one is dropped; an empty list skips
        // this and returns an empty string.
        if (sb.length() > 0)
        {
            // 删除最后的","
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public static String getAllPrivileageScopes()
    {
        PRIVILEGE_TYPE[] arrType = PrivilegeUtil.PRIVILEGE_TYPE.values();
        List<PRIVILEGE_TYPE> lstAll = new ArrayList<PRIVILEGE_TYPE>();
        for (PRIVILEGE_TYPE e : arrType)
        {
            // 排除掉enum的all这个type
            if (e != PRIVILEGE_TYPE.all)
            {
                lstAll.add(e);
            }
        }
        return getPrivileageScopes(lstAll);
    }

    private static StringBuilder handlePrivilege(StringBuilder sb,
            PRIVILEGE_TYPE privilege)
    {
        if (sb == null)
        {
            sb = new StringBuilder();
        }
        // A type without a map entry is skipped and adds no comma.
        if (sPrivilegeMap.containsKey(privilege))
        {
            sb.append(sPrivilegeMap.get(privilege)).append(',');
        }
        return sb;
    }
}
