/*
 * Holds a ticket String tagged "t" and an int user status tagged "user_status", both set by the
 * constructor; the status is kept as given, with no mapping to named states.
 */
package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetTicketResponse extends ResponseBase {

    /**
     * 票据加密字符串
     */
    @JsonProperty("t")
    private String ticket;

    /**
     * 用户状态
     */
    @JsonProperty("user_status")
    private int userStatus;

    public GetTicketResponse(String ticket, int userStatus) {
        this.ticket = ticket;
        this.userStatus = userStatus;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }
}
