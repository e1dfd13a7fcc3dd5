/*
 * Default AbsLog implementation that forwards each level directly to the matching android.util.Log
 * call with the given tag and message.
 */
package com.cytatro.common.log.internal;

import android.util.Log;

import com.cytatro.common.log.AbsLog;

/**
 * 日志默认实现
 */
public final class SimpleLog extends AbsLog {
    @Override
    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }


    @Override
    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }


    @Override
    public void warn(String tag, String msg) {
        Log.w(tag, msg);
    }


    @Override
    public void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }


    @Override
    public void error(String tag, Throwable tr) {
        // Throwable-only errors go through the three-argument form with an empty message.
        this.error(tag, "", tr);
    }
}
