/*
 * Serializable comment row holding the author, avatar, time, praise count and praised state, the
 * text, and its list of replies.
 */
package com.cytatro.inews.comment.model.detail;

import com.cytatro.common.utils.INoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * 一条评论和它的回复（楼中楼）
 */
public final class CommentItemNormalTypeModel implements ICommentItemMultiModel, INoProguard, Serializable {

    public int id;
    public String author;
    public String avatar;
    public String time;
    public long praise;
    public boolean isPraised;
    public String content;
    /**
     * May be null; ReplyCommentDetailActivity treats null as no replies.
     */
    public List<SubComment> subComments;

    public String getAvatarUrl() {
        return avatar;
    }

    /**
     * A lighter reply record with no avatar, time or nested replies. ReplyCommentDetailActivity
     * copies its fields into full models for display.
     */
    public static final class SubComment implements INoProguard, Serializable {
        public int id;
        public String author;
        public String content;
        public long praise;
        public boolean isPraised;
    }
}
