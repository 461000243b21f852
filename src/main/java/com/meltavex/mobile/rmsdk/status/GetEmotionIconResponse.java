/*
 * Holds the emoticon call's reply. The annotated constructor binds the JSON "base_url" and
 * "emoticon_list" fields, and the accessors expose them unchanged.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

public class GetEmotionIconResponse extends ResponseBase {
  
  private String baseURL;
  
  /**
   * Keeps the list object passed to the constructor; the getter returns that same reference, so
   * changes made through it show up in this response.
   */
  private List<EmotionIconItem> emotionIconList;
  
  @JsonCreator
  public GetEmotionIconResponse(@JsonProperty("base_url") String baseURL,
      @JsonProperty("emoticon_list") List<EmotionIconItem> emotionIconList) {
    this.baseURL = baseURL;
    this.emotionIconList = emotionIconList;
  }

  public String getBaseURL() {
    return baseURL;
  }
  
  public void setBaseURL(String baseURL) {
    this.baseURL = baseURL;
  }
  
  public List<EmotionIconItem> getEmotionIconList() {
    return emotionIconList;
  }
  
  public void setEmotionIconList(List<EmotionIconItem> emotionIconList) {
    this.emotionIconList = emotionIconList;
  }
  
}
