/*
 * Data for the task centre's scrolling banner: one list of plain strings and two lists pairing a
 * title with an amount string.
 */
package com.cytatro.inews.task.model;

import com.cytatro.common.utils.INoProguard;

import java.util.List;

/**
 * 任务中心顶部滚动播报的内容
 */
public final class TaskCenterInitModel implements INoProguard {

    /** 下次从第几条开始播 */
    public int position;
    public List<String> text0;
    public List<Title> text1;
    public List<Title> text2;

    public static final class Title implements INoProguard {
        public String title;
        public String amount;
    }
}
