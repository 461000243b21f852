/*
 * Holds a single status taken from the reply: the annotated constructor reads ten top-level JSON
 * fields and packs them into one StatusItem. Every getter and setter forwards to that item, so the
 * response acts as a flat view of it. The nested "origin" value is itself a StatusItem and
 * "lbs_data" is an LBSItem, and both are passed on as received.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

@SuppressWarnings("unused")
public class GetStatusResponse extends ResponseBase {
  
  /**
   * Created only in the constructor and never replaced, so every accessor reads or writes this
   * same object.
   */
  private StatusItem status;

  @JsonCreator
  public GetStatusResponse(@JsonProperty("id") long id,
      @JsonProperty("user_id") long userId, @JsonProperty("time") long time,
      @JsonProperty("content") String content,
      @JsonProperty("comment_count") int commentCount,
      @JsonProperty("user_name") String userName,
      @JsonProperty("head_url") String headURL,
      @JsonProperty("forward_count") int forwardCount,
      @JsonProperty("origin") StatusItem origin,
      @JsonProperty("lbs_data") LBSItem lbsData) {
    // The argument order must match StatusItem's constructor. Swapping two of the long or int
    // values would still compile but would put data in the wrong fields.
    status = new StatusItem(id, userId, time, content, commentCount, userName,
        headURL, forwardCount, origin, lbsData);
  }

  public long getId() {
    return status.getId();
  }

  public void setId(long id) {
    status.setId(id);
  }

  public long getUserId() {
    return status.getUserId();
  }

  public void setUserId(long userId) {
    status.setUserId(userId);
  }

  public long getTime() {
    return status.getTime();
  }

  public void setTime(long time) {
    status.setTime(time);
  }

  public String getContent() {
    return status.getContent();
  }

  public void setContent(String content) {
    status.setContent(content);
  }

  public int getCommentCount() {
    return status.getCommentCount();
  }

  public void setCommentCount(int commentCount) {
    status.setCommentCount(commentCount);
  }

  public String getUserName() {
    return status.getUserName();
  }

  public void setUserName(String userName) {
    status.setUserName(userName);
  }

  public String getHeadURL() {
    return status.getHeadURL();
  }

  public void setHeadURL(String headURL) {
    status.setHeadURL(headURL);
  }
  
  public int getForwardCount() {
    return status.getForwardCount();
  }
  
  public void setForwardCount(int forwardCount) {
    status.setForwardCount(forwardCount);
  }
  
  public StatusItem getOrigin() {
    return status.getOrigin();
  }
  
  /**
   * Replaces the nested original status on the wrapped item, which is where getOrigin reads it
   * from.
   */
  public void setOrigin(StatusItem origin) {
    status.setOrigin(origin);
  }
  
  public LBSItem getLBSData() {
    return status.getLBSData();
  }
  
  public void setLBSData(LBSItem lbsData) {
    status.setLBSData(lbsData);
  }
}
