/*
 * Request body with no fields for the reading-task info call, so callers post the shared
 * emptyInstance as is.
 */
package com.cytatro.inews.task.model;

import com.cytatro.common.utils.INoProguard;

/**
 * 获取阅读任务信息请求
 */
public final class ReadTaskInfoRequest implements INoProguard {

    public static final ReadTaskInfoRequest emptyInstance = new ReadTaskInfoRequest();
}
