/*
 * Groups tab configs into three lists, one per home content tab, each exposed by a plain getter. A
 * list stays null until something assigns it, so callers must check before iterating.
 */
package com.cytatro.inews.home.category.model;

import com.cytatro.common.utils.INoProguard;

import java.util.List;

/**
 * 首页三个内容 tab 的话题配置（assets/tab_init_config.json）
 */
public final class TabConfigResponse implements INoProguard {

    public List<TabConfig> articles;
    public List<TabConfig> videos;
    public List<TabConfig> images;

    public List<TabConfig> getArticles() {
        return articles;
    }

    public List<TabConfig> getVideos() {
        return videos;
    }

    public List<TabConfig> getImages() {
        return images;
    }
}
