/*
 * Holds one fixed logging setup (tag, log implementation, level and on/off switch), created only
 * through a Builder. The Builder starts from class-wide defaults that are worked out once, when
 * LogConfig loads. The level is Log.DEBUG when RunningContext.isDebuggable() is true and 100
 * otherwise, and 100 is above every android.util.Log priority constant. Logging is enabled only in
 * debuggable runs, the tag is "inews", and all configs share one SimpleLog. The Builder has no
 * setters, so every built config carries exactly these defaults.
 */
package com.cytatro.common.log;

import android.util.Log;

import com.cytatro.common.log.internal.SimpleLog;
import com.cytatro.common.utils.RunningContext;

/**
 * @desc 日志配置信息
 */
public final class LogConfig {
    /**
     * TAG
     */
    private String tag;
    /**
     * 日志实现
     */
    private AbsLog log;
    /**
     * 日志级别
     */
    private int level;
    /**
     * 是否开启
     */
    private boolean enabled;
    /**
     * 日志级别，默认选项
     */
    private static final int defaultLevel = RunningContext.isDebuggable() ? Log.DEBUG : 100;
    /**
     * 是否是Debug模式
     */
    private static final boolean debugMode = RunningContext.isDebuggable();
    /**
     * 默认日志
     */
    private static final AbsLog defaultLog = LogFactory.create();

    /**
     * Copies the builder's values without checking them, so the config keeps whatever the Builder
     * held when build was called.
     */
    private LogConfig(Builder builder) {
        super();
        this.tag = builder.tag;
        this.level = builder.level;
        this.log = builder.log;
        this.enabled = builder.enabled;
    }

    /**
     * Log级别
     *
     * @return 日志级别
     * @see Log
     */
    public int getLevel() {
        return this.level;
    }

    /**
     * TAG
     *
     * @return TAG
     */
    public String getTag() {
        return this.tag;
    }

    /**
     * 是否开启
     *
     * @return 是否开启
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    public AbsLog getLog() {
        return this.log;
    }

    /**
     * 创建Builder
     *
     * @return Builder
     */
    public static Builder newBuilder() {
        // Each call returns a fresh Builder that starts from the same static defaults.
        return new Builder();
    }

    /**
     * Builder
     */
    public static final class Builder {
        /**
         * TAG
         */
        private String tag = "inews";
        /**
         * 日志级别
         */
        private int level = defaultLevel;
        /**
         * 是否开启
         */
        private boolean enabled = debugMode;
        /**
         * 日志实现
         */
        private AbsLog log = defaultLog;

        private Builder() {
            super();
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }

    /**
     * 日志工厂
     */
    public static final class LogFactory {
        /**
         * 创建Log默认实现
         *
         * @return 返回Log默认实现
         */
        public static SimpleLog create() {
            // Each call returns a new SimpleLog. Only the static defaultLog calls it during class
            // loading, so all Builders share that single instance.
            return new SimpleLog();
        }

    }
}
