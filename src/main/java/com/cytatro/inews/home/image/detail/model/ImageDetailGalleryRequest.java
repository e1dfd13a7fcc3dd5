/*
 * Carries only the gallery id, which stays 0 until set.
 */
package com.cytatro.inews.home.image.detail.model;

import com.cytatro.common.utils.INoProguard;

/**
 * 图集详情请求
 */
public final class ImageDetailGalleryRequest implements INoProguard {

    public int id;
}
