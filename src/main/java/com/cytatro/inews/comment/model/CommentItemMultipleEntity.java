/*
 * Wraps one list row as a type code plus its model, so a multi-type adapter can pick the layout
 * from getItemType.
 */
package com.cytatro.inews.comment.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cytatro.inews.comment.model.detail.ICommentItemMultiModel;

/**
 * 评论列表的一行，TYPE_NORMAL 评论，TYPE_DIVIDER 分隔条
 */
public final class CommentItemMultipleEntity implements MultiItemEntity {

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_DIVIDER = 2;

    private final int itemType;
    private final ICommentItemMultiModel data;

    public CommentItemMultipleEntity(int itemType, ICommentItemMultiModel data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Returns a plain Object, so callers cast it according to getItemType. The constructor accepts
     * any ICommentItemMultiModel.
     */
    public Object getData() {
        return data;
    }
}
