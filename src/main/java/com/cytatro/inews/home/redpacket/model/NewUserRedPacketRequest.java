package com.cytatro.inews.home.redpacket.model;

import com.cytatro.common.utils.INoProguard;

/**
 * description:  拆新用户红包请求参数
 */
public final class NewUserRedPacketRequest implements INoProguard {

    /** 单例 */
    public final static NewUserRedPacketRequest instance = new NewUserRedPacketRequest();

    /** 固定为newuser */
    public String cate = "newuser";

}
