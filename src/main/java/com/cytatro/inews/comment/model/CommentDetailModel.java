/*
 * Serializable description of the work that comments belong to, passed between screens as an
 * intent extra. newInstance fills id, category, title and URL and leaves thumbnailUrl null.
 */
package com.cytatro.inews.comment.model;

import com.cytatro.common.utils.INoProguard;

import java.io.Serializable;

/**
 * 评论所属的作品
 */
public final class CommentDetailModel implements INoProguard, Serializable {

    public int id;
    public String cate;
    public String title;
    public String url;
    public String thumbnailUrl;

    public static CommentDetailModel newInstance(int id, String cate, String title, String url) {
        CommentDetailModel model = new CommentDetailModel();
        model.id = id;
        model.cate = cate;
        model.title = title;
        model.url = url;
        return model;
    }
}
