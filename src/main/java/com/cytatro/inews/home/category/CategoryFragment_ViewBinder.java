/*
 * Implements Butter Knife's ViewBinder for CategoryFragment: bind wraps target, finder and source
 * in a new CategoryFragment_ViewBinding, returned as the Unbinder.
 */
package com.cytatro.inews.home.category;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoryFragment_ViewBinder implements ViewBinder<CategoryFragment> {
  @Override
  public Unbinder bind(Finder finder, CategoryFragment target, Object source) {
    return new CategoryFragment_ViewBinding<>(target, finder, source);
  }
}
