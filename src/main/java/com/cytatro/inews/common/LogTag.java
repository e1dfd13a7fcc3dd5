/*
 * Fixed log tags, one per app module. Each constant carries an "inews."-prefixed string, which
 * getTag returns.
 */
package com.cytatro.inews.common;

/**
 * 各模块的日志 tag
 */
public enum LogTag {
    NET("inews.net"),
    UPDATE("inews.update"),
    SHARE("inews.share"),
    BAIDU_STAT("inews.stat"),
    WEB("inews.web"),
    HOME("inews.home"),
    CATEGORY("inews.category"),
    IMG("inews.img"),
    BANNER("inews.banner"),
    COMMENT("inews.comment"),
    IXINTUI("inews.ixintui"),
    LOCATION("inews.location"),
    TASK("inews.task"),
    MONEY("inews.money"),
    USER("inews.user");

    private final String tag;

    LogTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
