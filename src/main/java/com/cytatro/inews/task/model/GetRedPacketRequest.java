/*
 * Request body for grabbing the sign-in red packet, with its category field preset to "sign".
 */
package com.cytatro.inews.task.model;

import com.cytatro.common.utils.INoProguard;

/**
 * 抢签到红包请求
 */
public final class GetRedPacketRequest implements INoProguard {

    public static final GetRedPacketRequest emptyInstance = new GetRedPacketRequest();

    public String cate = "sign";
}
