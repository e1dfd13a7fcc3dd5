/*
 * Looks up the comment detail screen's header view, comment list and comment box in the given
 * source through the Finder and stores them in the target activity's fields. unbind clears those
 * fields and the target reference, so it can run only once.
 */
package com.cytatro.inews.comment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.inews.R;
import com.cytatro.inews.comment.view.CommentBoxView;

/**
 * Butterknife回调
 */
public class CommentDetailActivity_ViewBinding<T extends CommentDetailActivity> implements Unbinder {
	protected T target;

	public CommentDetailActivity_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.mHeadView = finder.findRequiredViewAsType(source, R.id.chv_head_view, "field 'mHeadView'", CommonHeadView.class);
		target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'mRecyclerView'", RecyclerView.class);
		target.mCommentBoxView = finder.findRequiredViewAsType(source, R.id.comment_box, "field 'mCommentBoxView'", CommentBoxView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws rather than clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mHeadView = null;
		target.mRecyclerView = null;
		target.mCommentBoxView = null;

		this.target = null;
	}
}
