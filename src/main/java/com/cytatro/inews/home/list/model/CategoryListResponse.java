/*
 * Holds a response code, the page's items and a separate length field, kept as parsed.
 */
package com.cytatro.inews.home.list.model;

import com.cytatro.common.utils.INoProguard;
import java.util.List;

/**
 * 一页列表，也是缓存的格式
 */
public final class CategoryListResponse implements INoProguard {

    public int err;
    public List<CategoryListModel> data;
    public int data_length;
}
