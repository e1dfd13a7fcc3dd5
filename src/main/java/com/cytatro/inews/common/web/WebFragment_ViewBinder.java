/*
 * ButterKnife binder for WebFragment; bind returns a new WebFragment_ViewBinding for the target,
 * finder and source, which serves as the Unbinder.
 */
package com.cytatro.inews.common.web;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebFragment_ViewBinder implements ViewBinder<WebFragment> {
  @Override
  public Unbinder bind(Finder finder, WebFragment target, Object source) {
    return new WebFragment_ViewBinding<>(target, finder, source);
  }
}
