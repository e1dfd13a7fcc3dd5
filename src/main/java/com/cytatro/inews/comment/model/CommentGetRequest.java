/*
 * Request body naming the work, by id and category, whose comments are fetched.
 */
package com.cytatro.inews.comment.model;

import com.cytatro.common.utils.INoProguard;

/**
 * 获取评论列表请求
 */
public final class CommentGetRequest implements INoProguard {

    public int id;
    public String cate;
}
