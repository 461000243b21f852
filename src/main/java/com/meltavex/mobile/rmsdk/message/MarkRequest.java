/*
 * Describes a "message.mark" call that takes a list of ids passed as one string and a type that
 * must be 0 or 1. The Builder checks the type before it creates the request, and create() returns
 * whatever the constructor produced.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;
import com.meltavex.mobile.rmsdk.core.exception.RRException;

@RestMethodName("message.mark")
public class MarkRequest extends RequestBase<MarkResponse>
{

    @RequiredParam("id_list")
    private String idList;
    
    @RequiredParam("type")
    private int type;
    
    private MarkRequest()
    {
    }

    public String getIdList()
    {
        return idList;
    }

    public int getType()
    {
        return type;
    }


    public static class Builder
    {
        /**
         * Stays null unless the constructor accepts the type.
         */
        MarkRequest request;
        
        public Builder(String idList, int type)
        {
            try 
            {
                // For a type outside 0..1, the exception is thrown and then caught just below.
                // Only a stack trace is printed, request stays null, and create() returns null;
                // for example, new Builder("1,2", 2).create() yields null.
                if(type < 0 || type > 1)
                {
                  throw new RRException("不支持的type类型");
                }
                else
                {
                    request = new MarkRequest();
                    request.idList = idList;
                    request.type = type;
                }
            } 
            catch (Exception e) 
            {
               e.printStackTrace();
            }
        }
        
        public MarkRequest create()
        {
            return request;
        }
    }
    
}
