package com.cytatro.inews.common.http;

import com.cytatro.common.utils.INoProguard;

/**
 * 不关心 data 的返回
 */
public final class EmptyResponse implements INoProguard {
}
