/*
 * Pairs an image gallery id with its cate. Until set, these are 0 and null.
 */
package com.cytatro.inews.home.image.detail.model;

import com.cytatro.common.utils.INoProguard;

/**
 * 图集点击数统计请求
 */
public final class ImageClickCountRequest implements INoProguard {

    public int id;
    public String cate;
}
