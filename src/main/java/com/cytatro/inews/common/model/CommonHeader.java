package com.cytatro.inews.common.model;

import com.cytatro.common.utils.INoProguard;

/**
 * OkHttp 请求的公共请求头
 */
public final class CommonHeader implements INoProguard {
}
