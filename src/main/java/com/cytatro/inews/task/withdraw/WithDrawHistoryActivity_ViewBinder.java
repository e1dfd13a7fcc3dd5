/*
 * Creates a new WithDrawHistoryActivity_ViewBinding on each bind call, from the target activity,
 * the finder and the source, and returns it as the Unbinder.
 */
package com.cytatro.inews.task.withdraw;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Injector or Unbinder for {@link WithDrawHistoryActivity}.
 */
public final class WithDrawHistoryActivity_ViewBinder implements ViewBinder<WithDrawHistoryActivity> {
    @Override
    public Unbinder bind(Finder finder, WithDrawHistoryActivity target, Object source) {
        return new WithDrawHistoryActivity_ViewBinding<>(target, finder, source);
    }

}
