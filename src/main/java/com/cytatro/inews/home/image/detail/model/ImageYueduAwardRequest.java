/*
 * An id and cate pair, built through the static factory so both fields are set in one call.
 */
package com.cytatro.inews.home.image.detail.model;

import com.cytatro.common.utils.INoProguard;

/**
 * 图集阅读奖励请求
 */
public final class ImageYueduAwardRequest implements INoProguard {

    public int id;
    public String cate;

    /**
     * Copies both arguments as given, with no checks on either.
     */
    public static ImageYueduAwardRequest newInstance(int id, String cate) {
        ImageYueduAwardRequest request = new ImageYueduAwardRequest();
        request.id = id;
        request.cate = cate;
        return request;
    }
}
