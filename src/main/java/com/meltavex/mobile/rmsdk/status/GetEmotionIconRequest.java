/*
 * Models the "status.getEmoticons" call, whose only parameter, "type", chooses the emoticon set to
 * fetch. The field starts as TYPE_RECENT, so a request built without calling Builder.setType asks
 * for the recent set, while TYPE_ALL asks for all of them.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("status.getEmoticons")
public class GetEmotionIconRequest extends RequestBase<GetEmotionIconResponse> {
  
  public static final String TYPE_RECENT = "recent";
  
  public static final String TYPE_ALL = "all";
  
  @OptionalParam("type")
  private String type = GetEmotionIconRequest.TYPE_RECENT;
  
  protected GetEmotionIconRequest() {
    
  }

  public String getType() {
    return type;
  }

  /**
   * Stores the value as given and does not check it against the two constants.
   */
  public void setType(String type) {
    this.type = type;
  }
  
  public static class Builder {
    private GetEmotionIconRequest request = new GetEmotionIconRequest();
    
    /**
     * 设置请求的表情,{@link GetEmotionIconRequest.TYPE_ALL} 全部表情,
     * {@link GetEmotionIconRequest.TYPE_RECENT} 最近表情.
     * 
     * @param type
     * @return 建造者
     */
    public Builder setType(String type) {
      request.setType(type);
      return this;
    }
    
    /**
     * 创建一个获取表情列表的请求对象.
     */
    public GetEmotionIconRequest create() {
      return request;
    }
  }
}
