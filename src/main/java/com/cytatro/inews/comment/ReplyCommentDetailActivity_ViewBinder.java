/*
 * ButterKnife binder that builds a ReplyCommentDetailActivity_ViewBinding for the target and
 * returns it as the Unbinder.
 */
package com.cytatro.inews.comment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReplyCommentDetailActivity_ViewBinder implements ViewBinder<ReplyCommentDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ReplyCommentDetailActivity target, Object source) {
    return new ReplyCommentDetailActivity_ViewBinding(target, finder, source);
  }
}
