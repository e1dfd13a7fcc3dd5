/*
 * Singleton LoggingDelegate that writes to android.util.Log and prefixes every tag with its own
 * fixed tag. It keeps a minimum level, starting at VERBOSE, which isLoggable compares against.
 * debug, warn and error print regardless of that level.
 */
package com.cytatro.common.utils.log;

import android.util.Log;

public class QLogDefaultLoggingDelegate implements LoggingDelegate {

    public static final QLogDefaultLoggingDelegate instance = new QLogDefaultLoggingDelegate() ;
    
    private String tag ;
    private int level;
    
    private QLogDefaultLoggingDelegate() {
        this.tag = "unknown" ;
        this.level = Log.VERBOSE;
    }

    public static QLogDefaultLoggingDelegate getInstance() {
        return instance ;
    }
    
    @Override
    public void setLevel(int level) {
        this.level = level ;
    }

    @Override
    public boolean isLoggable(int level) {
        // A level passes when it is at or above the threshold. With the threshold at WARN,
        // isLoggable(ERROR) is true and isLoggable(DEBUG) is false.
        return this.level <= level ;
    }

    @Override
    public void debug(String tag, String msg) {
        println(Log.DEBUG, tag, msg) ;
    }

    @Override
    public void warn(String tag, String msg) {
        println(Log.WARN, tag, msg) ;
    }

    @Override
    public void error(String tag, String msg) {
        println(Log.ERROR, tag, msg) ;
    }
    
    private void println(int priority, String tag, String msg) {
        Log.println(priority, prefixTag(tag), msg);
    }
    
    /**
     * The constructor sets the instance tag to "unknown", so a tag "Net" is logged as
     * "unknown:Net".
     */
    private String prefixTag(String tag) {
        if (this.tag != null) {
            tag = this.tag + ":" + tag ;
        }
        return tag ;
    }
}
