package com.cytatro.inews.home.list.model;

import com.cytatro.common.utils.INoProguard;

/**
 * 加载更多的状态：1 加载中，2 失败，3 隐藏，4 没有更多
 */
public final class FooterObject implements INoProguard {

    public int type;
    public String message;
}
