/*
 * Builds a new ContinueReadDetailActivity_ViewBinding on each bind call, passing the target
 * activity, the finder and the view source, and returns it as the Unbinder.
 */
package com.cytatro.inews.task.read;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Injector or Unbinder for {@link ContinueReadDetailActivity}.
 */
public final class ContinueReadDetailActivity_ViewBinder implements ViewBinder<ContinueReadDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, ContinueReadDetailActivity target, Object source) {
        return new ContinueReadDetailActivity_ViewBinding<>(target, finder, source);
    }
}
