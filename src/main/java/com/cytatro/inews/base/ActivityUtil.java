/*
 * Lazily created, process-wide stack of weak references to activities that callers push and
 * remove.
 */
package com.cytatro.inews.base;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * Activity栈
 */

public class ActivityUtil {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ActivityUtil instance;

    private Stack<WeakReference<Activity>> activityStack;

    private ActivityUtil() {
        activityStack = new Stack<>();
    }

    public void push(WeakReference<Activity> activity) {
        if (activity != null) {
            activityStack.push(activity);
        }
    }

    public void remove(WeakReference<Activity> activity) {
        // WeakReference keeps Object equality, so only the pushed reference object itself is
        // removed.
        activityStack.remove(activity);
    }


    /**
     * 获取单例
     *
     * @return 单例
     */
    public static ActivityUtil getInstance() {
        if (instance == null) {
            synchronized (ActivityUtil.class) {
                if (instance == null) {
                    instance = new ActivityUtil();
                }
            }
        }
        return instance;
    }

}
