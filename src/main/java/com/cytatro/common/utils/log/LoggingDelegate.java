/*
 * Contract for a logger with a settable minimum level and debug, warn and error output by tag.
 */
package com.cytatro.common.utils.log;

public interface LoggingDelegate {

    void setLevel(int level);

    boolean isLoggable(int level);

    void debug(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg);
}
