/*
 * ButterKnife binder for WebActivity; bind returns a new WebActivity_ViewBinding for the target,
 * finder and source, which serves as the Unbinder.
 */
package com.cytatro.inews.common.web;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebActivity_ViewBinder implements ViewBinder<WebActivity> {
  @Override
  public Unbinder bind(Finder finder, WebActivity target, Object source) {
    return new WebActivity_ViewBinding<>(target, finder, source);
  }
}
