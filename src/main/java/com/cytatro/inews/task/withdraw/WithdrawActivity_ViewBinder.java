/*
 * Creates a new WithdrawActivity_ViewBinding on each bind call from the target activity, the
 * finder and the source, and returns it as the Unbinder.
 */
package com.cytatro.inews.task.withdraw;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Injector or Unbinder for {@link WithdrawActivity}
 */
public final class WithdrawActivity_ViewBinder implements ViewBinder<WithdrawActivity> {
    @Override
    public Unbinder bind(Finder finder, WithdrawActivity target, Object source) {
        return new WithdrawActivity_ViewBinding(target, finder, source);
    }
}
