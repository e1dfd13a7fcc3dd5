/*
 * Request body with no fields; the income screen posts the shared emptyInstance for the account
 * info call.
 */
package com.cytatro.inews.user.incomedetail.model;

import com.cytatro.common.utils.INoProguard;

/**
 * 账户余额和收支明细请求
 */
public final class IncomeDetailRequest implements INoProguard {

    public static final IncomeDetailRequest emptyInstance = new IncomeDetailRequest();
}
