/*
 * Static logging front that forwards every call to a single delegate chosen when the class is
 * loaded.
 */
package com.cytatro.common.utils.log;

public final class L {

    private static final LoggingDelegate delegate = QLogDefaultLoggingDelegate.getInstance();

    public static void debug(String tag, String msg) {
        delegate.debug(tag, msg);
    }

    public static void warn(String tag, String msg) {
        delegate.warn(tag, msg);
    }
}
