/*
 * Holds the withdrawal history as three lists of records, doing, done and reject, which Gson fills
 * from JSON.
 */
package com.cytatro.inews.task.withdraw.model;

import com.google.gson.annotations.SerializedName;
import com.cytatro.common.utils.INoProguard;

import java.util.List;

import org.parceler.Parcel;

public final class WithdrawHistoryResponse implements INoProguard {

    @Parcel
    public static class WithdrawHistoryData implements INoProguard {

        public String Uid;
        public String Aliname;
        @SerializedName("Money")
        public String money;
        public String FlowNo;
        public String ID;

        @SerializedName("Title")
        public String title;
        public String Aliaccount;
        public String DevID;
        @SerializedName("Status")
        public String status;
        /**
         * Seconds, since the list adapter multiplies it by 1000 before formatting.
         */
        @SerializedName("Timestamp")
        public long timestamp;
    }

    public List<WithdrawHistoryData> doing;
    public List<WithdrawHistoryData> done;
    public List<WithdrawHistoryData> reject;
}
