package com.cytatro.inews.home.list.model;

import com.cytatro.common.utils.INoProguard;

/**
 * 列表里的空白占位
 */
public final class EmptyObject implements INoProguard {
}
