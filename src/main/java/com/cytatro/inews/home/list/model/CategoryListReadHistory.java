package com.cytatro.inews.home.list.model;

import com.cytatro.common.utils.INoProguard;

/**
 * 列表里的 "上次看到这里，点击刷新"
 */
public final class CategoryListReadHistory implements INoProguard {
}
