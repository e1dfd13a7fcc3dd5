/*
 * Holds process-wide static state: the application context, a debuggable flag and a background
 * flag, each written and read through plain static setters and getters.
 */
package com.cytatro.common.utils;

import android.content.Context;

public class RunningContext {

    /**
     * Null until setContext is called. ResUtils and SPUtils read it in their static initializers,
     * so it must be set before either class is first used.
     */
    private static Context context;
    private static boolean debuggable;
    private static boolean inBackground;

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static void setDebuggable(boolean debuggable) {
        RunningContext.debuggable = debuggable;
    }

    public static void setInBackground(boolean inBackground) {
        RunningContext.inBackground = inBackground;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isDebuggable() {
        return debuggable;
    }

    public static boolean isInBackground() {
        return inBackground;
    }

}
