/*
 * Request body for posting a comment on the work identified by id and cate, with the text carried
 * in content.
 */
package com.cytatro.inews.comment.model;

import com.cytatro.common.utils.INoProguard;

/**
 * 发表评论/回复评论请求，commentId 为 0 时评论作品
 */
public final class CommentSendRequest implements INoProguard {

    public int id;
    public String cate;
    public int commentId;
    public String content;
}
