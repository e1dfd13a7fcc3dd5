/*
 * Supplies ButterKnife's ViewBinder entry point for UserProtocolActivity by creating a binding
 * that fills its view fields from the given source.
 */
package com.cytatro.inews.home.licence;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserProtocolActivity_ViewBinder implements ViewBinder<UserProtocolActivity> {
  @Override
  public Unbinder bind(Finder finder, UserProtocolActivity target, Object source) {
    return new UserProtocolActivity_ViewBinding<>(target, finder, source);
  }
}
