/*
 * Keeps one process-wide HNetConfig and a lazily built singleton, starts the Volley queue from an
 * application Context, hands out NetworkCreator objects and cancels tagged requests on that same
 * queue. setConfig should run before cancel, and before any createNetworkCreator call that passes
 * null, because both read the static config.
 */
package com.cytatro.common.net;

import android.content.Context;

/**
 * 网络库入口：保存全局配置，创建 NetworkCreator
 */
public class HNet {

    /**
     * Volatile so that the double-checked locking in getInstance never exposes a partly built
     * instance to another thread.
     */
    private static volatile HNet instance;
    private static HNetConfig config;

    private HNet() {
    }

    public static void setConfig(HNetConfig config) {
        HNet.config = config;
    }

    public static HNet getInstance() {
        if (instance == null) {
            synchronized (HNet.class) {
                if (instance == null) {
                    instance = new HNet();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化请求队列
     *
     * @param object 应用的 Context
     */
    public static void init(Object object) {
        if (object instanceof Context) {
            VolleyManager.getInstance(((Context) object).getApplicationContext());
        }
    }

    public NetworkCreator createNetworkCreator(HNetConfig config) {
        // A null argument falls back to the config stored by setConfig, which may itself still be
        // null.
        return new NetworkCreator(config != null ? config : HNet.config);
    }

    /**
     * 取消 tag 标记的所有请求
     */
    public void cancel(Object tag) {
        // Without a stored config there is no Context to reach the queue, so cancel does nothing.
        if (config != null) {
            VolleyManager.getInstance(config.getContext()).cancelAll(tag);
        }
    }
}
