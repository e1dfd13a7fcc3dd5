/*
 * The only constructor sets both fields together, though they stay public and can be changed.
 */
package com.cytatro.inews.home.list.model;

import com.cytatro.common.utils.INoProguard;

/**
 * 刷新结果的提示，type 0 白底，1 灰底
 */
public final class HeaderObject implements INoProguard {

    public int type;
    public String message;

    public HeaderObject(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
