/*
 * Describes a "message.getList" page query whose Builder clamps each value it accepts before
 * storing it on the one request it wraps. The fields start at page 1, size 10 and box 1. A request
 * created with no setters therefore asks for the first ten entries of box 1.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("message.getList")
public class GetMessageListRequest extends RequestBase<GetMessageListResponse>
{

    @OptionalParam("page")
    private int page = 1;
    
    @OptionalParam("page_size")
    private int pageSize = 10;
    
    @OptionalParam("box")
    private int box = 1;
    
    @OptionalParam("exclude_list")
    private int excludeList;
    
    @OptionalParam("del_news")
    private int delNews;
    
    private GetMessageListRequest()
    {
        
    }

    public int getBox()
    {
        return box;
    }

    public int getPage()
    {
        return page;
    }

    public int getPageSize()
    {
        return pageSize;
    }

    public int getExcludeList()
    {
        return excludeList;
    }

    public int getDelNews()
    {
        return delNews;
    }

    public static class Builder
    {
        GetMessageListRequest request = new GetMessageListRequest();
        
        public Builder setBox(int boxType)
        {
            // Only 0 and 1 are kept; any other value, for example 5 or -1, falls back to 1.
            request.box = boxType < 0 || boxType > 1 ? 1 : boxType;
            return this;
        }
        
        public Builder setPage(int page)
        {
            request.page = page < 1 ? 1 : page;
            return this;
        }
        
        public Builder setPageSize(int pageSize)
        {
            // The upper bound is checked first, so 80 becomes 50. A value of 0 or below then falls
            // to the default of 10, not to 1.
            if(pageSize > 50)
            {
                pageSize = 50;
            }
            
            request.pageSize = pageSize < 1 ? 10 : pageSize;
            return this;
        }
        
        public Builder setExcludeList(int excludeList)
        {
            // Stored as given, with no range check.
            request.excludeList = excludeList;
            return this;
        }
        
        public GetMessageListRequest create()
        {
            return request;
        }
    }
    
}
