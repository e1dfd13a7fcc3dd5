/*
 * Identifies one page of a topic list. The cache key leaves out page, so every page with the same
 * type and cate shares one key; article with index gives "article_index".
 */
package com.cytatro.inews.home.list.model;

import com.cytatro.common.utils.INoProguard;
import com.cytatro.inews.common.loader.Request;

/**
 * 一个话题列表的一页；缓存只存第一页
 */
public final class CategoryListRequest implements INoProguard, Request {

    public String type;
    public String cate;
    public int page;

    public CategoryListRequest(String type, String cate, int page) {
        this.type = type;
        this.cate = cate;
        this.page = page;
    }

    @Override
    public String getCacheKey() {
        return type + "_" + cate;
    }
}
