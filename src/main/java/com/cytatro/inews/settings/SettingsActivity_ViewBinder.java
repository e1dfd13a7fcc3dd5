/*
 * ButterKnife binder for SettingsActivity: bind passes the target, finder and source to a new
 * SettingsActivity_ViewBinding and returns it as the Unbinder.
 */
package com.cytatro.inews.settings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingsActivity_ViewBinder implements ViewBinder<SettingsActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingsActivity target, Object source) {
    return new SettingsActivity_ViewBinding<>(target, finder, source);
  }
}
