/*
 * Abstract logger contract: subclasses supply debug, info and warn output by tag and message, and
 * error output with an optional throwable.
 */
package com.cytatro.common.log;

/**
 * 日志实现的基类
 */
public abstract class AbsLog {

    public abstract void debug(String tag, String msg);

    public abstract void info(String tag, String msg);

    public abstract void warn(String tag, String msg);

    public abstract void error(String tag, String msg, Throwable tr);

    public abstract void error(String tag, Throwable tr);
}
