/*
 * Holds two shared static executors: a named DispatchQueue for disk storage work and the executor
 * service of OkHttp's shared client dispatcher.
 */
package com.cytatro.inews.common.http.thread;

import com.cytatro.inews.common.http.OkHttpClientManager;

import java.util.concurrent.ExecutorService;

public class ThreadFactory {
    /**
     * Volatile, so a reassignment is seen by other threads.
     */
    public static volatile DispatchQueue diskQueue = new DispatchQueue("diskStorageQueue");

    // Shares the OkHttp dispatcher's executor
    public static volatile ExecutorService executor = OkHttpClientManager.getClient().dispatcher().executorService();
}
