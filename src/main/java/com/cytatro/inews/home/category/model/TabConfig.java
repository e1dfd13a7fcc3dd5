/*
 * Holds one tab entry, which Parceler can carry between screens. All of its checks delegate to one
 * private match on the type and cate strings, each passing a fixed pair of literals. The three
 * checks with a null cate match on type alone. A config can therefore pass a type-wide check and
 * one specific check at the same time.
 */
package com.cytatro.inews.home.category.model;

import com.cytatro.common.utils.INoProguard;

import org.parceler.Parcel;

/**
 * 一个话题（频道）的配置：type 为 article、joke 或 image，cate 为其下的话题
 */
@Parcel
public class TabConfig implements INoProguard {

    public String type;
    public String cate;
    public String cateTitle;

    public String getCateTitle() {
        return cateTitle;
    }

    /**
     * The literal is the receiver of equals, so a null type or cate field gives false rather than
     * throwing. A null cate argument acts as a wildcard: is("article", null) is true for cate
     * "yule", while is("article", "index") is false for it.
     */
    private boolean is(String type, String cate) {
        return type.equals(this.type) && (cate == null || cate.equals(this.cate));
    }

    /**
     * This is a type-wide check, true for any cate, including a null one.
     */
    public boolean isArticle() {
        return is("article", null);
    }

    public boolean isArticleIndex() {
        return is("article", "index");
    }

    public boolean isArticleGaoxiao() {
        return is("article", "gaoxiao");
    }

    public boolean isArticleShehui() {
        return is("article", "shehui");
    }

    public boolean isArticleQiche() {
        return is("article", "qiche");
    }

    public boolean isArticleLishi() {
        return is("article", "lishi");
    }

    public boolean isArticleJiankang() {
        return is("article", "jiankang");
    }

    public boolean isArticleJunshi() {
        return is("article", "junshi");
    }

    public boolean isArticleYule() {
        return is("article", "yule");
    }

    public boolean isArticleNews() {
        return is("article", "news");
    }

    public boolean isArticleYuer() {
        return is("article", "yuer");
    }

    public boolean isJoke() {
        return is("joke", null);
    }

    public boolean isJokeIndex() {
        return is("joke", "index");
    }

    public boolean isJokeJoke() {
        return is("joke", "joke");
    }

    public boolean isJokeArticleGaoxiao() {
        return is("joke", "article_gaoxiao");
    }

    public boolean isJokeVideoindex() {
        return is("joke", "video_index");
    }

    public boolean isJokeVideoBeauty() {
        return is("joke", "video_beauty");
    }

    public boolean isJokeImageGifGaoxiao() {
        return is("joke", "image_gif_gaoxiao");
    }

    public boolean isImage() {
        return is("image", null);
    }

    public boolean isImageIndex() {
        return is("image", "index");
    }

    public boolean isImageSexy() {
        return is("image", "sexy");
    }

    public boolean isImageGaoxiao() {
        return is("image", "gaoxiao");
    }

    public boolean isImageGifIndex() {
        return is("image", "gif_index");
    }

    public boolean isImageGifBeauty() {
        return is("image", "gif_beauty");
    }

    public boolean isImageFunny() {
        return is("image", "funny");
    }
}
