/*
 * Defines a contract whose implementors each supply a string cache key.
 */
package com.cytatro.inews.common.loader;

public interface Request {

    String getCacheKey();
}
