/*
 * Request body for querying consecutive sign-in days, with its category preset to "sign" like the
 * grab request.
 */
package com.cytatro.inews.task.model;

import com.cytatro.common.utils.INoProguard;

/**
 * 查询连续签到天数请求
 */
public final class RedPacketSignRequest implements INoProguard {

    public static final RedPacketSignRequest emptyInstance = new RedPacketSignRequest();

    public String cate = "sign";
}
