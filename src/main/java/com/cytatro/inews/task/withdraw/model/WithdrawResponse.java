package com.cytatro.inews.task.withdraw.model;

import com.cytatro.common.utils.INoProguard;

/**
 * 提现
 */

public final class WithdrawResponse implements INoProguard {

}
