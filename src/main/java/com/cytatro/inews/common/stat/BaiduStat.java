/*
 * Sends page-view and custom-event tracking to the Baidu mobile statistics SDK, with every call
 * taking its context from RunningContext so callers pass only names. event and eventLabel delegate
 * to eventWithCount with a count of 1, while eventWithAttributes calls the SDK directly. pageStart
 * and pageEnd should be paired with the same page name.
 */
package com.cytatro.inews.common.stat;

import com.baidu.mobstat.StatService;
import com.cytatro.common.utils.RunningContext;
import com.cytatro.inews.common.LogTag;

import java.util.Map;

/**
 * 百度统计
 */

public final class BaiduStat {
    public static final String logTag = LogTag.BAIDU_STAT.getTag();

    /**
     * 页面开始，百度统计
     *
     * @param pageName 页面名称
     */
    public static void pageStart(String pageName) {
        StatService.onPageStart(RunningContext.getContext(), pageName);
    }

    /**
     * 页面结束，百度统计
     *
     * @param pageName 页面名称
     */
    public static void pageEnd(String pageName) {
        StatService.onPageEnd(RunningContext.getContext(), pageName);
    }

    /**
     * 自定义事件，标签与事件id相同
     *
     * @param eventId 事件id
     */
    public static void event(String eventId) {
        // The event id doubles as the label, e.g. event("share") records id "share", label
        // "share", count 1.
        BaiduStat.eventWithCount(eventId, eventId, 1);
    }

    /**
     * 自定义事件的使用
     *
     * @param eventId 事件id
     * @param label   事件标签
     */
    public static void eventLabel(String eventId, String label) {
        BaiduStat.eventWithCount(eventId, label, 1);
    }

    /**
     * 自定义事件的使用
     * <p>
     * 调用StatService.onEvent()方法统计自定义事件。
     */
    public static void eventWithCount(String eventId, String label, int accumulation) {
        StatService.onEvent(RunningContext.getContext(), eventId, label, accumulation);
    }

    /**
     * 自定义事件的使用，带属性
     */
    public static void eventWithAttributes(String eventId, Map<String, String> attributes) {
        // Label repeats the event id and the count is fixed at 1, so only the attribute map varies
        // between calls.
        StatService.onEvent(RunningContext.getContext(), eventId, eventId, 1, attributes);
    }
}
