/*
 * Carries a single image URL; list adapters read it for thumbnails.
 */
package com.cytatro.inews.home.image;

import com.cytatro.common.utils.INoProguard;

/**
 * 列表里的一张图
 */
public final class ImgsBean implements INoProguard {

    public String imgUrl;
}
