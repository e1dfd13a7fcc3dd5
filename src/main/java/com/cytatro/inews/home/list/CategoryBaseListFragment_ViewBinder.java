/*
 * Supplies ButterKnife's ViewBinder entry point for CategoryBaseListFragment, returning a new
 * binding built from the finder and the view source.
 */
package com.cytatro.inews.home.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoryBaseListFragment_ViewBinder implements ViewBinder<CategoryBaseListFragment> {
  @Override
  public Unbinder bind(Finder finder, CategoryBaseListFragment target, Object source) {
    return new CategoryBaseListFragment_ViewBinding<>(target, finder, source);
  }
}
