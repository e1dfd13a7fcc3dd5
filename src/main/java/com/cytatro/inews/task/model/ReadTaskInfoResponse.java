/*
 * Holds the reading-task reply: one ReadTask per reward tier, each mapped from a task_<id> JSON
 * key, plus the per-day reading history. A tier missing from the reply leaves its field null.
 * Every isTaskXFinished getter goes through isFinished, which counts null as not finished. The
 * detail screen reads the tier fields directly to build its reward rows.
 */
package com.cytatro.inews.task.model;

import com.google.gson.annotations.SerializedName;
import com.cytatro.common.utils.INoProguard;

import java.util.List;

/**
 * 阅读任务信息：连续阅读任务 10001-10009（1/3/6/9/12/15/18/21/30 天），新手任务 101011-101017（第 1-7 天）
 */
public final class ReadTaskInfoResponse implements INoProguard {

    /** 1 新手，2 连续阅读中断，3 已完成新手任务，4 老用户 */
    public int userTaskType;

    /**
     * The JSON keys hold an underscore (task_10001), so each field names its key explicitly;
     * renaming a field is harmless, but changing the key string stops it being filled.
     */
    @SerializedName("task_10001") public ReadTask task10001;
    @SerializedName("task_10002") public ReadTask task10002;
    @SerializedName("task_10003") public ReadTask task10003;
    @SerializedName("task_10004") public ReadTask task10004;
    @SerializedName("task_10005") public ReadTask task10005;
    @SerializedName("task_10006") public ReadTask task10006;
    @SerializedName("task_10007") public ReadTask task10007;
    @SerializedName("task_10008") public ReadTask task10008;
    @SerializedName("task_10009") public ReadTask task10009;
    /**
     * Newcomer tiers use six-digit ids, one per day from 1 to 7, unlike the five-digit streak
     * tiers above.
     */
    @SerializedName("task_101011") public ReadTask task101011;
    @SerializedName("task_101012") public ReadTask task101012;
    @SerializedName("task_101013") public ReadTask task101013;
    @SerializedName("task_101014") public ReadTask task101014;
    @SerializedName("task_101015") public ReadTask task101015;
    @SerializedName("task_101016") public ReadTask task101016;
    @SerializedName("task_101017") public ReadTask task101017;

    /** 连续阅读的记录 */
    public List<ReadedHistory> history;

    /**
     * Null check shared by all tier getters: a missing tier counts as unfinished, so task10005 ==
     * null gives false rather than throwing.
     */
    private static boolean isFinished(ReadTask task) {
        return task != null && task.isFinished;
    }

    public boolean isTask10001Finished() {
        return isFinished(task10001);
    }

    public boolean isTask10002Finished() {
        return isFinished(task10002);
    }

    public boolean isTask10003Finished() {
        return isFinished(task10003);
    }

    public boolean isTask10004Finished() {
        return isFinished(task10004);
    }

    public boolean isTask10005Finished() {
        return isFinished(task10005);
    }

    public boolean isTask10006Finished() {
        return isFinished(task10006);
    }

    public boolean isTask10007Finished() {
        return isFinished(task10007);
    }

    public boolean isTask10008Finished() {
        return isFinished(task10008);
    }

    public boolean isTask10009Finished() {
        return isFinished(task10009);
    }

    public boolean isTask101011Finished() {
        return isFinished(task101011);
    }

    public boolean isTask101012Finished() {
        return isFinished(task101012);
    }

    public boolean isTask101013Finished() {
        return isFinished(task101013);
    }

    public boolean isTask101014Finished() {
        return isFinished(task101014);
    }

    public boolean isTask101015Finished() {
        return isFinished(task101015);
    }

    public boolean isTask101016Finished() {
        return isFinished(task101016);
    }

    public boolean isTask101017Finished() {
        return isFinished(task101017);
    }

    /**
     * One reward tier: the money it pays and whether the user has met it.
     */
    public static final class ReadTask implements INoProguard {
        public double money;
        public boolean isFinished;
    }

    /**
     * One history entry, with the date kept as the raw string from the reply.
     */
    public static final class ReadedHistory implements INoProguard {
        public String date;
        /** 阅读篇数 */
        public int amount;
    }
}
