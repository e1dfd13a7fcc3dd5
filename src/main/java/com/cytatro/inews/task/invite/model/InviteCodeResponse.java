/*
 * Response body for an invite code request; Gson fills masterId from the JSON key master_id.
 */
package com.cytatro.inews.task.invite.model;

import com.google.gson.annotations.SerializedName;
import com.cytatro.common.utils.INoProguard;

/**
 * 邀请码响应实体
 */
public final class InviteCodeResponse implements INoProguard {
    @SerializedName("master_id")
    public String masterId;
}
