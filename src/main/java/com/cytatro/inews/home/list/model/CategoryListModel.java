/*
 * Describes one feed item and classifies it for the list adapters. Classification combines type,
 * style and, for images, the gif flag in the nested data. Each check compares against string
 * literals, so a null type or style simply gives false. Images split into four cases by gif flag
 * and by big or small style.
 */
package com.cytatro.inews.home.list.model;

import com.cytatro.common.utils.INoProguard;
import com.cytatro.inews.home.image.ImgsBean;

import java.util.List;

/**
 * 列表里的一条：type 为 article、video、image 或 joke，style 为 no_image、one_image、three_image、big_image 或 small_image
 */
public final class CategoryListModel implements INoProguard {

    public String type;
    public String cate;
    public String style;
    public CategoryListDataBean data;

    public boolean isArticle() {
        return "article".equals(type);
    }

    public boolean isVideo() {
        return "video".equals(type);
    }

    public boolean isImage() {
        return "image".equals(type);
    }

    /**
     * Only a gifTag of exactly 1 means gif: 0 or 2 both count as static. A null data also counts
     * as static, so such an image can still match the static checks.
     */
    private boolean isGif() {
        return data != null && data.gifTag == 1;
    }

    public boolean isArticleStaticNoImage() {
        return isArticle() && "no_image".equals(style);
    }

    public boolean isArticleStaticOneImage() {
        return isArticle() && "one_image".equals(style);
    }

    public boolean isArticleStaticThreeImage() {
        return isArticle() && "three_image".equals(style);
    }

    public boolean isImageGifBigImage() {
        return isImage() && isGif() && "big_image".equals(style);
    }

    public boolean isImageGifSmallImage() {
        return isImage() && isGif() && "small_image".equals(style);
    }

    public boolean isImageStaticBigImage() {
        return isImage() && !isGif() && "big_image".equals(style);
    }

    public boolean isImageStaticSmallImage() {
        return isImage() && !isGif() && "small_image".equals(style);
    }

    /**
     * Ignores style, so every joke item matches whatever its style.
     */
    public boolean isJokeStaticNoImage() {
        return "joke".equals(type);
    }

    /**
     * A video in any style other than big_image or small_image matches neither video check.
     */
    public boolean isVideoStaticBigImage() {
        return isVideo() && "big_image".equals(style);
    }

    public boolean isVideoStaticSmallImage() {
        return isVideo() && "small_image".equals(style);
    }

    /**
     * One bean carries the fields read by article, image, video and joke layouts alike.
     */
    public static final class CategoryListDataBean implements INoProguard {
        public int id;
        public String cate;
        public String url;
        public String title;
        /** 1 热门 */
        public int hotTag;
        /** 1 动图 */
        public int gifTag;
        public String author;
        public int commentCount;
        /** 阅读数的显示文字 */
        public String click;
        public List<ImgsBean> imgs;
        public String videoImg;
        public String duration;
        public String jokeContent;
        public List<JokeHotComment> jokeHotComments;
        public String jokeThumbs;
    }
}
