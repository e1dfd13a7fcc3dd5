package com.cytatro.inews.home.redpacket.model;

import com.cytatro.common.utils.INoProguard;

/**
 * description:  塞入新用户红包响应
 */
public final class NewUserRedPacketPutResponse implements INoProguard {

    /** 提示消息 */
    public String msg;

    /** 金额 */
    public double money;
}
