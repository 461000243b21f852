/*
 * Request for "uapp.acceptInvitation" that carries an invite id and a score, both tagged as
 * required parameters. Instances come only from the nested Builder because the constructor is
 * private, and the setters can still change either value afterward.
 */
package com.meltavex.mobile.rmsdk.uapp;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("uapp.acceptInvitation")
public class AcceptInvitationRequest extends RequestBase<AcceptInvitationResponse> {

    @RequiredParam("invite_id")
    private long inviteId;
    
    @RequiredParam("score")
    private double score;

    public long getInviteId() {
        return inviteId;
    }

    public void setInviteId(long inviteId) {
        this.inviteId = inviteId;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
    
    /**
     * Private so that Builder is the only way to create an instance; both values are set here and
     * no default applies.
     */
    private AcceptInvitationRequest(long inviteId, double score) {
        this.inviteId = inviteId;
        this.score = score;
    }
    
    public static class Builder {

        private AcceptInvitationRequest request;

        /**
         * Builds the request at once, so create() hands back that same object each time it is
         * called.
         */
        public Builder(long inviteId, double score) {
            request = new AcceptInvitationRequest(inviteId, score);
        }

        public AcceptInvitationRequest create() {
            return request;
        }

    }
    
}
