/*
 * Plain holder for the red packet reply, with public fields that stay 0 until the reply fills
 * them.
 */
package com.cytatro.inews.task.model;

import com.cytatro.common.utils.INoProguard;

/**
 * 抢红包的结果：金额和连续签到天数
 */
public final class GetRedPacketResponse implements INoProguard {

    public double money;
    public int continueDay;
}
