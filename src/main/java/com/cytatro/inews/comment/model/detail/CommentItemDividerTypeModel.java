/*
 * Immutable list row holding only the heading text shown between comment sections. It implements
 * the same row interface as comment models, so both kinds of row can sit in one list.
 */
package com.cytatro.inews.comment.model.detail;

import com.cytatro.common.utils.INoProguard;

import java.io.Serializable;

/**
 * 评论列表的分隔条："热门评论"、"全部评论"
 */
public final class CommentItemDividerTypeModel implements ICommentItemMultiModel, INoProguard, Serializable {

    private final String dividerText;

    public CommentItemDividerTypeModel(String dividerText) {
        this.dividerText = dividerText;
    }

    public String getDividerText() {
        return dividerText;
    }
}
