/*
 * Gson-mapped reply whose single task_30006 field holds a read task; the getters read its money
 * and finished flag.
 */
package com.cytatro.inews.home.redpacket.model;

import com.google.gson.annotations.SerializedName;
import com.cytatro.common.utils.INoProguard;
import com.cytatro.inews.task.model.ReadTaskInfoResponse;

/**
 * description: 获取新用户红包响应
 */
public final class NewUserRedPacketGetResponse implements INoProguard {

    /** 阅读任务 */
    @SerializedName("task_30006")
    public ReadTaskInfoResponse.ReadTask readTask;

    /**
     * Returns 0 when the reply carried no task, so callers need no null check.
     */
    public double getMoney() {
        return readTask == null ? 0 : readTask.money;
    }

    public boolean isTaskFinished() {
        return readTask == null ? false : readTask.isFinished;
    }
}
