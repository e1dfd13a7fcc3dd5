/*
 * Wraps Umeng MobclickAgent session calls; resumeSession and pauseSession should bracket each
 * period the app is in the foreground.
 */
package com.cytatro.inews.common.stat;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计
 */

public final class UmengStat {
    /**
     * 恢复日志session
     */
    public static void resumeSession(Context appContext) {
        MobclickAgent.onResume(appContext);
    }

    /**
     * 暂停日志session
     */
    public static void pauseSession(Context appContext) {
        MobclickAgent.onPause(appContext);
    }

    /**
     * 结束日志session
     */
    public static void endSession(Context appContext) {
        // Tells the agent the process is about to be killed.
        MobclickAgent.onKillProcess(appContext);
    }
}
