package com.cytatro.inews.comment.model.detail;

/**
 * 评论列表里的一行：评论或分隔条
 */
public interface ICommentItemMultiModel {
}
