/*
 * Reuses the parent binding unchanged, so the reply screen binds the same header, list and comment
 * box.
 */
package com.cytatro.inews.comment;

import butterknife.internal.Finder;

/**
 * Butterknife回调
 */
public class ReplyCommentDetailActivity_ViewBinding<T extends ReplyCommentDetailActivity> extends CommentDetailActivity_ViewBinding<T> {

	public ReplyCommentDetailActivity_ViewBinding(T target, Finder finder, Object source) {
		super(target, finder, source);
	}
}
