/*
 * Account reply holding a balance plus a list of flows, each with an amount, event text and a
 * timestamp.
 */
package com.cytatro.inews.user.incomedetail.model;

import com.cytatro.common.utils.INoProguard;
import java.util.List;

/**
 * 账户余额和收支明细
 */
public final class IncomeDetailResponse implements INoProguard {

    /** 余额，元 */
    public double curMoney;
    public List<Flow> flows;

    public static final class Flow implements INoProguard {
        public double money;
        public String eventInfo;
        /** 秒 */
        public long timestamp;
    }
}
