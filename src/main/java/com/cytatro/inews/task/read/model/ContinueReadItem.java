/*
 * One row built by the reading-detail screen; time holds the finished or unfinished text, not a
 * time.
 */
package com.cytatro.inews.task.read.model;

import com.cytatro.common.utils.INoProguard;

/**
 * 连续阅读奖励的一行
 */
public final class ContinueReadItem implements INoProguard {

    public String title;
    public String time;
    public String money;
}
