package com.cytatro.inews.home.image.detail.model;

import com.cytatro.common.utils.INoProguard;

/**
 * 图集点击数统计的结果
 */
public final class ImageClickCountResponse implements INoProguard {
}
