/*
 * Request body for a withdrawal of a given amount, which also reports whether the device has a SIM
 * card.
 */
package com.cytatro.inews.task.withdraw.model;

import com.google.gson.annotations.SerializedName;
import com.cytatro.common.utils.DeviceUtils;
import com.cytatro.common.utils.INoProguard;

public final class WithdrawRequest implements INoProguard {

    public double money;
    @SerializedName("sim_card_status")
    public int simCardStatus = DeviceUtils.hasSimCard() ? 1 : 0;

    private WithdrawRequest(double money) {
        this.money = money;
    }

    public static WithdrawRequest newInstance(double money) {
        return new WithdrawRequest(money);
    }
}
