/*
 * Forwards each log call, at debug level, to the shared default logging delegate.
 */
package com.cytatro.common.utils.log;

public final class QLog {

    public static void log(String tag, String msg) {
        QLogDefaultLoggingDelegate.getInstance().debug(tag, msg);
    }
}
