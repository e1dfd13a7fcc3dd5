package com.cytatro.inews.home.image.detail.model;

import com.cytatro.common.utils.INoProguard;

/**
 * 图集阅读奖励的结果
 */
public final class ImageYueduAwardResponse implements INoProguard {

    /** 奖励金额，元 */
    public double money;
}
