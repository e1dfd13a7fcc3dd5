package com.cytatro.common.log;

import android.util.Log;

/**
 * 日志工具
 */
public final class LogUtil {
    private static String tag;
    private static int level;
    private static boolean enabled;
    private static AbsLog log;

    static {
        //Initialize with default configuration.
        LogUtil.applyConfig(LogConfig.newBuilder().build());
    }

    /**
     * Called from the static initializer, so tag, level, log and enabled are set before any
     * logging method can run.
     */
    private static void applyConfig(LogConfig config) {
        LogUtil.tag = config.getTag();
        LogUtil.level = config.getLevel();
        LogUtil.log = config.getLog();
        LogUtil.enabled = config.isEnabled();
    }

    /**
     * 是否开启日志
     *
     * @return 是否开启日志
     */
    private static boolean isEnabled() {
        return enabled;
    }

    /**
     * 输出Debug
     *
     * @param tag 自定义Tag
     * @param msg 待输出信息
     */
    public static void debug(String tag, Object msg) {
        // level uses the android.util.Log priorities. A message passes when level is at or below
        // its priority, so level WARN drops debug and info but keeps warn and error.
        if (isEnabled() && level <= Log.DEBUG) {
            log.debug(tag, toText(msg));
        }
    }

    /**
     * 以默认Tag输出Debug
     *
     * @param msg 待输出信息
     */
    public static void debug(Object msg) {
        debug(tag, msg);
    }

    /**
     * 输出Info
     *
     * @param tag 自定义Tag
     * @param msg 待输出信息
     */
    public static void info(String tag, Object msg) {
        if (isEnabled() && level <= Log.INFO) {
            log.info(tag, toText(msg));
        }
    }

    /**
     * 以默认Tag输出Info
     *
     * @param msg 待输出信息
     */
    public static void info(Object msg) {
        info(tag, msg);
    }

    /**
     * @param msg 待输出信息
     * @desc 输出Warn
     */
    public static void warn(String tag, Object msg) {
        if (isEnabled() && level <= Log.WARN) {
            log.warn(tag, toText(msg));
        }
    }

    /**
     * 输出Error
     *
     * @param msg 待输出信息
     */
    public static void error(Object msg) {
        error(tag, msg, null);
    }

    /**
     * 输出Error
     *
     * @param tag 自定义Tag
     * @param msg 待输出信息
     */
    public static void error(String tag, Object msg) {
        error(tag, msg, null);
    }

    /**
     * 输出Error
     *
     * @param tag 自定义Tag
     * @param msg 待输出信息
     * @param tr  Throwable
     */
    public static void error(String tag, Object msg, Throwable tr) {
        if (isEnabled() && level <= Log.ERROR) {
            log.error(tag, toText(msg), tr);
        }
    }

    /**
     * 输出Error
     *
     * @param tag 自定义Tag
     * @param tr  Throwable
     */
    public static void error(String tag, Throwable tr) {
        if (isEnabled() && level <= Log.ERROR) {
            // No message text is passed here; the throwable alone goes to the log.
            log.error(tag, tr);
        }
    }

    /**
     * 转为文本消息
     *
     * @param obj 待转换对象
     * @return 如果obj不为null,则为obj.toString(),否则为""
     */
    private static String toText(Object obj) {
        return (obj != null ? obj.toString() : "");
    }
}
