/*
 * Reply holding the unbroken sign-in day count, which stays 0 if absent.
 */
package com.cytatro.inews.task.model;

import com.cytatro.common.utils.INoProguard;

/**
 * 连续签到天数
 */
public final class SignRedPacketResponse implements INoProguard {

    public int signInUninterruptedDay;
}
