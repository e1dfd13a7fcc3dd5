/*
 * Request body carrying the user's Ali account and name, which Gson serializes under snake_case
 * keys.
 */
package com.cytatro.inews.task.withdraw.model;

import com.google.gson.annotations.SerializedName;
import com.cytatro.common.utils.INoProguard;

/**
 * 提现查询请求体
 */

public final class WithdrawQueryRequest implements INoProguard {

    @SerializedName("user_ali_account")
    public String userAliAccount;
    @SerializedName("user_ali_name")
    public String userAliName;

    public WithdrawQueryRequest(String userAliAccount, String userAliName) {
        this.userAliAccount = userAliAccount;
        this.userAliName = userAliName;
    }

    /**
     * Equivalent to the public constructor; both store the arguments as given without checking for
     * null or blank.
     */
    public static WithdrawQueryRequest newInstance(String userAliAccount, String userAliName) {
        return new WithdrawQueryRequest(userAliAccount, userAliName);
    }
}
