/*
 * Implements Butter Knife's ViewBinder for HomeActivity: bind wraps target, finder and source in a
 * new HomeActivity_ViewBinding, returned as the Unbinder.
 */
package com.cytatro.inews.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeActivity_ViewBinder implements ViewBinder<HomeActivity> {
  @Override
  public Unbinder bind(Finder finder, HomeActivity target, Object source) {
    return new HomeActivity_ViewBinding<>(target, finder, source);
  }
}
