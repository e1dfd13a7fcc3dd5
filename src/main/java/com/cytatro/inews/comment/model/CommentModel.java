/*
 * Serializable comment summary for one work: a total count, plus hot and full comment lists that
 * Gson reads from the JSON keys "hot" and "all".
 */
package com.cytatro.inews.comment.model;

import com.google.gson.annotations.SerializedName;
import com.cytatro.common.utils.INoProguard;
import com.cytatro.inews.comment.model.detail.CommentItemNormalTypeModel;

import java.io.Serializable;
import java.util.List;

/**
 * 一个作品的评论：总数、热门评论和全部评论
 */
public final class CommentModel implements INoProguard, Serializable {

    public int commentCount;

    @SerializedName("hot")
    public List<CommentItemNormalTypeModel> mHotCommentItemNormalTypeModels;

    @SerializedName("all")
    public List<CommentItemNormalTypeModel> mAllCommentItemNormalTypeModels;
}
