/*
 * Result of posting a comment; it holds only an id field.
 */
package com.cytatro.inews.comment.model;

import com.cytatro.common.utils.INoProguard;

/**
 * 发表评论的结果
 */
public final class CommentSendResponse implements INoProguard {

    public int id;
}
