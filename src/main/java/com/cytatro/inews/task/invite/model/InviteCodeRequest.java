/*
 * Request body that sends an invite code; with Gson, did and need_rp keep their field names and
 * inviteCode is sent as invite_code.
 */
package com.cytatro.inews.task.invite.model;

import com.google.gson.annotations.SerializedName;
import com.cytatro.common.utils.INoProguard;
import com.cytatro.inews.user.UserCenter;

public final class InviteCodeRequest implements INoProguard {
    /**
     * Read from UserCenter when each instance is constructed, so it carries the uid at that
     * moment.
     */
    public int did = UserCenter.getInstance().getUid();
    @SerializedName("invite_code")
    public String inviteCode;
    public int need_rp = 1;

    public InviteCodeRequest(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
