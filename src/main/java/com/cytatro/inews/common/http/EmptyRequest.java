/*
 * A request with no fields of its own; emptyInstance is a single shared object for reuse.
 */
package com.cytatro.inews.common.http;

import com.cytatro.common.utils.INoProguard;

/**
 * 没有业务参数的请求，只带公共参数
 */
public class EmptyRequest implements INoProguard {

    public static final EmptyRequest emptyInstance = new EmptyRequest();
}
